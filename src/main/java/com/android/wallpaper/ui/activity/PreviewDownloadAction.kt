package com.android.wallpaper.ui.activity

import android.content.Intent

import com.android.wallpaper.utils.ResourcesUtils
import com.google.android.gms.common.util.zzb

/**
 * Passed to loadAdDoOnEnd so the download starts only after the ad finishes.
 */
class PreviewDownloadAction(private val activity: PreviewActivity) : () -> Unit {

    override fun invoke() {
        val path = activity.wallpaper!!.resourcePath
        val fType = activity.wallpaper!!.type
        // The Int given by insert is ignored; the result screen opens and this preview closes
        // whatever it holds.
        val insertEnd: (Int) -> Unit = {
            ResultActivity.op = "d"
            activity.startActivity(Intent(activity, ResultActivity::class.java))
            activity.finish()
        }
        ResourcesUtils.insert(path, fType, insertEnd)
        zzb.event("enterDownload")
    }

}
