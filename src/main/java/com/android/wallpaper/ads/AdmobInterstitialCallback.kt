/*
 * Turns an AdMob interstitial load into a coroutine result. On failure it resumes the waiting
 * continuation with the AdMob error code. On success it stores the ad on the AdmobI entity and
 * resumes with 257.
 */
package com.android.wallpaper.ads

import com.android.wallpaper.ads.entity.AdmobI
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdmobInterstitialCallback(private val entity: AdmobI, private val continuation: CancellableContinuation<Int>) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        continuation.resume(error.code)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is stored before resuming, so the resumed coroutine already finds it on the
        // entity.
        entity.ad = ad
        continuation.resume(257)
    }

}
