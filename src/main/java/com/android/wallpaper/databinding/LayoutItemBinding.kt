/*
 * Gives typed access to one list item: an ImageView for the picture and a second ImageView, both
 * in a FrameLayout root, which stacks its children. inflate goes through inflateBinding and then
 * bind.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/layout_item.xml, written as the view binding generator writes it. */
class LayoutItemBinding private constructor(
    override val root: FrameLayout,
    val itemOri: ImageView,
    val itemMark: ImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LayoutItemBinding =
            inflater.inflateBinding(R.layout.layout_item, parent, attachToParent, ::bind)

        /**
         * The root must be a FrameLayout or the cast throws.
         */
        @JvmStatic
        fun bind(root: View) = LayoutItemBinding(
            root as FrameLayout,
            root.findViewById(R.id.item_ori),
            root.findViewById(R.id.item_mark),
        )
    }
}
