/*
 * Waits 2.5 s and broadcasts a close request to this app's own package. It then makes the smart
 * server the current, focused server.
 */
package com.android.wallpaper.model

import android.content.Intent
import com.android.wallpaper.vpn.manager.ServerManager
import com.github.shadowsocks.Core
import kotlinx.coroutines.delay

suspend fun stopConnect() {
    delay(2500)
    Core.app.sendBroadcast(
        Intent("com.github.shadowsocks.CLOSE").setPackage(
            Core.app.packageName
        )
    )
    // The old server is unfocused first, so if it already is smartServer it still ends up focused.
    ServerManager.currentServer.focused = false
    ServerManager.smartServer.focused = true
    ServerManager.currentServer = ServerManager.smartServer
}
