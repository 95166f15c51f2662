/*
 * Holds a loaded Google Mobile Ads interstitial alongside the id and priority inherited from
 * BaseAd.
 */
package com.android.wallpaper.ads.entity

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * admob interstitial
 */
class AdmobI(
    override val id: String,
    override val priority: Int
) : BaseAd() {
    lateinit var ad: InterstitialAd
}
