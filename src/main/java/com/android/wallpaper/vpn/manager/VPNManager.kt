/*
 * Singleton that binds to the Shadowsocks background service and passes each reported state to an
 * optional stateCallback. When the service disconnects, it clears the connection's callback
 * registration and binding, then reconnects with itself as the callback. prepareConnect chooses
 * candidate servers and suspends until ServerManager.filterFastServer resumes it with a result
 * code.
 */
package com.android.wallpaper.vpn.manager

import android.os.RemoteException

import com.android.wallpaper.app.App
import com.android.wallpaper.vpn.data.ResultCode
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object VPNManager: ShadowsocksConnection.Callback {

    var stateCallback: ((BaseService.State) -> Unit)? = null
    val connection = ShadowsocksConnection(false)

    override fun onServiceConnected(service: IShadowsocksService) {}

    override fun onBinderDied() {
        // A dead binder is reported as Idle, so listeners treat the VPN as stopped.
        stateCallback?.invoke(BaseService.State.Idle)
    }

    override fun onServiceDisconnected() {
        val appContext = App.getApp().applicationContext
        // Each teardown step is guarded by its flag and swallows remote or unbind errors, so a
        // service that is already gone cannot stop the cleanup.
        connection.run {
            service?.run {
                if (callbackRegistered) try {
                    unregisterCallback(connection.serviceCallback)
                } catch (e: RemoteException) {
                }
            }
            // The flags are reset even when unregistering failed, so the next connect starts from
            // a clean state.
            callbackRegistered = false
            if (connectionActive) try {
                appContext.unbindService(this)
            } catch (e: IllegalArgumentException) {
            }
            connectionActive = false
            try {
                service?.stopListeningForBandwidth(connection.serviceCallback)
            } catch (e: RemoteException) {
            }
            service = null
            callback = null
        }
        // Binds again with this object as the callback, so later state changes keep reaching
        // stateCallback.
        connection.connect(appContext, this)
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {

    }

    override fun trafficPersisted(profileId: Long) {

    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        stateCallback?.invoke(state)
    }

    suspend fun prepareConnect(): Int {
        val selectedServer = ServerManager.currentServer
        // With the smart server selected, every listed server except it is a candidate; otherwise
        // only the selected server is.
        val candidateList = if (selectedServer == ServerManager.smartServer) {
            ServerManager.serverList.filter { it != ServerManager.smartServer }
        } else {
            listOf(selectedServer)
        }

        return suspendCancellableCoroutine { c ->
            if (candidateList.isEmpty()) {
                // Resumes at once when there is no candidate, and no server job is launched.
                c.resume(ResultCode.emptyServer)
                return@suspendCancellableCoroutine
            }
            // The continuation is passed on, so the caller stays suspended until filterFastServer
            // resumes it.
            ServerManager.serverJob = GlobalScope.launch(Dispatchers.IO) {
                ServerManager.filterFastServer(candidateList, c)
            }
        }
    }
}
