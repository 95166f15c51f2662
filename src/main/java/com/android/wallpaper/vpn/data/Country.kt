/*
 * Pairs each selectable server location with a localized label and a round flag icon, with Smart
 * as the non-country choice.
 */
package com.android.wallpaper.vpn.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.android.wallpaper.app.App
import com.superfancy.paper.R

enum class Country(@StringRes private val nameId: Int, @DrawableRes val iconId: Int) {
	UnitedStates(R.string.us, R.drawable.unitedstates_round),
	UnitedKingdom(R.string.uk, R.drawable.unitedkingdom_round),
	Smart(R.string.smart, R.drawable.ic_smart);

	/**
	 * This is resolved once per constant when the enum first loads, so App.app must already be set
	 * by then.
	 */
	val serverName = App.app.applicationContext.getString(nameId)
}
