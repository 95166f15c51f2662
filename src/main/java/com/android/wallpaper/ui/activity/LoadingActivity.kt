/*
 * Loading screen that starts the view model's loading in initView and copies each progress value
 * into the progress bar. When an update's second value is true, it shows the loading interstitial
 * with OnFinishAction as the close callback. Back presses are ignored so the user can't leave
 * early.
 */
package com.android.wallpaper.ui.activity

import androidx.activity.viewModels
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.databinding.ActivityLoadingBinding
import com.android.wallpaper.model.LoadingViewModel

class LoadingActivity : Base<ActivityLoadingBinding>() {

    private val model: LoadingViewModel by viewModels()

    override val bind: ActivityLoadingBinding by lazy {
        ActivityLoadingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        model.valueData.observe(this){
            // The first value of the pair is the progress to show.
            bind.loadingProgress.progress = it.first
            // Loading is over: the loading interstitial shows, and closing it leaves this screen.
            if (it.second) AdManager().showIn(this, BTag.LoadingI, OnFinishAction(this))
        }
    }

    override fun onBackPressed() {

    }

    override fun initListener() {

    }

    override fun initView() {
        model.apply {
            startLoading()
        }
    }
}
