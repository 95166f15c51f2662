/*
 * Groups ad ids under a tag and sorts them in place, highest priority first.
 */
package com.android.wallpaper.ads.entity

/**
 * placement
 */
class Board(
    val tag: String,
    val ids: Array<AdId>
) {
    fun sortByPriority() {
        if (ids.size > 1) ids.sortByDescending(AdId::priority)
    }
}
