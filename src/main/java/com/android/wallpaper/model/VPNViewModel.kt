/*
 * Drives the VPN connection for a lifecycle owner and exposes its progress through two LiveData
 * fields. onCreate binds the VPNManager connection and routes its state changes into stateData.
 * startConnect checks for an active network, then runs preparation, a minimum wait and an ad load
 * together before it starts the service or reports a failure code through codeData. When
 * cancelConnectCheck is set, onResume turns any state other than Connected back to Idle.
 */
package com.android.wallpaper.model

import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.app.App
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.vpn.data.ResultCode
import com.android.wallpaper.vpn.manager.VPNManager
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class VPNViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * Set directly on the main thread and through postValue from stateCallback, so a posted value
     * can arrive after a direct set.
     */
    val stateData = MutableLiveData<BaseService.State>()
    val codeData = MutableLiveData<Int>()

    var connectJob: Job? = null
    /**
     * Read and cleared only by onResume, so each setting triggers at most one check.
     */
    var cancelConnectCheck: Boolean = false

    override fun onCreate(owner: LifecycleOwner) {
        // onDestroy only clears the callback and does not undo this binding.
        VPNManager.connection.connect(App.getApp().applicationContext, VPNManager)
        VPNManager.stateCallback = stateCallback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        VPNManager.stateCallback = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (cancelConnectCheck) {
            cancelConnectCheck = false
            viewModelScope.launch {
                // The 200 ms wait lets a pending postValue from stateCallback arrive before the
                // state is checked.
                delay(200)
                if (stateData.value != BaseService.State.Connected) {
                    // 取消连接
                    stateData.value = BaseService.State.Idle
                }
            }
        }
    }

    /**
     * postValue may be called from any thread and is delivered later on the main thread.
     */
    val stateCallback: (BaseService.State) -> Unit = { state ->
        stateData.postValue(state)
    }

    fun startConnect() {
        val cm: ConnectivityManager =
            App.getApp().getSystemService(ConnectivityManager::class.java)
        // With no default network, startConnect reports noNetwork and leaves stateData unchanged.
        val netInfo = cm.activeNetwork
        if (netInfo == null) {
            codeData.value = ResultCode.noNetwork
            return
        }
        Analytics.event("li_1")
        // Cancelling connectJob also cancels the child jobs below and skips the result handling.
        connectJob = viewModelScope.launch {
            stateData.value = BaseService.State.Connecting
            var code = ResultCode.pingFailed
            // The three jobs run in parallel and the block ends when all finish, but never after
            // 14.5 s; on timeout code stays pingFailed unless prepareConnect already returned.
            withTimeoutOrNull(14500) {
                // This keeps the Connecting phase at least 2.5 s long, even if the other jobs
                // finish sooner.
                launch {
                    // 基本执行需要2.5s
                    delay(2500)
                }
                launch {
                    code = VPNManager.prepareConnect()
                }
                launch {
                    // A null result from load means there is no job to wait for.
                    AdManager.load(BTag.ConnectI)?.join()
                }
            }
            // For example, if prepareConnect succeeds at 3 s but the ad never loads, the block
            // times out at 14.5 s and the service still starts.
            if (code == ResultCode.succeed) {
                Core.startService()
            } else {
                codeData.value = code
                stateData.value = BaseService.State.Stopped
            }
        }
    }
}
