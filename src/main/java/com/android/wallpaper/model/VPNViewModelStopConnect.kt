package com.android.wallpaper.model

import android.content.Intent
import com.android.wallpaper.vpn.data.Server
import com.android.wallpaper.vpn.manager.ServerManager
import com.github.shadowsocks.Core
import kotlinx.coroutines.delay

suspend fun stopConnect() {
    val core = Core
    // Waits 2.5 s before sending the close broadcast.
    delay(2500)
    core.app.sendBroadcast(
        Intent("com.github.shadowsocks.CLOSE").setPackage(
            core.app.packageName
        )
    )
    // Moves the focus back to the smart server and makes it current once the connection is closed.
    val smartServer: Server = ServerManager.smartServer
    val currentServer: Server = ServerManager.currentServer
    currentServer.focused = false
    smartServer.focused = true
    ServerManager.currentServer = smartServer
}
