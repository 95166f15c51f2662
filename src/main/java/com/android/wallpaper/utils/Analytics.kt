/*
 * Sends each named event, with no parameters, to DataConfigManager's analytics instance.
 */
package com.android.wallpaper.utils

import com.android.wallpaper.config.DataConfigManager

/**
 * The app's analytics events.
 */
object Analytics {
    @JvmStatic
    fun event(name: String) {
        DataConfigManager.analytics.logEvent(name, null)
    }
}
