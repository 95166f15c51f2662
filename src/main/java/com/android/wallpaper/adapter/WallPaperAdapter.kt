/*
 * Binds a list of WallPaper entries to grid cells. Each cell loads its image or video with Glide,
 * gets rounded corners and reports clicks. addData swaps in a new list and redraws every row. The
 * Context is taken from the first parent in onCreateViewHolder and then reused by
 * onBindViewHolder. Video entries load through a shared, lazily built RequestOptions.
 */
package com.android.wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.bean.WallPaper
import com.android.wallpaper.databinding.LayoutItemBinding
import com.android.wallpaper.utils.FType
import com.android.wallpaper.utils.corners
import com.android.wallpaper.utils.getPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions

class WallPaperAdapter(var paperList: MutableList<WallPaper> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the clicked cell's root view, whose tag holds the WallPaper bound to it.
     */
    var itemClickListener: ((View) -> Unit)? = null
    var context: Context? = null
    inner class Holder(val bind: LayoutItemBinding) : RecyclerView.ViewHolder(bind.root)

    /**
     * The list is cleared and refilled in place, so a list passed to the constructor is changed
     * too.
     */
    fun addData(newData: List<WallPaper>) {
        paperList.clear()
        paperList.addAll(newData)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return paperList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only Holder instances are created in onCreateViewHolder, so this cast holds.
        holder as Holder
        // Nothing is bound while context is null; onCreateViewHolder sets it before any bind.
        context?.run {
            val drawable = paperList[position]
            val glide = Glide.with(this)
            if (drawable.type == FType.Video) {
                holder.bind.itemMark.visibility = View.VISIBLE
            }
            // The video options go on this request alone, not on the shared Glide manager.
            glide.load(drawable.resourcePath).apply(if (drawable.type == FType.Video) videoOption else RequestOptions())
                .into(holder.bind.itemOri)
            holder.bind.root.corners(getPx(10f))
            // The tag carries the bound entry, so the click listener can tell which wallpaper was
            // tapped from the view alone.
            holder.bind.root.tag = drawable
            holder.bind.root.setOnClickListener { itemClickListener?.invoke(it) }
        }

    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // As a result, a recycled holder only ever returns to the position it was created for.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the first parent's context is kept; later parents do not replace it.
        if (context == null) context = parent.context
        val bind = LayoutItemBinding.inflate(LayoutInflater.from(context!!), parent, false)
        return Holder(bind)
    }

    // Video items show their first frame, center-cropped
    private val videoOption: RequestOptions by lazy {
        RequestOptions().set(
            VideoDecoder.TARGET_FRAME,
            0L
        ).centerCrop()
    }
}
