/*
 * Gives typed access to the loading layout's root FrameLayout and its progress bar. inflate builds
 * the view tree with inflateBinding, which hands the unattached root to bind. bind then casts the
 * root and finds the bar by id.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/activity_loading.xml, written as the view binding generator writes it. */
class ActivityLoadingBinding private constructor(
    override val root: FrameLayout,
    val loadingProgress: ProgressBar,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityLoadingBinding =
            inflater.inflateBinding(R.layout.activity_loading, parent, attachToParent, ::bind)

        /**
         * Throws ClassCastException if the layout's root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(root: View) = ActivityLoadingBinding(
            root as FrameLayout,
            root.findViewById(R.id.loading_progress),
        )
    }
}
