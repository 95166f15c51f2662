/*
 * Gives typed access to the main screen layout: a LinearLayout root holding the page container,
 * the title image and the three tab TextViews. inflate goes through inflateBinding, which adds the
 * root to the parent only when attachToParent is true, and then passes the root to bind.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/activity_main.xml, written as the view binding generator writes it. */
class ActivityMainBinding private constructor(
    override val root: LinearLayout,
    val mainContainer: FrameLayout,
    val mainTitle: ImageView,
    val mainPic: TextView,
    val mainVpn: TextView,
    val mainLive: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding =
            inflater.inflateBinding(R.layout.activity_main, parent, attachToParent, ::bind)

        /**
         * Each view is found by its id under the root, and the root itself must be a LinearLayout
         * or the cast throws.
         */
        @JvmStatic
        fun bind(root: View) = ActivityMainBinding(
            root as LinearLayout,
            root.findViewById(R.id.main_container),
            root.findViewById(R.id.main_title),
            root.findViewById(R.id.main_pic),
            root.findViewById(R.id.main_vpn),
            root.findViewById(R.id.main_live),
        )
    }
}
