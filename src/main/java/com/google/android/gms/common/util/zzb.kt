package com.google.android.gms.common.util

import com.android.wallpaper.config.DataConfigManager

/**
 * The app's analytics events.
 */
object zzb {
    @JvmStatic
    fun event(name: String) {
        DataConfigManager.analytics.logEvent(name, null)
    }
}
