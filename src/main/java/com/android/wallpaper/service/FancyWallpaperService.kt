/*
 * Plays a muted, looping video as a live wallpaper, using the path stored in the companion's
 * videoPath. Surface creation builds, prepares and starts the player, visibility changes start or
 * pause it, and surface destruction releases it. The path is read only when a surface is created,
 * so a new value takes effect on the next surface, not on one already showing.
 */
package com.android.wallpaper.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

class FancyWallpaperService : WallpaperService() {


    override fun onCreateEngine(): Engine {
        return VideoWallpaperEngine()
    }

    inner class VideoWallpaperEngine : Engine() {

        private var mMediaPlayer: MediaPlayer? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // With no path set, no player is made and the field stays null, so the visibility and
            // destroy callbacks do nothing.
            val videoPath = videoPath ?: return
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setSurface(holder.surface)
            try {
                mMediaPlayer?.setDataSource(videoPath)
                mMediaPlayer?.isLooping = true
                mMediaPlayer?.setVolume(0f, 0f)
                // prepare() is synchronous, so start() runs only once the player is ready.
                mMediaPlayer?.prepare()
                mMediaPlayer?.start()
            } catch (e: Exception) {
                // A source that can't be read leaves the engine drawing nothing, as with no path.
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            mMediaPlayer?.run {
                release()
            }
            mMediaPlayer = null
        }


        override fun onVisibilityChanged(visible: Boolean) {
            // Resuming through start() continues from the paused position instead of restarting
            // the video.
            if (visible) {
                mMediaPlayer?.run {
                    start()
                }
            } else {
                mMediaPlayer?.run {
                    pause()
                }
            }

        }
    }

    companion object {
        /**
         * Shared by every engine of this service; setting it does not restart a running engine.
         */
        @JvmField
        var videoPath: String? = null
    }
}
