package com.android.wallpaper

import android.app.Activity
import android.os.Looper
import android.util.Base64
import com.android.wallpaper.ads.DataManager
import com.android.wallpaper.app.LifeCallback
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.MainActivity
import com.android.wallpaper.utils.SP
import com.android.wallpaper.vpn.manager.ServerManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Runs the app as its own code joins it. The sandbox keeps the app's objects from one test to the
 * next, so each test starts from a fresh install: no counters, config, ad or server state.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Fields are reset in place rather than rebuilt, because the sandbox keeps the app's objects
     * between tests.
     */
    @Before
    fun freshInstall() {
        LifeCallback.taskCount = 0
        LifeCallback.count = 0
        LifeCallback.isColdLaunch = true
        DataManager.boardList = null
        DataManager.boardConfig = null
        // Clears every position's cache, loader and refresh time, so an ad loaded in an earlier
        // test is never shown in this one.
        DataManager.localPositionList.forEach { it.cache = null; it.loader = null; it.lastRefreshTime = 0L }
        SP.show = 0
        SP.click = 0
        // Keeps only the smart server in the list.
        ServerManager.serverList.retainAll(listOf(ServerManager.smartServer))
        // The old server loses its focus before it is replaced, or it would stay focused after the
        // switch.
        ServerManager.currentServer.focused = false
        ServerManager.smartServer.focused = true
        ServerManager.currentServer = ServerManager.smartServer
        System.clearProperty("remote.config")
    }

    @After
    fun noConfig() {
        // Cleared after the test as well, so the config file a test set up is never read by a
        // later test.
        System.clearProperty("remote.config")
    }

    /** Hands the remote config stand-in these values (JSON, encoded as the config carries it). */
    fun remoteConfig(ad: String? = null, servers: String? = null) {
        val file = File.createTempFile("remote", ".properties").apply { deleteOnExit() }
        // Only the keys that are given are written. For example, remoteConfig(servers = "[]")
        // writes the single line "re_se=W10=".
        file.writeText(listOfNotNull(ad?.let { "re_ad=${encode(it)}" }, servers?.let { "re_se=${encode(it)}" }).joinToString("\n"))
        System.setProperty("remote.config", file.path)
    }

    /**
     * NO_WRAP keeps the value on one line, so a long value does not break the properties line.
     */
    fun encode(json: String): String = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    /** Lets background work land, then runs the main thread on for the given time. */
    fun idle(millis: Long = 0) {
        // Each sleep lets background threads post their results, and each idle then runs a third
        // of the time. idle(2500) advances 833 ms three times, which is 2499 ms in all.
        repeat(3) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 3))
        }
    }

    /** The activity that [from] started last, created and resumed. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        // Reading nextStartedActivity takes the intent off the queue, so a second call gets the
        // next intent or null.
        val intent = shadowOf(from).nextStartedActivity
        requireNotNull(intent) { "${from.javaClass.simpleName} started nothing" }
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Cold start: the loading screen, then the main screen it opens. */
    fun startMain(): ActivityController<MainActivity> {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // This is long enough for the loading screen to fill its bar and start the next screen.
        idle(2500)
        return follow(loading.get(), MainActivity::class.java).also {
            // The loading screen is closed so that only main stays alive, and the idle that
            // follows lets that teardown run.
            loading.pause().stop().destroy()
            idle()
        }
    }
}
