package com.android.wallpaper

import android.os.Looper
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherReachesMainScreen() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(loading.get()).nextStartedActivity.component?.className)
    }
}
