/*
 * Unpacks the bundled wallpaper assets into app storage and lists them as WallPaper items.
 * initWallpaperResource sets destDirs to a wallpaper folder under filesDir, then walks the asset
 * tree and launches one IO coroutine for each file not yet copied. getAllFilesName lists that
 * folder and caches the names in allFilesName; each finished copy clears the cache, so the next
 * call lists the folder again. getFilesByType splits the names into images and videos and returns
 * them in random order. Until initWallpaperResource's coroutine has set destDirs, nothing is
 * listed.
 */
package com.android.wallpaper.utils

import android.text.TextUtils
import com.android.wallpaper.app.App
import com.android.wallpaper.bean.WallPaper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WallpaperUtils {

    @JvmField
    var allFilesName: MutableList<String>? = null
    @JvmField
    var destDirs: String? = null

    /**
     * Recurses through the asset tree. A path whose listing is non-empty is treated as a
     * directory, created under dir, and each entry is visited in turn. A path whose listing is
     * empty is copied as a single file to dir.
     */
    fun copyAssets(oldPath: String, dir: String) {
        val assets = App.getApp().applicationContext.assets
        val files = assets.list(oldPath)

        if (files != null) {
            if (files.isNotEmpty()) {
                val destDir = File(dir)
                if (!destDir.exists()) {
                    destDir.mkdirs()
                }
                for (file in files) {
                    val sourcePath = "$oldPath/$file"
                    val destPath = "$dir/$file"

                    copyAssets(sourcePath, destPath)
                }
                return
            }
            // Existing files are never overwritten, so updated assets are not recopied over older
            // copies; a copy that fails is deleted, so the next start copies it again.
            val file = File(dir)
            if (!file.exists()) {
                GlobalScope.launch(Dispatchers.IO) {
                    val inputStream = assets.open(oldPath)
                    val outputStream = FileOutputStream(file)
                    try {
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file.delete()
                    } finally {
                        outputStream.flush()
                        inputStream.close()
                        outputStream.close()
                        // A listing taken while this file was being copied is dropped.
                        allFilesName = null
                    }
                }
            }
        }
    }

    fun getAllFilesName(): List<String>? {
        // A non-empty cached list is returned as it is; an empty cache falls through, and the
        // folder is listed again.
        allFilesName?.let {
            if (it.isNotEmpty()) {
                return@getAllFilesName it
            }
        }

        if (TextUtils.isEmpty(destDirs)) {
            return null
        }

        val destDir = File(destDirs)
        if (destDir.exists() && destDir.isDirectory) {
            val fileList = destDir.listFiles()
            if (fileList == null) {
                return null
            } else {
                val names = mutableListOf<String>()
                // The list is cached before it is filled, and names are added in the order
                // listFiles returns them.
                allFilesName = names

                fileList.forEach {
                    names.add(it.name)

                }
                return names
            }
        } else {
            return null
        }
    }

    fun getFilesByType(type: FType): List<WallPaper> {
        val photos = mutableListOf<WallPaper>()
        val names = getAllFilesName()
        // A null or empty listing gives an empty result, not null.
        val filterList = if (names.isNullOrEmpty()) {
            mutableListOf()
        } else {
            when (type) {
                FType.Image -> names.filter { isImage(it) }
                FType.Video -> names.filter { !isImage(it) }
            }
        }

        filterList.forEach {
            // destDirs ends with a slash, so this joins its folder path and the file name
            // directly.
            photos.add(WallPaper(destDirs + it, type))
        }
        photos.shuffle()
        return photos
    }

    fun isImage(name: String): Boolean {
        val temp = name.lowercase()
        // Checks only how the lowercased name ends, so PHOTO.JPG counts as an image; every other
        // name goes to the video list.
        return temp.endsWith("png") || temp.endsWith("jpg") || temp.endsWith("jpeg")
    }

    fun initWallpaperResource() {
        GlobalScope.launch(Dispatchers.IO) {
            destDirs = App.getApp().filesDir.path + "/wallpaper/"
            copyAssets("wallpaper", destDirs!!)
        }
    }
}
