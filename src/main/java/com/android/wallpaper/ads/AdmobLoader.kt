package com.android.wallpaper.ads

import com.android.wallpaper.ads.entity.AdmobI
import com.android.wallpaper.ads.entity.AdmobN
import com.android.wallpaper.app.App
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the ad SDK answers a load: 257 once the ad is stored in its entity, otherwise the
 * SDK's error code.
 */
class AdmobLoader {

    /**
     * The callback receives the continuation and resumes it with the result. No cancel handler is
     * set, so a cancelled wait leaves the SDK load running.
     */
    suspend fun forInterstitial(entity: AdmobI): Int = suspendCancellableCoroutine {
        InterstitialAd.load(App.getApp(), entity.id, AdmobRequestInitializer(), AdmobInterstitialCallback(entity, it))
    }

    /**
     * Both listeners hold the same continuation, and only the first answer may resume it, since a
     * second resume throws.
     */
    suspend fun forNative(entity: AdmobN): Int = suspendCancellableCoroutine {
        AdLoader.Builder(App.getApp(), entity.id)
            .forNativeAd(AdmobNativeLoadedListener(entity, it))
            .withAdListener(AdmobNativeAdListener(it))
            .build()
            .loadAd(AdmobRequestInitializer())
    }
}
