/*
 * Keeps a few app settings in a private SharedPreferences file named after the app's name string.
 * Each property is read once, when the object is first used. Assigning lastRefreshTime, show or
 * click also writes the new value back, while country is only read.
 */
package com.android.wallpaper.utils

import android.content.Context
import android.content.SharedPreferences
import com.android.wallpaper.app.App
import com.superfancy.paper.R

object SP {

    val reference: SharedPreferences? by lazy {
        val context = App.getApp().applicationContext
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    var lastRefreshTime = reference?.getLong("refresh", 0L) ?: 0L
        set(value) {
            reference?.edit()?.putLong("refresh", value)?.apply()
            field = value
        }

    var country: String? =
        reference?.getString("deviceCountry", null)

    var show: Int = getInt("show")
        set(value) {
            saveInt("show", value)
            field = value
        }

    var click: Int = getInt("click")
        set(value) {
            saveInt("click", value)
            field = value
        }

    /**
     * Saved with apply, so the in-memory preferences change at once and the disk write happens in
     * the background.
     */
    fun saveInt(name: String, value: Int) = reference?.edit()?.putInt(name, value)?.apply()

    private fun getInt(name: String, defaultValue: Int = 0): Int {
        return reference?.getInt(name, defaultValue) ?: 0
    }
}
