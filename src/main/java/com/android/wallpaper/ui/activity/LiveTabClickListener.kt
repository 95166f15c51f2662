package com.android.wallpaper.ui.dialog

import android.view.View
import com.android.wallpaper.ui.activity.MainActivity

/**
 * The live tab: switches to page 2 and shows the switch ad.
 */
class GuideDialogOnClickListener0(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.changePage(2, activity.supportFragmentManager.beginTransaction(), true)
    }
}
