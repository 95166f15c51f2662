/*
 * Covers the wallpaper side: the files copied under filesDir/wallpaper at start, the two grid
 * lists, the click ad before a preview, the image and video modes of the preview, the apply and
 * download paths through to ResultActivity, the result codes of ResourcesUtils.insert, telling
 * file types apart by name, and the player lifecycle of the live wallpaper engine. preview builds
 * PreviewActivity straight from an intent carrying a WallPaper under "data". Playback goes through
 * ShadowMediaPlayer, so each path needs addMediaInfo or addException before a player prepares it.
 * ResultActivity.op and FancyWallpaperService.videoPath are static values passed between screens,
 * and the tests set and read them directly.
 */
package com.android.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.adapter.WallPaperAdapter
import com.android.wallpaper.app.App
import com.android.wallpaper.bean.WallPaper
import com.android.wallpaper.service.FancyWallpaperService
import com.android.wallpaper.ui.activity.PreviewActivity
import com.android.wallpaper.ui.activity.ResultActivity
import com.android.wallpaper.utils.FType
import com.android.wallpaper.utils.ResourcesUtils
import com.android.wallpaper.utils.WallpaperUtils
import com.google.android.gms.ads.AdActivity
import com.superfancy.paper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class WallpaperTest : AppTest() {

    /**
     * A getter, so the path follows the application of the current test rather than the first one.
     */
    private val dir get() = App.getApp().filesDir.path + "/wallpaper/"

    private fun preview(type: FType): PreviewActivity {
        // Only two of the copied files are used: teal.png for images and purple.mp4 for video.
        val name = if (type == FType.Image) "teal.png" else "purple.mp4"
        val intent = Intent(App.getApp(), PreviewActivity::class.java).putExtra("data", WallPaper(dir + name, type))
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pagesListTheCopiedWallpapersInTwoColumns() {
        val main = startMain()
        // Four files are copied, three images and one video, which gives 3 picture rows and 1 live
        // row.
        assertEquals(setOf("indigo.png", "teal.png", "orange.jpg", "purple.mp4"), File(dir).list()!!.toSet())
        val pictures = main.get().findViewById<RecyclerView>(R.id.pic_recycler)!!
        assertEquals(2, (pictures.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, pictures.adapter!!.itemCount)
        main.get().findViewById<View>(R.id.main_live)!!.performClick()
        idle()
        val live = main.get().findViewById<RecyclerView>(R.id.live_recycler)!!
        assertEquals(1, live.adapter!!.itemCount)
        val item = live.getChildAt(0)
        // item_mark is visible on video rows.
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.item_mark).visibility)
        assertEquals(FType.Video, (item.tag as WallPaper).type)
        // the list given again replaces the rows
        val adapter = pictures.adapter as WallPaperAdapter
        // Handing over the same three images again leaves 3 rows, not 6, because addData replaces
        // the rows.
        adapter.addData(WallpaperUtils.getFilesByType(FType.Image))
        main.get().findViewById<View>(R.id.main_pic)!!.performClick()
        idle()
        assertEquals(3, pictures.childCount)
    }

    @Test
    fun aListingTakenWhileTheCopyRunsIsNotKept() {
        idle() // the copy of the wallpapers that App started
        // Deleting all but teal.png and clearing the cached allFilesName makes the next listing
        // read the folder again.
        File(dir).listFiles()!!.filter { it.name != "teal.png" }.forEach { it.delete() }
        WallpaperUtils.allFilesName = null
        assertEquals(listOf("teal.png"), WallpaperUtils.getAllFilesName())
        // Copying again, then listing, gives 4 names, so the one-file listing taken earlier was
        // not kept.
        WallpaperUtils.initWallpaperResource()
        idle()
        assertEquals(4, WallpaperUtils.getAllFilesName()!!.size)
    }

    @Test
    fun anItemShowsTheClickAdThenOpensItsPreview() {
        // 10 s of main-thread time before main starts, as in the tab test, and a clicki board.
        idle(10_000)
        remoteConfig(ad = """{"config":{"expire":600,"show":20,"click":5},"boards":[{"tag":"clicki","ids":[{"id":"ca-app-pub-1/2","priority":1}]}]}""")
        val main = startMain()
        val item = main.get().findViewById<RecyclerView>(R.id.pic_recycler)!!.getChildAt(0)
        // The click starts the ad first, and the preview is started only after the ad is
        // destroyed.
        item.performClick()
        val ad = follow(main.get(), AdActivity::class.java)
        ad.pause().stop().destroy()
        idle()
        val preview = follow(main.get(), PreviewActivity::class.java)
        // The preview gets the clicked row's WallPaper, read from the view tag.
        assertEquals((item.tag as WallPaper).resourcePath, preview.get().wallpaper!!.resourcePath)
        idle()
        // After the preview opens, a new clicki ad is loaded into the cache.
        assertTrue(com.android.wallpaper.ads.DataManager.get(com.android.wallpaper.ads.entity.BTag.ClickI).hasCache)
    }

    @Test
    fun previewShowsAnImageOrPlaysAVideoAndCloses() {
        val image = preview(FType.Image)
        assertEquals(View.VISIBLE, image.findViewById<View>(R.id.preview_i)!!.visibility)
        assertEquals(View.GONE, image.findViewById<View>(R.id.preview_v)!!.visibility)
        val video = preview(FType.Video)
        assertEquals(View.GONE, video.findViewById<View>(R.id.preview_i)!!.visibility)
        val videoView = shadowOf(video.findViewById<VideoView>(R.id.preview_v)!!)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.preview_v)!!.visibility)
        assertEquals(dir + "purple.mp4", videoView.videoPath)
        // Gives the shadow player a 1000 ms duration and no preparation delay, so prepare succeeds
        // for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "purple.mp4"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = MediaPlayer().apply { setDataSource(dir + "purple.mp4"); prepare() }
        // Calls the preview's own prepared listener, which makes the player loop, start and play
        // with left volume 0.
        videoView.onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping && player.isPlaying)
        assertEquals(0f, shadowOf(player).leftVolume)
        video.findViewById<View>(R.id.preview_close)!!.performClick()
        assertTrue(video.isFinishing)
    }

    @Test
    fun applyingAnImageHandsItToTheCropScreenThenShowsTheResult() {
        startMain()
        val preview = preview(FType.Image)
        preview.findViewById<View>(R.id.preview_apply)!!.performClick()
        // A dialog shows while applying, and it is gone after 1500 ms.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle(1500)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val request = shadowOf(preview).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, request.intent.action)
        // The image goes to the crop screen as a FileProvider content uri for wallpaper/teal.png.
        assertEquals(Uri.parse("content://com.superfancy.paper.fileProvider/wallpaper/teal.png"), request.intent.data)
        // Returning RESULT_OK sets op to "a", starts ResultActivity and finishes the preview.
        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals("a", ResultActivity.op)
        assertEquals(ResultActivity::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun applyingAVideoOpensTheLiveWallpaperChooser() {
        startMain()
        val preview = preview(FType.Video)
        preview.findViewById<View>(R.id.preview_apply)!!.performClick()
        idle(1500)
        val intent = shadowOf(preview).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        // A video opens the live wallpaper chooser for FancyWallpaperService, and videoPath names
        // the file for the engine to play.
        assertEquals(FancyWallpaperService::class.java.name,
            (intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT) as ComponentName?)?.className)
        assertEquals(dir + "purple.mp4", FancyWallpaperService.videoPath)
    }

    @Test
    fun downloadingSavesToTheGalleryThenShowsTheResult() {
        startMain()
        val preview = preview(FType.Image)
        preview.findViewById<View>(R.id.preview_download)!!.performClick()
        idle(1500)
        // A second idle lets the background save finish before the result is checked.
        idle()
        assertEquals("d", ResultActivity.op)
        assertEquals(ResultActivity::class.java.name, shadowOf(preview).nextStartedActivity?.component?.className)
        val inserted = shadowOf(App.getApp().contentResolver).insertStatements
        // The last insert goes into the external images collection, with op "d".
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted.last().uri)
    }

    @Test
    fun copyReportsItsResult() {
        idle() // the copy of the wallpapers that App started
        // A thread-safe list, because callbacks may arrive from other threads in any order.
        val codes = CopyOnWriteArrayList<Int>()
        ResourcesUtils.insert(null, dir + "teal.png", codes::add)
        ResourcesUtils.insert(Uri.parse("content://nowhere/1"), dir + "teal.png", codes::add)
        ResourcesUtils.insert(Uri.fromFile(File(App.getApp().cacheDir, "copy.png")), dir + "teal.png", codes::add)
        ResourcesUtils.insert(Uri.fromFile(File(App.getApp().cacheDir, "gone.png")), dir + "gone.png", codes::add)
        idle()
        // The four calls give, in some order, two -1s, one 0 and one 1, so the list is sorted
        // before it is compared.
        assertEquals(listOf(-1, -1, 0, 1), codes.sorted())
    }

    @Test
    fun imagesAndVideosAreToldApartByName() {
        assertTrue(WallpaperUtils.isImage("A.JPEG") && WallpaperUtils.isImage("b.png") && WallpaperUtils.isImage("c.jpg"))
        // Only the extension counts, ignoring case, so "png.webm" is not an image and "A.JPEG" is.
        assertFalse(WallpaperUtils.isImage("d.mp4") || WallpaperUtils.isImage("png.webm"))
    }

    @Test
    fun resultScreenSaysWhatWasDoneAndCloses() {
        // op picks the text: "a" shows apply_succeed and "d" shows download_succeed.
        for ((op, text) in listOf("a" to R.string.apply_succeed, "d" to R.string.download_succeed)) {
            ResultActivity.op = op
            val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
            assertEquals(result.getString(text), result.findViewById<TextView>(R.id.result_txt)!!.text.toString())
            result.findViewById<View>(R.id.result_close)!!.performClick()
            assertTrue(result.isFinishing)
        }
    }

    @Test
    fun liveWallpaperPlaysMutedLoopsPausesAndReleases() {
        val players = CopyOnWriteArrayList<MediaPlayer>()
        // The listener records every MediaPlayer that is created, including those made inside the
        // service.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val service = Robolectric.setupService(FancyWallpaperService::class.java)
        val holder = SurfaceView(service).holder
        FancyWallpaperService.videoPath = null
        service.onCreateEngine().onSurfaceCreated(holder)
        // With no videoPath, a new surface creates no player.
        assertTrue(players.isEmpty())

        val path = dir + "purple.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        FancyWallpaperService.videoPath = path
        val engine = service.onCreateEngine()
        engine.onSurfaceCreated(holder)
        val player = shadowOf(players.single())
        assertTrue(players.single().isLooping)
        assertEquals(0f, player.leftVolume)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // Hiding the wallpaper pauses the player, showing it starts it again, and destroying the
        // surface releases it (END).
        engine.onVisibilityChanged(false)
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        engine.onVisibilityChanged(true)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        engine.onSurfaceDestroyed(holder)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
        // a video that can't be read leaves the engine with no player
        FancyWallpaperService.videoPath = dir + "gone.mp4"
        ShadowMediaPlayer.addException(DataSource.toDataSource(dir + "gone.mp4"), IOException("gone"))
        service.onCreateEngine().onSurfaceCreated(holder)
        // A path that throws on read leaves its player released in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
    }
}
