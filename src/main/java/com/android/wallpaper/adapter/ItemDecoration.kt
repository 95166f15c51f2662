/*
 * Gives every RecyclerView item the same gap on all four sides. The gap is the value getPx returns
 * for 7f, truncated to whole pixels.
 */
package com.android.wallpaper.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.utils.getPx

class ItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets this gap, so two neighbouring items end up twice this distance apart.
        val gap = getPx(7f)
        outRect.top = gap.toInt()
        outRect.left = gap.toInt()
        outRect.right = gap.toInt()
        outRect.bottom = gap.toInt()
    }
}
