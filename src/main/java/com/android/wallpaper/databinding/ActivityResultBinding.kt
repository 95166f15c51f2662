/*
 * Gives typed access to the result screen under a LinearLayout root: a text view, a close button,
 * and the FrameLayout that AdsTest reads back as the ResultN native ad's container. inflate goes
 * through inflateBinding and then bind.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/activity_result.xml, written as the view binding generator writes it. */
class ActivityResultBinding private constructor(
    override val root: LinearLayout,
    val resultTxt: TextView,
    val resultClose: Button,
    val resultContainer: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityResultBinding =
            inflater.inflateBinding(R.layout.activity_result, parent, attachToParent, ::bind)

        /**
         * Throws ClassCastException if the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View) = ActivityResultBinding(
            root as LinearLayout,
            root.findViewById(R.id.result_txt),
            root.findViewById(R.id.result_close),
            root.findViewById(R.id.result_container),
        )
    }
}
