/*
 * Receives a loaded native ad and stores it on the AdmobN entity. It then resumes the waiting
 * coroutine with 257, the same success value the interstitial callback uses.
 */
package com.android.wallpaper.ads

import com.android.wallpaper.ads.entity.AdmobN
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdmobNativeLoadedListener(
    private val entity: AdmobN,
    private val continuation: CancellableContinuation<Int>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        entity.ad = ad
        continuation.resume(257)
    }

}
