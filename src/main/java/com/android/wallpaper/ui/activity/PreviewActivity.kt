/*
 * Previews one wallpaper and lets the user apply or download it, each only after an ad. A video
 * wallpaper plays muted and looping, and an image is loaded with Glide. Both buttons go through
 * loadAdDoOnEnd, which shows a loading dialog, asks the view model for an operation ad, shows the
 * ad and then runs the given action object. The actions reach back into this activity for
 * wallpaper, settingLauncher and skipLoading. Download starts whenever writePermissionData turns
 * true.
 */
package com.android.wallpaper.ui.activity

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.bean.WallPaper
import com.android.wallpaper.databinding.ActivityPreviewBinding
import com.android.wallpaper.model.PreviewViewModel
import com.android.wallpaper.ui.dialog.LoadingDialog
import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.FType
import com.bumptech.glide.Glide

class PreviewActivity : Base<ActivityPreviewBinding>() {

    var dialog: LoadingDialog? = null

    override val bind: ActivityPreviewBinding by lazy { ActivityPreviewBinding.inflate(layoutInflater) }

    /**
     * Read from the "data" extra on first access. If it is absent, initView takes the image
     * branch.
     */
    val wallpaper: WallPaper? by lazy { intent.getParcelableExtra("data") }

    /**
     * Registered as a field because registration must happen before the activity is started. The
     * callback ignores the result code, so returning from the settings screen by any means opens
     * ResultActivity with op "a".
     */
    val settingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        ResultActivity.op = "a"
        startActivity(Intent(this, ResultActivity::class.java))
        finish()
    }

    /**
     * The write permission request; the download button checks through ActivityClickListener
     * instead, as SDK 29 and above never grant it.
     */
    val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        model.writePermissionData.value = granted
        skipLoading = false
    }

    val model: PreviewViewModel by viewModels()

    override fun initData() {
        // Fires again for each true value posted, so every grant starts another ad-then-download
        // cycle.
        model.writePermissionData.observe(this) { granted ->
            if (granted == true) {
                loadAdDoOnEnd(PreviewDownloadAction(this))
            }
        }
    }

    override fun initListener() {
        bind.apply {
            previewClose.setOnClickListener { finish() }
            previewApply.setOnClickListener {
                loadAdDoOnEnd(PreviewSetWallpaperAction(this@PreviewActivity))
            }
            previewDownload.setOnClickListener(ActivityClickListener(this@PreviewActivity))
        }
    }

    override fun initView() {
        if (wallpaper?.type == FType.Video) {
            bind.previewI.visibility = View.GONE
            bind.previewV.visibility = View.VISIBLE
            bind.previewV.apply {
                setVideoPath(wallpaper!!.resourcePath)
                // Runs once the video is prepared. Both volume channels are set to zero and
                // playback loops, so the preview is silent and continuous.
                setOnPreparedListener {
                    it.setVolume(0F, 0F)
                    it.start()
                    it.isLooping = true
                }
            }
        } else {
            Glide.with(this).load(wallpaper!!.resourcePath).into(bind.previewI)
        }
    }

    fun loadAdDoOnEnd(end: () -> Unit) {
        // Runs once the view model has loaded the ad. The ad is shown first, and its close
        // callback finishes the flow.
        val onAdLoaded: () -> Unit = {
            AdManager().showIn(this@PreviewActivity, BTag.OperationI) {
                // Dismissal is deferred until the activity is resumed again, because the ad screen
                // may still be on top.
                lifecycleScope.launchWhenResumed {
                    dialog?.dismiss()
                }
                // Only continue while the activity is at least started
                if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                    end()
                }
            }
        }
        // Shown before the request and replaced on each call.
        dialog = LoadingDialog(this).apply { show() }
        model.reqOperationAd(onAdLoaded)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after the default back handling has run.
        Analytics.event("backfirst")
    }

}
