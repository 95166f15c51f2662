// Stand-in for the Shadowsocks core's service connection (see com.github.shadowsocks.Core): it binds
// to the in-process service and hands its states on to the Callback.
package com.github.shadowsocks.aidl

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

interface IShadowsocksService {
    fun registerCallback(cb: IShadowsocksServiceCallback)
    fun unregisterCallback(cb: IShadowsocksServiceCallback)
    fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback)
}

fun interface IShadowsocksServiceCallback {
    fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
}

class TrafficStats

class ShadowsocksConnection(private val listenForDeath: Boolean = false) : ServiceConnection {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    var connectionActive = false
    var callbackRegistered = false
    var service: IShadowsocksService? = null
    var callback: Callback? = null
    val serviceCallback = IShadowsocksServiceCallback { state, profileName, msg ->
        callback?.stateChanged(state, profileName, msg)
    }

    /**
     * Ignores context and binds nothing, unlike the real class, which binds the service through
     * it; here it connects at once to Core.service.
     */
    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        if (connectionActive) return
        connectionActive = true
        onServiceConnected(null, null)
    }

    /**
     * The binder is ignored, and listenForDeath is never read, so onBinderDied never fires.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = Core.service
        this.service = service
        service.registerCallback(serviceCallback)
        callbackRegistered = true
        callback?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callback?.onServiceDisconnected()
    }
}
