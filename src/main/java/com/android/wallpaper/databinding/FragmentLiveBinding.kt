/*
 * Gives typed access to the live page layout, whose root is a RecyclerView. inflate builds it
 * through inflateBinding, and bind then looks up liveRecycler by id under that root.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/fragment_live.xml, written as the view binding generator writes it. */
class FragmentLiveBinding private constructor(
    override val root: RecyclerView,
    val liveRecycler: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentLiveBinding =
            inflater.inflateBinding(R.layout.fragment_live, parent, attachToParent, ::bind)

        /**
         * findViewById also checks the view it is called on, so if the root carries the
         * live_recycler id, both fields hold the same view.
         */
        @JvmStatic
        fun bind(root: View) = FragmentLiveBinding(
            root as RecyclerView,
            root.findViewById(R.id.live_recycler),
        )
    }
}
