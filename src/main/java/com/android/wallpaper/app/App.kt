package com.android.wallpaper.app

import android.app.Application
import com.android.wallpaper.utils.WallpaperUtils
import com.github.shadowsocks.Core

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must be assigned first, because reading the lateinit before it is set throws, and
        // getApp() reads it.
        app = this
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        Core.init(this)
        // Copies the wallpapers out of the assets; the pages list them from filesDir.
        WallpaperUtils.initWallpaperResource()
    }

    companion object {
        /**
         * Renames the Java getter to app(), so it does not clash with the explicit getApp() below.
         */
        @get:JvmName("app")
        lateinit var app: App

        @JvmStatic
        fun getApp(): App = app
    }
}
