/*
 * Handles clicks for either PreviewActivity or ResultActivity, and the constructor used decides
 * what a click does. Built with PreviewActivity, a click sets that model's write-permission flag.
 * Built with ResultActivity, a click closes that screen.
 */
package com.android.wallpaper.ui.activity

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.android.wallpaper.app.App

class ActivityClickListener : View.OnClickListener {
    /**
     * 1 means the target is a PreviewActivity and 2 means a ResultActivity; onClick casts the
     * target by this value, so the two must be set together.
     */
    private val classId: Int
    private val target: Any

    constructor(activity: PreviewActivity) {
        classId = 1
        target = activity
    }

    constructor(activity: ResultActivity) {
        classId = 2
        target = activity
    }

    override fun onClick(view: View) {
        // Any value other than 1 falls to the ResultActivity branch.
        when (classId) {
            1 -> {
                val model = (target as PreviewActivity).model
                // On Android 10 (Q) and above the write permission counts as granted. Below that
                // the runtime check is used.
                model.writePermissionData.value =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        App.getApp().applicationContext,
                        model.permissionWrite
                    ) == PackageManager.PERMISSION_GRANTED
            }

            else -> {
                (target as ResultActivity).finish()
            }
        }
    }
}
