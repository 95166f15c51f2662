/*
 * Drives the app from a cold start into the main screen with Robolectric and checks each of these:
 * the loading bar and the order of the loading ad, the hot-start return, tab switching with its
 * switch ad, the fragments after recreation, both guide dialog buttons, and the daily counter
 * reset. Because every test extends AppTest, its @Before clears the shared singletons first. Ads
 * and servers come from remoteConfig, which is written before the activity that reads it is
 * created. Results are read from the started-activity queue of the Robolectric shadow, and follow
 * turns each started intent into a live activity.
 */
package com.android.wallpaper

import android.content.Intent
import android.net.VpnService
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.ads.DataManager
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.MainActivity
import com.android.wallpaper.ui.dialog.GuideDialog
import com.android.wallpaper.ui.fragment.BaseFragment
import com.android.wallpaper.utils.SP
import com.android.wallpaper.vpn.manager.ServerManager
import com.google.android.gms.ads.AdActivity
import com.superfancy.paper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.util.Locale

class MainScreenTest : AppTest() {

    private fun board(tag: String) = """{"tag":"$tag","ids":[{"id":"ca-app-pub-1/2","priority":1}]}"""
    /**
     * Builds an ad config with expire 600, show 20 and click 5, and one board per tag, each with
     * the single id from board. For example, adConfig("loadingi") has one board tagged loadingi,
     * and the config test reads expire 600 back.
     */
    private fun adConfig(vararg tags: String) =
        """{"config":{"expire":600,"show":20,"click":5},"boards":[${tags.joinToString(",") { board(it) }}]}"""

