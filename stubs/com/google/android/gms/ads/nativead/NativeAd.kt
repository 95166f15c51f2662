// Stand-in for the Mobile Ads SDK's native ad (see com.google.android.gms.ads.Ads.kt): its texts
// name its ad unit and it has no icon; NativeAdView is a FrameLayout holding the asset views, and a
// tap on one of them reports the ad clicked and opened.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener

class NativeAd internal constructor(adUnitId: String, internal val listener: AdListener?) {
    /**
     * Fixed texts here; the SDK fills these from the served ad.
     */
    val headline: String? = "Test ad"
    val body: String? = "Native ad of $adUnitId"
    val callToAction: String? = "Open"
    val icon: Image? = null

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    fun setNativeAd(ad: NativeAd) {
        listOfNotNull(iconView, headlineView, bodyView, callToActionView).forEach {
            it.setOnClickListener {
                ad.listener?.onAdClicked()
                ad.listener?.onAdOpened()
            }
        }
    }
}
