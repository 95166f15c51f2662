package com.android.wallpaper.ui.activity

import android.view.View

/**
 * The picture tab: switches to page 0 and shows the switch ad.
 */
class PictureTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A fresh transaction is made for every click, as one cannot be committed twice.
        activity.changePage(0, activity.supportFragmentManager.beginTransaction(), true)
    }
}
