/*
 * Keeps the state of one ad slot: its cached ad, the job loading it and the time of its last
 * refresh. It also checks whether the slot may show an ad and whether it may refresh.
 */
package com.android.wallpaper.ads

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.ads.entity.BaseAd
import kotlinx.coroutines.Job

class LocalPosition(val bTag: BTag) {
    /**
     * Uses the SystemClock.elapsedRealtime base. Starting at 0 lets the first refresh pass once
     * uptime reaches 10000 ms.
     */
    var lastRefreshTime: Long = 0L
    var cache: BaseAd? = null
    var loader: Job? = null
    /**
     * The slot is enabled only while the lifecycle is at least STARTED and DataManager reports no
     * limit.
     */
    fun checkEnable(lifecycleState: Lifecycle.State) = lifecycleState >= Lifecycle.State.STARTED && !DataManager.isLimited()
    // An expired cache is dropped
    val hasCache: Boolean
        get() {
            // Reading this property has a side effect: an expired ad is cleared from cache here.
            cache?.let {
                if (it.expired)
                    cache = null
                else
                    return true
            }
            return false
        }
    // At least 10 seconds between refreshes
    fun isCanRefresh() = (SystemClock.elapsedRealtime() - lastRefreshTime) >= 10000L
}
