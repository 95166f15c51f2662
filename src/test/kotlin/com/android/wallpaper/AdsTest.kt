/*
 * Tests the ad pipeline under Robolectric. Config strings are parsed into boards sorted by
 * priority, and AdManager.load fills one cache per placement by trying the ids in order. showIn
 * and showNa use those caches within the show and click caps, the expiry and the ten-second
 * throttles. Each test checks the SP counters and the views or activities an ad leaves behind.
 */
package com.android.wallpaper

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.DataManager
import com.android.wallpaper.ads.entity.AdmobI
import com.android.wallpaper.ads.entity.AdmobN
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.config.DataConfigManager
import com.android.wallpaper.ui.activity.LoadingActivity
import com.android.wallpaper.ui.activity.ResultActivity
import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.SP
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.superfancy.paper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class AdsTest : AppTest() {

    /**
     * Example: config(board("clicki", "a" to 1)) encodes and parses
     * {"config":{"expire":600,"show":20,"click":5},"boards":[{"tag":"clicki","ids":[{"id":"a","priority":1}]}]}.
     */
    private fun config(vararg boards: String, show: Int = 20, click: Int = 5, expire: Int = 600) =
        DataConfigManager.parseAdConfig(encode("""{"config":{"expire":$expire,"show":$show,"click":$click},"boards":[${boards.joinToString(",")}]}"""))

    private fun board(tag: String, vararg ids: Pair<String, Int>) =
        """{"tag":"$tag","ids":[${ids.joinToString(",") { """{"id":"${it.first}","priority":${it.second}}""" }}]}"""

    /**
     * The entity cached for a placement, or null when nothing usable is cached.
     */
    private fun loaded(tag: BTag) = DataManager.get(tag).cache

    @Test
    fun configSortsEachBoardByPriority() {
        // Nothing has been parsed yet in this test, so there are no boards.
        assertNull(DataManager.boardList)
        config(board("clicki", "a" to 1, "b" to 3, "c" to 2))
        // Priorities 1, 3 and 2 come out in descending order: b (3), c (2), a (1).
        assertEquals(listOf("b", "c", "a"), DataManager.boardList!!.single().ids.map { it.id })
        assertEquals(600, DataManager.boardConfig!!.expire)
        // A config with no boards array clears the earlier boards, and a load with no board then
        // returns no job.
        DataConfigManager.parseAdConfig(encode("""{"config":{"expire":1,"show":1,"click":1}}"""))
        assertNull(DataManager.boardList)
        assertNull(AdManager.load(BTag.ClickI))
    }

    @Test
    fun loadTriesTheIdsInOrderAndCachesTheFirstThatLoads() {
        config(board("clicki", "not-an-ad-unit" to 3, "ca-app-pub-1/2" to 2, "ca-app-pub-1/3" to 1))
        val job = AdManager.load(BTag.ClickI)!!
        // A second load while the first is running hands back the same job rather than starting
        // another.
        assertSame(job, AdManager.load(BTag.ClickI)) // the active load
        idle()
        // The priority 3 id fails first with error code 1, logged under the placement's tag, and
        // the priority 2 id is the one cached.
        assertEquals("ca-app-pub-1/2", (loaded(BTag.ClickI) as AdmobI).id)
        assertTrue(ShadowLog.getLogsForTag("ClickI").any { it.msg == "load failed ---> error code: 1" })
        assertSame(job, AdManager.load(BTag.ClickI)) // the cached ad's
        // a board missing from the config loads nothing
        assertNull(AdManager.load(BTag.SwitchI))
    }

    @Test
    fun nothingLoadsWhenEveryIdFailsOrTheAdHasExpired() {
        config(board("clicki", "bad" to 1), expire = 1)
        AdManager.load(BTag.ClickI)
        idle()
        // With every id failing, the cache stays empty.
        assertNull(loaded(BTag.ClickI))
        config(board("clicki", "ca-app-pub-1/2" to 1), expire = 1)
        AdManager.load(BTag.ClickI)
        idle()
        assertTrue(DataManager.get(BTag.ClickI).hasCache)
        // Moving the cache time back by 1000 puts it past the expire of 1, so hasCache turns false
        // and cache reads as null.
        DataManager.get(BTag.ClickI).cache!!.asCacheTime -= 1000
        assertFalse(DataManager.get(BTag.ClickI).hasCache)
        assertNull(loaded(BTag.ClickI))
    }

    @Test
    fun anInterstitialShowsOnceCountsAndClosesOnDismissal() {
        config(board("operationi", "ca-app-pub-1/2" to 1))
        AdManager.load(BTag.OperationI)
        idle()
        val screen = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        var closed = 0
        // The closed counter shows when onClose runs: not while the ad is up, but only once its
        // AdActivity is destroyed.
        AdManager().showIn(screen, BTag.OperationI) { closed++ }
        val ad = follow(screen, AdActivity::class.java)
        // Starting the ad counts one show in SP, and a click on the ad's content view then counts
        // one click.
        assertEquals(1, SP.show)
        ad.get().window.decorView.findViewById<View>(android.R.id.content).let { (it as FrameLayout).getChildAt(0).performClick() }
        assertEquals(1, SP.click)
        assertEquals(0, closed)
        ad.pause().stop().destroy()
        assertEquals(1, closed)
        // the cache was taken: nothing to show the second time, and onClose runs at once
        AdManager().showIn(screen, BTag.OperationI) { closed++ }
        assertEquals(2, closed)
        assertNull(shadowOf(screen).nextStartedActivity)
        // an ad that fails to show still lets the caller go on
        AdManager.load(BTag.OperationI)
        idle()
        val failing = (loaded(BTag.OperationI) as AdmobI).ad
        AdManager().showIn(screen, BTag.OperationI) { closed++ }
        // Firing the failure callback by hand acts as an ad the SDK could not show, and onClose
        // still runs.
        failing.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown", "test"))
        assertEquals(3, closed)
    }

    @Test
    fun interstitialsWaitForAStartedScreenAndTheSwitchAdForTenSeconds() {
        config(board("switchi", "ca-app-pub-1/2" to 1), board("clicki", "ca-app-pub-1/3" to 1))
        AdManager.load(BTag.SwitchI)
        AdManager.load(BTag.ClickI)
        idle()
        var closed = 0
        val created = Robolectric.buildActivity(ResultActivity::class.java).create().get()
        // An activity that is only created, not started, gets no ad, and onClose runs at once.
        AdManager().showIn(created, BTag.ClickI) { closed++ }
        assertEquals(1, closed)
        val screen = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        AdManager().showIn(screen, BTag.SwitchI) { closed++ } // not yet 10 s since boot
        assertEquals(2, closed)
        assertNull(shadowOf(screen).nextStartedActivity)
        // After ten more seconds of the main looper the switch ad is allowed, and showIn starts an
        // activity.
        idle(10_000)
        AdManager().showIn(screen, BTag.SwitchI) { closed++ }
        assertNotNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theCapsStopLoadsAndShows() {
        config(board("clicki", "ca-app-pub-1/2" to 1), show = 2, click = 1)
        AdManager.load(BTag.ClickI)
        idle()
        // Two shows reach the show cap of 2, so load returns no job.
        SP.show = 2
        assertNull(AdManager.load(BTag.ClickI))
        val screen = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        var closed = 0
        // The ClickI ad cached before the cap was reached is still not shown, and onClose runs
        // immediately.
        AdManager().showIn(screen, BTag.ClickI) { closed++ }
        assertEquals(1, closed)
        SP.show = 0
        SP.click = 1
        // With shows reset but clicks at the cap of 1, showing is still refused.
        AdManager().showIn(screen, BTag.ClickI) { closed++ }
        assertEquals(2, closed)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aNativeAdIsBoundIntoItsContainerOncePerTenSeconds() {
        // Runs the clock past the first ten seconds, so the first native show is not throttled.
        idle(10_000)
        config(board("resultn", "ca-app-pub-1/2" to 1))
        AdManager.load(BTag.ResultN)
        idle()
        // Setting up ResultActivity places the ResultN ad in its result_container without any
        // further call.
        val screen = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val container = screen.findViewById<FrameLayout>(R.id.result_container)!!
        val adView = container.getChildAt(0) as NativeAdView
        assertEquals(1, container.childCount)
        assertEquals(1, SP.show)
        // The icon view is hidden while the headline and body are filled, and the body text
        // carries the ad unit id.
        assertEquals(View.GONE, adView.findViewById<View>(R.id.ad_icon).visibility)
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        assertEquals(View.VISIBLE, headline.visibility)
        assertTrue(adView.findViewById<TextView>(R.id.ad_body).text.contains("ca-app-pub-1/2"))
        adView.findViewById<View>(R.id.ad_call).performClick()
        assertEquals(1, SP.click)
        // within 10 s the placement shows nothing new, and onClose still runs
        AdManager.load(BTag.ResultN)
        idle()
        var closed = false
        AdManager().showNa(screen.lifecycle.currentState, BTag.ResultN, container) { closed = true }
        assertTrue(closed)
        assertSame(adView, container.getChildAt(0))
        idle(10_000)
        AdManager().showNa(screen.lifecycle.currentState, BTag.ResultN, container, null)
        assertEquals(1, container.childCount)
        // After the next ten seconds, the container holds one new ad view in place of the old one.
        assertTrue(container.getChildAt(0) !== adView)
    }

    @Test
    fun theLoadingScreenPreloadsTheListedPlacements() {
        config(board("clicki", "ca-app-pub-1/2" to 1), board("staticn", "ca-app-pub-1/3" to 1), board("connecti", "ca-app-pub-1/4" to 1))
        Robolectric.buildActivity(LoadingActivity::class.java).create()
        idle()
        assertTrue(loaded(BTag.ClickI) is AdmobI)
        assertTrue(loaded(BTag.StaticN) is AdmobN)
        // ConnectI is configured, but the loading screen does not preload it.
        assertNull(loaded(BTag.ConnectI))
    }

    @Test
    fun eventsGoToAnalytics() {
        Analytics.event("enterUse")
        // The event must arrive as the log line "event enterUse" under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "event enterUse" })
    }
}
