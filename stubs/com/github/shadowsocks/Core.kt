// Stand-in for the Shadowsocks core, which is published nowhere, and whose tunnel needs a device:
// the members that the app calls. The "service" runs in the app's process: startService connects
// the profile that DataStore.profileId names, the com.github.shadowsocks.CLOSE broadcast stops it,
// and each state reaches the callbacks of the connected ShadowsocksConnection.
package com.github.shadowsocks

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.IShadowsocksServiceCallback
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore

object Core {
    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = service.stop()
        }, IntentFilter("com.github.shadowsocks.CLOSE"), Context.RECEIVER_NOT_EXPORTED)
    }

    fun startService() = service.start(PrivateDatabase.profileDao[DataStore.profileId]?.name)

    internal object service : IShadowsocksService {
        private val callbacks = mutableSetOf<IShadowsocksServiceCallback>()
        private var state = BaseService.State.Idle
        private var profileName: String? = null
        private val main = Handler(Looper.getMainLooper())

        fun start(profileName: String?) {
            if (state == BaseService.State.Connecting || state == BaseService.State.Connected) return
            this.profileName = profileName
            if (profileName == null) return change(BaseService.State.Stopped, "no profile")
            change(BaseService.State.Connecting)
            // Connected follows on the next main-looper turn, with no tunnel and no server
            // contact, so any named profile connects. Real Shadowsocks reports Connected only once
            // its tunnel is up, and can fail.
            main.post { if (state == BaseService.State.Connecting) change(BaseService.State.Connected) }
        }

        fun stop() {
            if (state != BaseService.State.Connecting && state != BaseService.State.Connected) return
            change(BaseService.State.Stopping)
            main.post { change(BaseService.State.Stopped) }
        }

        private fun change(state: BaseService.State, msg: String? = null) {
            this.state = state
            callbacks.toList().forEach { it.stateChanged(state, profileName, msg) }
        }

        override fun registerCallback(cb: IShadowsocksServiceCallback) {
            callbacks += cb
        }

        override fun unregisterCallback(cb: IShadowsocksServiceCallback) {
            callbacks -= cb
        }

        // Does nothing here, because this stub never reports bandwidth.
        override fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback) {}
    }
}
