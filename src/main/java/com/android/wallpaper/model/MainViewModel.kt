/*
 * Shared main-screen state: an Int page-notify value starting at 0, an intercept flag starting
 * false, and whether the guide dialog should show.
 */
package com.android.wallpaper.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    val notifyPageData = MutableLiveData(0)
    val interceptData = MutableLiveData(false)
    var guideDialogVisible = true
}
