// Stand-in for the Google Mobile Ads SDK (not served whole by any registry here): the members that
// the app calls. A load succeeds for an ad unit id shaped like ca-app-pub-<digits>/<digits> and
// fails with ERROR_CODE_INVALID_REQUEST (1) for any other; results arrive on the main thread.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
        private val adUnitId = Regex("ca-app-pub-[0-9]+/[0-9]+")

        /** Posts [onLoaded] or a failure with code 1 to the main thread, as the SDK answers. */
        internal fun load(adUnitId: String, onLoaded: () -> Unit, onFailed: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                // The result depends only on the id's shape, with no network request, unlike the
                // SDK, which asks its ad server.
                if (this.adUnitId.matches(adUnitId)) onLoaded()
                else onFailed(LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: $adUnitId", "com.google.android.gms.ads"))
            }
        }
    }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
}

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) = AdRequest.load(adUnitId, {
        onLoaded?.onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd(adUnitId, listener))
    }, { listener?.onAdFailedToLoad(it) })

    class Builder(context: android.content.Context, private val adUnitId: String) {
        private var onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = apply { this.onLoaded = onLoaded }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
