// Stand-in for the Mobile Ads SDK's interstitial (see com.google.android.gms.ads.Ads.kt).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Opens the stand-in AdActivity, which reports shown and, once closed, dismissed. */
    fun show(activity: Activity) {
        showing = this
        activity.startActivity(Intent(activity, AdActivity::class.java))
    }

    companion object {
        internal var showing: InterstitialAd? = null

        /**
         * Ignores context and request: success depends only on the ad unit id's shape, where the
         * SDK asks the network for an ad.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            AdRequest.load(adUnitId, { callback.onAdLoaded(InterstitialAd(adUnitId)) }, callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
