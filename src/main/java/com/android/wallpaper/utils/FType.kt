/*
 * Selects between the image and video paths in the gallery insert and in the wallpaper listing.
 */
package com.android.wallpaper.utils

enum class FType {
    Image, Video
}
