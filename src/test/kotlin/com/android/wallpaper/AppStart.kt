package com.android.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.android.wallpaper.ui.activity.LoadingActivity
import com.google.android.gms.ads.AdActivity
import com.android.wallpaper.ui.activity.MainActivity
import com.superfancy.paper.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app on its host, as a launcher does: App and the launcher activity as the manifest
 * names them, the loading screen on to the main screen and its three tabs. Prints each screen it
 * reaches and saves a PNG of each under target/screens. Run with `mvn test -Dtest=AppStart`
 * (README); not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // A device that has been up a while: the native ads' 10 s throttle counts from boot.
        idle(10)
        // setup runs create, start and resume, as a launch does.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        show("loading", loading.get())
        // Advances the main looper three seconds, so the loading screen can move on.
        idle(3)
        var next = shadowOf(loading.get()).nextStartedActivity
        // With an ad config, the loading interstitial stands between loading and main.
        if (next.component?.className == AdActivity::class.java.name) {
            val ad = Robolectric.buildActivity(AdActivity::class.java, next).setup()
            show("ad", ad.get())
            // Destroying the ad screen dismisses the ad, which lets loading start the next screen.
            ad.pause().stop().destroy()
            idle(1)
            next = shadowOf(loading.get()).nextStartedActivity
        }
        // The intent loading sent is reused, so main receives its extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Loading is torn down only after main is up, as the system would do it.
        loading.pause().stop().destroy()
        idle(1)
        show("main-picture", main.get())
        main.get().findViewById<View>(R.id.main_vpn)!!.performClick()
        idle(1)
        show("main-vpn", main.get())
        main.get().findViewById<View>(R.id.main_live)!!.performClick()
        idle(1)
        show("main-live", main.get())
    }

    /**
     * Sleeps in real time, then advances the looper's simulated clock.
     */
    private fun idle(seconds: Long) {
        // Lets the IO work (the copy of the wallpapers, the lists) end before the main thread goes on.
        Thread.sleep(300)
        // Runs the tasks due within the given simulated time, such as delays and timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        // coerceAtLeast(1) is needed because createBitmap throws on a zero width or height, which
        // an unlaid-out window has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screens on the first run; the path always has a parent.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        // PNG ignores the quality value, and 100 is passed only because the call needs one.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name (${activity.javaClass.simpleName}) -> ${file.path}")
    }
}
