/*
 * Exercises the VPN flow: the connect button, the choice of server by ping, the connection states
 * sent back by the Shadowsocks service, failure toasts and the permission round trip. vpnPage
 * starts main with a connecti ad board and a given server list, dismisses the guide and opens the
 * VPN tab. settle then runs the looper while the real-time pings finish. ServerManager's
 * serverList, currentServer and the focused flags are shared state that tests read after connect
 * and disconnect, and freshInstall resets them. Before each test the VPN permission counts as
 * held, unless a test sets a consent intent.
 */
package com.android.wallpaper

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.wallpaper.app.App
import com.android.wallpaper.ui.activity.MainActivity
import com.android.wallpaper.ui.dialog.GuideDialog
import com.android.wallpaper.ui.fragment.VPNFragment
import com.android.wallpaper.vpn.manager.ServerManager
import com.android.wallpaper.vpn.manager.VPNManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import com.google.android.gms.ads.AdActivity
import com.superfancy.paper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** Every server is on this machine: 127.0.0.1 answers the ping, an empty ip never does. */
class VpnTest : AppTest() {

    /**
     * Both are entries in the JSON shape that the servers config and parseServerConfig read.
     */
    private val local = """{"ip":"127.0.0.1","name":"UnitedStates 1-1","code":"US"}"""
    private val silent = """{"ip":"","name":"UnitedKingdom 2-1","code":"UK"}"""

    @Before
    fun vpnAllowed() {
        // A null result makes VpnService.prepare report the permission as held, so connect goes on
        // without the consent screen.
        ShadowVpnService.setPrepareResult(null)
    }

    /** Runs the main thread on while the pings, which take real time, answer. */
    private fun settle(seconds: Int) = repeat(seconds * 10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun vpnPage(servers: String?): Pair<MainActivity, VPNFragment> {
        idle(10_000)
        remoteConfig(ad = """{"config":{"expire":600,"show":20,"click":5},"boards":[{"tag":"connecti","ids":[{"id":"ca-app-pub-1/2","priority":1}]}]}""", servers = servers)
        val main = startMain().get()
        (main.supportFragmentManager.findFragmentByTag("guide") as GuideDialog).dismiss()
        main.findViewById<View>(R.id.main_vpn)!!.performClick()
        idle()
        // single() fails unless the VPN tab added exactly one VPNFragment.
        return main to main.supportFragmentManager.fragments.filterIsInstance<VPNFragment>().single()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun connectsToTheFastestServerThenDisconnects() {
        val (main, page) = vpnPage("[$local]")
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        // The click sets Connecting at once and turns on interceptData, so tabs cannot switch
        // during the attempt.
        assertEquals(BaseService.State.Connecting, page.model.stateData.value)
        assertTrue(main.model.interceptData.value!!)
        settle(4)
        assertEquals(BaseService.State.Connected, page.model.stateData.value)
        assertEquals(main.getString(R.string.vpn_connected), main.text(R.id.vpn_state))
        // The label is the US country string plus the "1-1" taken from the name "UnitedStates
        // 1-1".
        assertEquals(main.getString(R.string.us) + "1-1", main.text(R.id.vpn_server))
        assertFalse(main.model.interceptData.value!!)
        // The stored profile's host is the ip of the server that answered.
        assertEquals("127.0.0.1", PrivateDatabase.profileDao[DataStore.profileId]!!.host)
        // Once connected, the connect ad is started.
        assertEquals(AdActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // A second click on a connected page disconnects. Interception is on again until Stopped,
        // and then the smart server is current and focused again.
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        assertTrue(main.model.interceptData.value!!)
        settle(3)
        assertEquals(BaseService.State.Stopped, page.model.stateData.value)
        assertSame(ServerManager.smartServer, ServerManager.currentServer)
        assertTrue(ServerManager.smartServer.focused)
        assertEquals(main.getString(R.string.smart), main.text(R.id.vpn_server))
    }

    @Test
    fun theFastestAnsweringServerIsChosen() {
        ServerManager.serverList += listOf(
            com.android.wallpaper.vpn.data.Server("", "UnitedKingdom 2-1", "UK"),
            com.android.wallpaper.vpn.data.Server("127.0.0.1", "UnitedStates 1-1", "US"),
        )
        // The test only compares the returned code 4097. Only the US server answers, so it becomes
        // current and takes the focus from the smart server.
        assertEquals(4097, runBlocking { VPNManager.prepareConnect() })
        assertEquals("127.0.0.1", ServerManager.currentServer.ip)
        assertTrue(ServerManager.currentServer.focused)
        assertFalse(ServerManager.smartServer.focused)
        // a chosen server is the only candidate next time
        ServerManager.serverList.removeAt(2)
        assertEquals(4097, runBlocking { VPNManager.prepareConnect() })
    }

    @Test
    fun noServerNoAnswerOrNoNetworkIsToldAndStops() {
        // With no servers configured, connect shows the empty-server toast and returns to Stopped.
        val (main, page) = vpnPage(null)
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        settle(3)
        assertEquals(main.getString(R.string.vpn_empty_server), ShadowToast.getTextOfLatestToast())
        assertEquals(BaseService.State.Stopped, page.model.stateData.value)

        // Parses a new list in the middle of the test without restarting main. Its only server
        // never answers, so the ping-failed toast follows.
        servers("[$silent]")
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        settle(4)
        assertEquals(main.getString(R.string.vpn_ping_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(BaseService.State.Stopped, page.model.stateData.value)

        // Both shadows report no network, and the no-network toast appears at once without any
        // settle.
        shadowOf(App.getApp().getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(App.getApp().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        assertEquals(main.getString(R.string.vpn_no_network), ShadowToast.getTextOfLatestToast())
    }

    /**
     * parseServerConfig takes base64 JSON, the same encoding that remoteConfig writes.
     */
    private fun servers(json: String) =
        com.android.wallpaper.config.DataConfigManager.parseServerConfig(encode(json))

    @Test
    fun askingForPermissionAndComingBackWithoutItResetsTheState() {
        val (main, page) = vpnPage("[$local]")
        ShadowVpnService.setPrepareResult(Intent("consent"))
        main.findViewById<View>(R.id.vpn_connect)!!.performClick()
        // Without the permission, connect starts the consent screen for a result and sets
        // cancelConnectCheck.
        assertEquals("consent", shadowOf(main).nextStartedActivityForResult.intent.action)
        assertTrue(page.model.cancelConnectCheck)
        // Forcing Connecting and then calling onResume acts as a return from consent without a
        // grant. After 300 ms the state is back to Idle.
        page.model.stateData.value = BaseService.State.Connecting
        page.model.onResume(page)
        idle(300)
        assertEquals(BaseService.State.Idle, page.model.stateData.value)
    }

    @Test
    fun theGuideDialogsOkConnectsAtOnce() {
        idle(10_000)
        // No ad config is given here, only the answering server.
        remoteConfig(servers = "[$local]")
        val main = startMain().get()
        (main.supportFragmentManager.findFragmentByTag("guide") as GuideDialog).requireView()
            .findViewById<View>(R.id.guide_ok).performClick()
        idle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<VPNFragment>().single()
        // With the permission held, the guide's OK opens the VPN page already Connecting and
        // removes the dialog.
        assertEquals(BaseService.State.Connecting, page.model.stateData.value)
        assertNull(main.supportFragmentManager.findFragmentByTag("guide")?.takeIf { it.isAdded })
    }
}
