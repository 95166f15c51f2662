/*
 * Close callback for the loading interstitial: once the loading activity is resumed, it opens
 * MainActivity on a cold launch, then always finishes the loading screen.
 */
package com.android.wallpaper.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.app.LifeCallback

class OnFinishAction(private val activity: LoadingActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launchWhenResumed {
            if (LifeCallback.isColdLaunch) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            activity.finish()
        }
    }

}
