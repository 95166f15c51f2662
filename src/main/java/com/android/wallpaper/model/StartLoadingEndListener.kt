/*
 * Animator listener that, when the animation ends, posts the model's current value with true to
 * mark loading as done; its other callbacks do nothing.
 */
package com.android.wallpaper.model

import android.animation.Animator

class StartLoadingEndListener(
    private val model: LoadingViewModel
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        model.valueData.postValue(model.value to true)
    }

    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationRepeat(animation: Animator) { }
}
