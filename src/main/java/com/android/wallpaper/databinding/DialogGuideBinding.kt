/*
 * Gives typed access to the guide dialog's layout, whose OK and cancel buttons GuideDialog wires
 * to its callbacks. GuideDialog inflates it with attachToParent false and returns the root, so the
 * DialogFragment places the root itself.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/dialog_guide.xml, written as the view binding generator writes it. */
class DialogGuideBinding private constructor(
    override val root: LinearLayout,
    val guideOk: Button,
    val guideCancel: Button,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogGuideBinding =
            inflater.inflateBinding(R.layout.dialog_guide, parent, attachToParent, ::bind)

        /**
         * Both buttons are found by id under the root, which must be a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View) = DialogGuideBinding(
            root as LinearLayout,
            root.findViewById(R.id.guide_ok),
            root.findViewById(R.id.guide_cancel),
        )
    }
}
