package com.android.wallpaper.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner shown while an operation waits for its ad; it can't be cancelled.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Back presses and outside touches don't close it, so the caller must dismiss it.
        setCancelable(false)
    }
}
