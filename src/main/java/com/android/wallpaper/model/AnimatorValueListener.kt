/*
 * Copies each animation frame's Int into the model and posts it with false; only the end listener
 * posts true.
 */
package com.android.wallpaper.model

import android.animation.ValueAnimator

class AnimatorValueListener(
    private val model: LoadingViewModel
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        model.value = animation.animatedValue as Int
        model.valueData.postValue(model.value to false)

    }
}
