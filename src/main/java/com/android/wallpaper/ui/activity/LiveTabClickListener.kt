package com.android.wallpaper.ui.activity

import android.view.View

/**
 * The live tab: switches to page 2 and shows the switch ad.
 */
class LiveTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A transaction can be committed only once, so each click begins a new one.
        activity.changePage(2, activity.supportFragmentManager.beginTransaction(), true)
    }
}
