/*
 * Counts created and started activities in LifeCallback and does one-time setup when the first
 * activity is created. That setup resets the daily show/click counters, reads remote config in
 * mode "R", and records the device country. It also sends per-screen analytics events and preloads
 * ads. When the app goes to the background, the loading screen is finished, and ad screens are
 * finished when paused.
 */
package com.android.wallpaper.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils

import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.config.DataConfigManager
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.MainActivity
import com.android.wallpaper.ui.activity.PreviewActivity
import com.android.wallpaper.ui.activity.ResultActivity
import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.SP
import com.android.wallpaper.utils.ll
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // taskCount counts activities created and not yet destroyed, so this setup runs only when
        // no activity exists.
        if (LifeCallback.taskCount == 0) {
            LifeCallback.isColdLaunch = true
            // reset the show/click counters once a day has passed since the last reset
            val lastRefreshTime = SP.lastRefreshTime
            // The first run only stores a timestamp; later, counters reset only when 86,400,000 ms
            // have passed since the stored time.
            if (lastRefreshTime == 0L) {
                SP.lastRefreshTime = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - lastRefreshTime >= DateUtils.DAY_IN_MILLIS) {
                SP.click = 0
                SP.show = 0
                SP.lastRefreshTime = System.currentTimeMillis()
            }
            if (DataConfigManager.appMode == "R") {
                val config = FirebaseRemoteConfig.getInstance()
                // The fetch is not awaited, so getString reads the values active now, and newly
                // fetched ones may only apply on a later launch.
                config.fetchAndActivate()
                config.getString("re_ad")
                    .takeIf { it.isNotEmpty() }
                    ?.let { DataConfigManager.parseAdConfig(it) }
                config.getString("re_se")
                    .takeIf { it.isNotEmpty() }
                    ?.let { DataConfigManager.parseServerConfig(it) }
            }
            // The country is saved and oneL is sent only once; the user property below is set on
            // every setup.
            if (SP.country == null) {
                val dc = Locale.getDefault().country
                SP.reference?.edit()?.putString("deviceCountry", dc)?.apply()
                SP.country = dc
                Analytics.event("oneL")
            }
            val country = SP.country
            DataConfigManager.analytics.setUserProperty("deviceCountry", country)
            ll("deviceCountry --> $country", "打点")
        }
        // The increment comes after the check above, so only the first creation sees zero.
        LifeCallback.taskCount += 1
        when (activity) {
            is LoadingActivity -> {
                AdManager.preloadAd()
                // isColdLaunch stays true until MainActivity is created, so a LoadingActivity
                // created before it reports freezeL and later ones hootL.
                if (LifeCallback.isColdLaunch) Analytics.event("freezeL")
                else Analytics.event("hootL")
            }

            is MainActivity -> {
                LifeCallback.isColdLaunch = false
                Analytics.event("firstpage")
            }

            is PreviewActivity -> {
                Analytics.event("firstpageSelect")
                Analytics.event("enter")
            }

            is ResultActivity -> {
                // "a" sends outcomeUse; any other value, including null, sends outcomeDownload.
                if (ResultActivity.op == "a")
                    Analytics.event("outcomeUse")
                else
                    Analytics.event("outcomeDownload")
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LifeCallback.taskCount -= 1
    }

    override fun onActivityPaused(activity: Activity) {
        // Any ad activity that loses the foreground is closed unless it is already finishing.
        if (activity is AdActivity && !activity.isFinishing) activity.finish()
    }

    override fun onActivityStarted(activity: Activity) {
        // count tracks activities started and not yet stopped; zero means none are visible.
        LifeCallback.count += 1
    }

    override fun onActivityStopped(activity: Activity) {
        LifeCallback.count -= 1
        when (activity) {
            is LoadingActivity -> {
                // A loading screen that stops while another app activity is started stays alive;
                // it is finished only when none remain started.
                if (LifeCallback.count == 0) {
                    activity.finish()
                }
            }

            is MainActivity -> {
                activity.model.notifyPageData.value = -1
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
