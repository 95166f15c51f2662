package com.android.wallpaper.ads.entity

/**
 * ad config
 */
class BoardConfig(
    val expire: Int,    //seconds
    val show: Int,
    val click: Int
)
