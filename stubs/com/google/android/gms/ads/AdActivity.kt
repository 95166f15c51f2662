// Stand-in for the Mobile Ads SDK's full-screen ad screen: shows the interstitial that
// InterstitialAd.show handed over, reports it shown, a tap as a click, and dismissed when it closes.
package com.google.android.gms.ads

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdActivity : Activity() {
    private var ad: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ad = InterstitialAd.showing
        InterstitialAd.showing = null
        setContentView(TextView(this).apply {
            text = "Test ad\n${ad?.adUnitId}"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.YELLOW)
            setOnClickListener { ad?.fullScreenContentCallback?.onAdClicked() }
        })
        ad?.fullScreenContentCallback?.onAdShowedFullScreenContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        ad?.fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}
