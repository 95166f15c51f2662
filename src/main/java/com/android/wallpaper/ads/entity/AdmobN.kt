/*
 * Holds a loaded Google Mobile Ads native ad with BaseAd's id and priority.
 */
package com.android.wallpaper.ads.entity

import com.google.android.gms.ads.nativead.NativeAd

/**
 * admob native
 */
class AdmobN(
    override val id: String,
    override val priority: Int
) : BaseAd() {
    lateinit var ad: NativeAd
}
