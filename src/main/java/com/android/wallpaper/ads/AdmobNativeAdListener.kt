/*
 * Handles events for a native ad. A load failure resumes the waiting coroutine with the AdMob
 * error code, and each opening of the ad adds one to the click count kept in SP.
 */
package com.android.wallpaper.ads

import com.android.wallpaper.utils.SP
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdmobNativeAdListener(private val continuation: CancellableContinuation<Int>) :
    AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        continuation.resume(adError.code)
    }

    override fun onAdOpened() {
        SP.click += 1
    }
}
