/*
 * Describes one VPN endpoint and turns its raw name into the flag icon and label the UI shows.
 */
package com.android.wallpaper.vpn.data

import com.android.wallpaper.vpn.data.Country.Smart
import com.android.wallpaper.vpn.data.Country.UnitedKingdom
import com.android.wallpaper.vpn.data.Country.UnitedStates

class Server(
	val ip: String,
	private val name: String,
	val code: String,
	var focused: Boolean = false,
) {
	// Returns the flag icon and display name for the country this server belongs to
	fun localConfCountry(): Pair<Int, String> {
		val iconId: Int
		val name: String
		when {
			// The match uses enum constant names, and the United States is checked first.
			this.name.contains(UnitedStates.name) -> {
				iconId = UnitedStates.iconId
				// The label keeps the text from one character before the first hyphen, so
				// "UnitedStates -2" gives the localized name plus " -2".
				name = UnitedStates.serverName + this.name.substring(this.name.indexOf('-') - 1)
			}
			this.name.contains(UnitedKingdom.name) -> {
				iconId = UnitedKingdom.iconId
				name = UnitedKingdom.serverName + this.name.substring(this.name.indexOf('-') - 1)
			}
			else -> {
				// Any other name, including the empty smartServer name, gets the Smart icon and a
				// bare Smart label.
				iconId = Smart.iconId
				name = Smart.serverName
			}
		}

		return Pair(iconId, name)
	}
}
