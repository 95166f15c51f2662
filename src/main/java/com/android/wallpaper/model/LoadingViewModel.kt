/*
 * Drives a loading progress value from 0 to 1000. startLoading waits for a minimum delay and for
 * the LoadingI ad load, then animates the value to 1000. Each step is posted through valueData as
 * (value, false), and (value, true) is posted once the animation ends.
 */
package com.android.wallpaper.model

import android.animation.Animator
import android.animation.ValueAnimator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingViewModel : ViewModel() {
    var anim: ValueAnimator? = null
    /**
     * Current progress on a 0 to 1000 scale, shared by every animator that reports through this
     * model.
     */
    var value = 0
    val valueData = MutableLiveData<Pair<Int, Boolean>>()

    fun startLoading() {
        viewModelScope.launch {
            // Wait for both the minimum display time and the interstitial load
            coroutineScope {
                launch {
                    delay(1500)
                }
                launch {
                    AdManager.load(BTag.LoadingI)?.join()
                }
            }

            // Pauses any earlier animator so it stops posting values that would compete with the
            // finishing run.
            anim?.pause()
            // Starts from the current value so progress never jumps back; for example, 400
            // animates to 1000 over 500 ms.
            ValueAnimator.ofInt(value, 1000).apply {
                duration = 500
                addUpdateListener {
                    value = it.animatedValue as Int
                    valueData.postValue(value to false)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Reposts the final value with true, telling observers that loading has
                    // completed.
                    override fun onAnimationEnd(animation: Animator) {
                        valueData.postValue(value to true)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }


                })
            }.also {
                anim = it
                it.start()
            }
        }
    }

}
