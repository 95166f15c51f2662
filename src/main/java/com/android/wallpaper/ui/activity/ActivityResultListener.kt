/*
 * Applies a boolean permission result to PreviewActivity, then always clears skip-loading.
 */
package com.android.wallpaper.ui.activity

import androidx.activity.result.ActivityResultCallback

class ActivityResultListener(private val activity: PreviewActivity) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A false result leaves any earlier true value unchanged.
        if (result) {
            activity.model.writePermissionData.value = result
        }
        activity.setSkipLoading(false)
    }
}
