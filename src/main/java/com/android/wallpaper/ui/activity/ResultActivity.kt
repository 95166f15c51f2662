/*
 * Result screen that shows an apply or download success message chosen by the companion's op,
 * closes on the close button, and asks for a native ad in resultContainer on every resume.
 */
package com.android.wallpaper.ui.activity

import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.databinding.ActivityResultBinding
import com.superfancy.paper.R

class ResultActivity : Base<ActivityResultBinding>() {
    override val bind: ActivityResultBinding by lazy {
        ActivityResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if (op == "a") {
            bind.resultTxt.text = getText(R.string.apply_succeed)
        } else {
            bind.resultTxt.text = getText(R.string.download_succeed)
        }
    }

    override fun initListener() {
        bind.resultClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // Set during onCreate, so the base class's check on the first resume does not cover this
        // screen with the loading screen.
        setSkipLoading(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume has already made its check, and the delayed clear means later
        // resumes are checked again.
        setSkipLoading(false)
        AdManager().showNa(lifecycle.currentState, BTag.ResultN, bind.resultContainer, null)
    }

    companion object {
       // "a" shows the apply message, anything else the download message
       @JvmField
       var op = "a"
    }
}
