/*
 * Gives typed access to the small native ad layout: a NativeAdView root with icon, headline, body
 * and call-to-action views. AdsTest finds this view in a native ad container and checks which
 * parts are shown. It also checks that a click on the call button counts.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAdView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/layout_native_ad_small.xml, written as the view binding generator writes it. */
class LayoutNativeAdSmallBinding private constructor(
    override val root: NativeAdView,
    val adIcon: ImageView,
    val adHeadline: TextView,
    val adBody: TextView,
    val adCall: Button,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LayoutNativeAdSmallBinding =
            inflater.inflateBinding(R.layout.layout_native_ad_small, parent, attachToParent, ::bind)

        /**
         * The root must be the ads library's NativeAdView, and any other root makes the cast
         * throw.
         */
        @JvmStatic
        fun bind(root: View) = LayoutNativeAdSmallBinding(
            root as NativeAdView,
            root.findViewById(R.id.ad_icon),
            root.findViewById(R.id.ad_headline),
            root.findViewById(R.id.ad_body),
            root.findViewById(R.id.ad_call),
        )
    }
}
