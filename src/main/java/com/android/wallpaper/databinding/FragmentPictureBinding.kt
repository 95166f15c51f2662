/*
 * Gives typed access to the picture page under a LinearLayout root: a RecyclerView for the
 * wallpaper list and a FrameLayout container. inflate goes through inflateBinding, which builds
 * the tree unattached and adds it to the parent only when asked, and then calls bind.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/fragment_picture.xml, written as the view binding generator writes it. */
class FragmentPictureBinding private constructor(
    override val root: LinearLayout,
    val picRecycler: RecyclerView,
    val picContainer: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentPictureBinding =
            inflater.inflateBinding(R.layout.fragment_picture, parent, attachToParent, ::bind)

        /**
         * The root must be a LinearLayout or the cast throws.
         */
        @JvmStatic
        fun bind(root: View) = FragmentPictureBinding(
            root as LinearLayout,
            root.findViewById(R.id.pic_recycler),
            root.findViewById(R.id.pic_container),
        )
    }
}