    @Test
    fun coldStartFillsTheBarShowsTheLoadingAdThenOpensMain() {
        // Only a loadingi board is configured, so the loading interstitial is the only ad that can
        // show.
        remoteConfig(ad = adConfig("loadingi"))
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // A back press while loading is ignored, so the activity is not finishing afterwards.
        loading.get().onBackPressed()
        assertFalse(loading.get().isFinishing)
        // 2500 ms of main-thread time is enough for the bar to reach its maximum of 1000.
        idle(2500)
        assertEquals(1000, loading.get().findViewById<ProgressBar>(R.id.loading_progress)!!.progress)
        // the loading interstitial comes first; main opens once it is closed
        val ad = follow(loading.get(), AdActivity::class.java)
        // nextStartedActivity takes from the queue, so null means nothing else started while the
        // ad was up.
        assertNull(shadowOf(loading.get()).nextStartedActivity)
        // Destroying the AdActivity acts as closing the ad. Only after that, and an idle, does
        // loading start MainActivity.
        ad.pause().stop().destroy()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(loading.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun hotStartShowsLoadingAgainThenReturnsToTheScreenUnderIt() {
        val main = startMain()
        // Stopping and restarting main counts as a return to the foreground, which opens
        // LoadingActivity over it.
        main.pause().stop()
        main.restart().resume()
        val loading = follow(main.get(), LoadingActivity::class.java)
        idle(2500)
        assertTrue(loading.get().isFinishing)
        // The loading screen finishes itself and starts nothing, so main shows again underneath.
        assertNull(shadowOf(loading.get()).nextStartedActivity)
    }

    @Test
    fun loadingSkippedOrLeftInTheBackground() {
        val main = startMain()
        // With skipping set, the next return to the foreground starts no loading screen.
        main.get().setSkipLoading(true)
        main.pause().stop()
        main.restart().resume()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // a loading screen that goes to the background is finished
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // Stopping main and then loading puts every activity in the background, and the loading
        // screen must finish.
        main.pause().stop()
        loading.pause().stop()
        assertTrue(loading.get().isFinishing)
    }

    @Test
    fun tabsSwitchPagesAndShowTheSwitchAd() {
        idle(10_000) // the switch ad waits 10 s from boot
        remoteConfig(ad = adConfig("switchi"))
        val main = startMain()
        val activity = main.get()
        // main_live selects page 2. The pages are pictures 0, VPN 1 and live 2, so only the third
        // fragment is shown.
        activity.findViewById<View>(R.id.main_live)!!.performClick()
        idle()
        assertEquals(2, activity.currPage)
        assertEquals(2, activity.model.notifyPageData.value)
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>()
        assertEquals(listOf(true, true, false), fragments.map { it.isHidden })
        assertEquals(ContextCompat.getColor(activity, R.color.accent), activity.findViewById<TextView>(R.id.main_live)!!.currentTextColor)
        // The switch ad is started 300 ms after the switch.
        idle(300)
        follow(activity, AdActivity::class.java)
        // choosing the current page does nothing; nothing switches while intercepted
        activity.findViewById<View>(R.id.main_live)!!.performClick()
        // While interceptData is true, a tab click changes nothing. The VPN tests set it during
        // connect and disconnect.
        activity.model.interceptData.value = true
        activity.findViewById<View>(R.id.main_pic)!!.performClick()
        assertEquals(2, activity.currPage)
        activity.model.interceptData.value = false
        activity.findViewById<View>(R.id.main_pic)!!.performClick()
        idle()
        assertEquals(0, activity.currPage)
        assertEquals(listOf(false, true, true), fragments.map { it.isHidden })
    }

    @Test
    fun aRecreatedMainKeepsOnePageOfEachAndShowsThePictures() {
        val main = startMain()
        // The guide is closed first, so the live tab can be clicked.
        guide(main.get()).requireView().findViewById<View>(R.id.guide_cancel).performClick()
        main.get().findViewById<View>(R.id.main_live)!!.performClick()
        idle()
        main.recreate()
        idle()
        val fragments = main.get().supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>()
        // After recreation there are still exactly three BaseFragments, and the first (pictures)
        // page is shown again.
        assertEquals(listOf(false, true, true), fragments.map { it.isHidden })
        assertEquals(0, main.get().currPage)
    }

    /**
     * The cast fails when no fragment has the tag "guide", so callers need the dialog to be shown
     * on start.
     */
    private fun guide(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("guide") as GuideDialog

    @Test
    fun guideDialogOkOpensTheVpnPageAndCancelSendsThree() {
        val main = startMain()
        guide(main.get()).requireView().findViewById<View>(R.id.guide_cancel).performClick()
        // Cancel posts 3 to notifyPageData rather than changing the page.
        assertEquals(3, main.get().model.notifyPageData.value)

        // Calling freshInstall inside the test clears the singletons, so the next startMain is a
        // new cold start.
        freshInstall()
        // A null prepare result means VpnService.prepare reports the permission as held.
        ShadowVpnService.setPrepareResult(null) // the VPN permission is held
        val other = startMain()
        val dialog = guide(other.get())
        dialog.requireView().findViewById<View>(R.id.guide_ok).performClick()
        idle()
        assertFalse(dialog.isAdded)
        // OK removes the dialog and opens page 1, the VPN page.
        assertEquals(1, other.get().currPage)
    }

    @Test
    fun guideDialogOkWithoutPermissionOpensTheConsentScreen() {
        val consent = Intent("consent")
        ShadowVpnService.setPrepareResult(consent)
        val main = startMain()
        guide(main.get()).requireView().findViewById<View>(R.id.guide_ok).performClick()
        // Without the permission, OK starts the consent intent for a result and stays on page 0.
        assertEquals("consent", shadowOf(main.get()).nextStartedActivityForResult.intent.action)
        assertEquals(0, main.get().currPage)
        assertTrue(VpnService.prepare(main.get()) != null)
    }

    @Test
    fun firstActivityResetsCountersDailyAndReadsTheConfig() {
        val day = 86_400_000L
        // Each pair is a stored time and whether the counters survive. 0 keeps them, one minute
        // under a day keeps them, and exactly a day resets them to 0.
        for ((stored, kept) in listOf(0L to true, System.currentTimeMillis() - day + 60_000 to true, System.currentTimeMillis() - day to false)) {
            SP.lastRefreshTime = stored
            SP.show = 3
            SP.click = 2
            // Creating the first activity runs the daily check and also stamps lastRefreshTime
            // anew, even for a stored 0.
            Robolectric.buildActivity(LoadingActivity::class.java).create().destroy()
            assertEquals(if (kept) 3 else 0, SP.show)
            assertEquals(if (kept) 2 else 0, SP.click)
            assertTrue(SP.lastRefreshTime > System.currentTimeMillis() - day)
        }

        SP.country = null
        remoteConfig(ad = adConfig("clicki"), servers = """[{"ip":"127.0.0.1","name":"UnitedStates 1-1","code":"US"}]""")
        Robolectric.buildActivity(LoadingActivity::class.java).create()
        assertEquals(600, DataManager.boardConfig!!.expire)
        assertEquals(listOf("clicki"), DataManager.boardList!!.map { it.tag })
        // The smart server, whose ip is empty, stays first, and the configured server is appended
        // after it.
        assertEquals(listOf("", "127.0.0.1"), ServerManager.serverList.map { it.ip })
        // A missing country is filled from the default locale.
        assertEquals(Locale.getDefault().country, SP.country)
    }
}
