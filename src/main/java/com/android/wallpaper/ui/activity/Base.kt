/*
 * Base for the app's screens: sets the binding's root as content, lets the layout draw under a
 * transparent status bar, then calls initView, initListener and initData in that order. On each
 * resume, any subclass other than LoadingActivity opens LoadingActivity on top when
 * LifeCallback.count is exactly 1 and skipLoading is off.
 */
package com.android.wallpaper.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.wallpaper.app.LifeCallback
import kotlinx.coroutines.delay

abstract class Base<T : ViewBinding> : AppCompatActivity() {

    internal var skipLoading = false
    abstract val bind: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        window.apply {
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            statusBarColor = Color.TRANSPARENT
        }
        initView()
        initListener()
        initData()
    }

    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()

    override fun onResume() {
        super.onResume()
        // LoadingActivity is excluded so its own resume never starts another copy of itself.
        if (this !is LoadingActivity && LifeCallback.count == 1 && !skipLoading) {
            startActivity(Intent(this, LoadingActivity::class.java))
        }
    }

    fun setSkipLoading(value: Boolean) {
        if (value) {
            skipLoading = value
        } else {
            lifecycleScope.launchWhenResumed {
                delay(300)
                skipLoading = value
            }
        }
    }
}
