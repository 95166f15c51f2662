/*
 * Gives typed access to the preview screen under a FrameLayout root: an ImageView and a VideoView
 * for the preview, and the close, apply and download buttons. inflate builds the tree through
 * inflateBinding and then binds it.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/activity_preview.xml, written as the view binding generator writes it. */
class ActivityPreviewBinding private constructor(
    override val root: FrameLayout,
    val previewI: ImageView,
    val previewV: VideoView,
    val previewClose: Button,
    val previewApply: Button,
    val previewDownload: Button,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityPreviewBinding =
            inflater.inflateBinding(R.layout.activity_preview, parent, attachToParent, ::bind)

        /**
         * The ids are looked up in constructor order, and a root that is not a FrameLayout throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(root: View) = ActivityPreviewBinding(
            root as FrameLayout,
            root.findViewById(R.id.preview_i),
            root.findViewById(R.id.preview_v),
            root.findViewById(R.id.preview_close),
            root.findViewById(R.id.preview_apply),
            root.findViewById(R.id.preview_download),
        )
    }
}
