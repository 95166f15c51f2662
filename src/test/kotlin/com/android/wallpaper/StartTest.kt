/*
 * Checks that a plain launch with no remote config uses the App class named in the manifest, and
 * that after 2500 ms of main-thread time it starts MainActivity and finishes the loading screen.
 */
package com.android.wallpaper

import com.android.wallpaper.app.App
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun launcherWithAppFromManifestReachesMainScreen() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        assertTrue(loading.get().application is App)
        idle(2500)
        assertEquals(MainActivity::class.java.name, shadowOf(loading.get()).nextStartedActivity.component?.className)
        assertTrue(loading.get().isFinishing)
    }
}
