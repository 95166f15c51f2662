package com.android.wallpaper.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.android.wallpaper.databinding.DialogGuideBinding

/**
 * Invites the user to the VPN page. OK hands the dialog to onOk, which decides when it closes;
 * cancel closes it and runs onCancel.
 */
class GuideDialog(
    private val onOk: (GuideDialog) -> Unit,
    private val onCancel: () -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogGuideBinding.inflate(inflater, container, false).apply {
            // The dialog stays open here. onOk receives it and must dismiss it itself.
            guideOk.setOnClickListener { onOk(this@GuideDialog) }
            guideCancel.setOnClickListener {
                // Dismissed first, so onCancel runs with the dialog already closing.
                dismiss()
                onCancel()
            }
        }.root
}
