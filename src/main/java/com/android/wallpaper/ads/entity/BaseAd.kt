/*
 * Base for cached ads, which count as expired once the configured expire seconds have passed since
 * asCacheTime.
 */
package com.android.wallpaper.ads.entity

import com.android.wallpaper.ads.DataManager

/**
 * entity list element
 */
abstract class BaseAd {
    abstract val id: String
    abstract val priority: Int
    var asCacheTime = 0L
    /**
     * With no board config, expire is 0, so any ad is expired; with expire 3600, an ad is expired
     * 3,600,000 ms after asCacheTime.
     */
    val expired: Boolean
        get() = System.currentTimeMillis() - asCacheTime >= (DataManager.boardConfig?.expire ?: 0) * 1000L
}
