/*
 * Holds the selectable servers and the current choice, and picks the fastest server by pinging
 * every candidate at the same time. filterFastServer waits for all pings and takes the lowest
 * reply time. It then saves a new Shadowsocks profile for that server, makes it the active profile
 * and moves the focused flag to it. Finally it resumes the caller's continuation with a
 * ResultCode.
 */
package com.android.wallpaper.vpn.manager

import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.ll
import com.android.wallpaper.utils.string
import com.android.wallpaper.vpn.data.Country
import com.android.wallpaper.vpn.data.ResultCode
import com.android.wallpaper.vpn.data.Server
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

object ServerManager {
	/**
	 * The Smart entry starts focused and current, so the first successful pick unfocuses it.
	 */
	val smartServer = Server("", Country.Smart.serverName, "", true)
	val serverList by lazy { mutableListOf(smartServer) }
	var currentServer = smartServer
	var serverJob: Job? = null

	suspend fun filterFastServer(serverList: List<Server>, callback: CancellableContinuation<Int>) {
		// One reading per server, at its index: -1 until its ping answers.
		val result = MutableList(serverList.size) { -1 }
		// coroutineScope returns only after every launched ping finishes, so result is complete
		// before it is scanned.
		coroutineScope {
			serverList.forEachIndexed { index, server ->
				launch {
					ll("start ping ---> ip: ${server.ip}", "ServerManager")
					val delay = pingDelay(server.ip)
					ll("end ping --->  ip: ${server.ip}, delay: $delay", "ServerManager")
					result[index] = delay
				}
			}
		}
		// Pick the index with the lowest delay, or -1 when no ping succeeded. A sub-millisecond reply
		// reads 0 and counts.
		val fastest = if (result.all { it < 0 }) -1 else {
			// The scan starts from the first success, so readings [-1, 40, 25] pick index 2.
			var fastest = result.indexOfFirst { it >= 0 }
			var delay = result[fastest]
			result.forEachIndexed { index, it ->
				if (it >= 0 && delay > it) {
					fastest = index
					delay = it
				}
			}
			val server = serverList[fastest]
			val country = server.localConfCountry().second
			ll("choose server ---> [${server.ip}, $country]", "ServerManager")
			val profile = Profile().apply {
				name = country
				host = server.ip
				password = "YOUR_SERVER_PASSWORD"
				remotePort = 1802
				method = "chacha20-ietf-poly1305"
				id = 0L
				// Falls back to 0 when the DAO gives no next order.
				userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0L
			}
			// The id returned by create replaces the placeholder 0, and the saved profile becomes
			// the active one.
			profile.id = PrivateDatabase.profileDao.create(profile)
			DataStore.profileId = profile.id

			currentServer.focused = false
			server.focused = true
			currentServer = server
			fastest
		}
		if (fastest > -1) {
			callback.resume(ResultCode.succeed)
			Analytics.event("li_2")
		} else {
			callback.resume(ResultCode.pingFailed)
		}
	}

	// Pings the host once and returns the reported time in ms, or -1 on any failure
	private fun pingDelay(ip: String): Int {
		return try {
			// One packet, with the wait capped at two seconds.
			val process = Runtime.getRuntime().exec("ping -c 1 -w 2 $ip")
			process.waitFor()
			if (process.exitValue() == 0) {
				val content = process.inputStream.string()
				// Only the whole-number part is read, so "time=23.4" gives 23.
				Regex("time=[0-9]+").find(content ?: "")?.value?.split("=")?.get(1)?.toInt() ?: -1
			} else -1
		} catch (_: Throwable) { -1 }
	}
}
