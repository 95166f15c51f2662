/*
 * Sets the previewed wallpaper as the device wallpaper and is invoked by PreviewActivity once its
 * ad has closed. For a video, it clears the current wallpaper, stores the path in a shared static
 * field on FancyWallpaperService, and opens the system live-wallpaper preview for that service.
 * For an image, it builds a content or file Uri, picks a vendor gallery screen or the standard
 * crop-and-set screen, and launches it. Every launch goes through settingLauncher, so returning
 * leads to ResultActivity.
 */
package com.android.wallpaper.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.android.wallpaper.app.App
import com.android.wallpaper.service.FancyWallpaperService
import com.android.wallpaper.utils.Analytics
import com.android.wallpaper.utils.FType
import com.android.wallpaper.utils.ll
import com.blankj.utilcode.util.RomUtils

import java.io.File

class PreviewSetWallpaperAction(private val activity: PreviewActivity) : () -> Unit {
    override fun invoke() {
        // Set before either launch. The image branch turns it back off when its launch fails.
        activity.skipLoading = true
        if (activity.wallpaper?.type == FType.Video) {
            val path = activity.wallpaper!!.resourcePath
            // A failure to clear is only logged, and only when the error has no message. Setting
            // the live wallpaper continues regardless.
            runCatching {
                WallpaperManager.getInstance(activity).clear()
            }.onFailure {
                if (it.localizedMessage == null) {
                    ll("live setting clear error!!!", "SetWallpaper")
                }
            }
            // The path reaches the service through this shared field, not the intent, so it must
            // be written before the launch.
            FancyWallpaperService.videoPath = path
            // This action plus the component extra opens the system preview for that one live
            // wallpaper, rather than a chooser of all of them.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, FancyWallpaperService::class.java)
                )
            }
            activity.settingLauncher.launch(intent)
        } else {
            val path = activity.wallpaper!!.resourcePath
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val context = activity.applicationContext
                val authority = App.getApp().packageName + ".fileProvider"
                FileProvider.getUriForFile(context, authority, File(path))
            } else {
                Uri.fromFile(File(path))
            }
            if (uri != null) {
                // Vendor ROMs get their own gallery's wallpaper screen
                val intent = when {
                    RomUtils.isHuawei() -> {
                        val name = ComponentName(
                            "com.android.gallery3d",
                            "com.android.gallery3d.app.Wallpaper"
                        )
                        Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "image/*")
                            putExtra("mimeType", "image/*")
                            component = name
                        }
                    }
                    RomUtils.isXiaomi() -> {
                        val name = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        Intent("miui.intent.action.START_WALLPAPER_DETAIL").apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "image/*")
                            putExtra("mimeType", "image/*")
                            component = name
                        }
                    }
                    RomUtils.isVivo() -> {
                        val name = ComponentName(
                            "com.vivo.gallery",
                            "com.android.gallery3d.app.Wallpaper"
                        )
                        Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "image/*")
                            putExtra("mimeType", "image/*")
                            component = name
                        }
                    }
                    RomUtils.isOppo() -> {
                        val name = ComponentName(
                            "com.coloros.gallery3d",
                            "com.oppo.gallery3d.app.Wallpaper"
                        )
                        Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "image/*")
                            putExtra("mimeType", "image/*")
                            component = name
                        }
                    }
                    else -> {
                        // Fallback for any other device: no component is set, so the system
                        // resolves whichever app handles crop-and-set.
                        Intent(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "image/*")
                        }
                    }
                }
                // A vendor component may be missing on a given device; the launch error is caught
                // so this stays on the preview instead of crashing, and settingLauncher's callback
                // does not run, so loading is no longer skipped.
                runCatching {
                    activity.settingLauncher.launch(intent)
                }.onFailure {
                    activity.skipLoading = false
                    if (it.localizedMessage == null) {
                        ll("image setting start activity error!!!", "SetWallpaper")
                    }
                }
            }
        }
        // Logged on every path, including a null Uri or a failed launch.
        Analytics.event("enterUse")
    }

}
