/*
 * Runs as the download step after an ad. It hands the wallpaper's path and type to
 * ResourcesUtils.insert, logs enterDownload, and when insert calls back it opens ResultActivity
 * with op "d" and closes the preview.
 */
package com.android.wallpaper.ui.activity

import android.content.Intent

import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.ResourcesUtils

class PreviewDownloadAction(private val activity: PreviewActivity) : () -> Unit {

    override fun invoke() {
        val path = activity.wallpaper!!.resourcePath
        val fType = activity.wallpaper!!.type
        val insertEnd: (Int) -> Unit = {
            ResultActivity.op = "d"
            activity.startActivity(Intent(activity, ResultActivity::class.java))
            activity.finish()
        }
        ResourcesUtils.insert(path, fType, insertEnd)
        Analytics.event("enterDownload")
    }

}
