package com.android.wallpaper.ui.dialog

import android.view.View
import com.android.wallpaper.ui.activity.MainActivity

/**
 * The picture tab: switches to page 0 and shows the switch ad.
 */
class GuideDialogOnClickListener1(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.changePage(0, activity.supportFragmentManager.beginTransaction(), true)
    }
}
