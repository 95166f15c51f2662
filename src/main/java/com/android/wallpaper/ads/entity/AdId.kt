package com.android.wallpaper.ads.entity

/**
 * ad id
 */
class AdId(val id: String, val priority: Int)
