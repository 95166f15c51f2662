/*
 * Holds preview-screen state: a LiveData for the write-permission result and a coroutine that
 * loads ads before calling back on the main thread.
 */
package com.android.wallpaper.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class PreviewViewModel : ViewModel() {
    val writePermissionData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val permissionWrite:String = "android.permission.WRITE_EXTERNAL_STORAGE"

    fun reqOperationAd(doEnd: () -> Unit) {
        viewModelScope.launch {
            // This load runs alongside the timed block, and doEnd does not wait for it.
            launch {
                AdManager.load(BTag.ResultN)
            }
            // Waits at least one second for the operation ad, giving up after eight seconds.
            withTimeoutOrNull(8000L) {
                launch {
                    delay(1000L)
                }
                launch {
                    // When load returns null, only the one-second delay keeps the block open.
                    AdManager.load(BTag.OperationI)?.join()
                }
            }
            // Reached once both children finish or the timeout cancels them, so doEnd runs once
            // either way.
            withContext(Dispatchers.Main) {
                doEnd.invoke()
            }
        }
    }
}
