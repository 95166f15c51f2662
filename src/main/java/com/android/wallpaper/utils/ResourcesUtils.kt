/*
 * Publishes a local file to the shared media store so it appears in the gallery. The path-only
 * insert creates a row named after the file in the image or video collection, then passes its Uri
 * to the Uri overload. That overload copies the bytes on an IO coroutine and reports through the
 * callback: 0 when no row was made, 1 once every byte is written, and -1 when anything throws. The
 * callback runs on the IO thread, not on the caller's thread.
 */
package com.android.wallpaper.utils

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import com.android.wallpaper.app.App
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ResourcesUtils {

    /**
     * Makes the gallery entry of the file, in images or videos by its type, and copies the file
     * into it.
     */
    fun insert(path: String, fType: FType, completeCallback: (Int) -> Unit) {
        val collection = if (fType == FType.Image) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name) }
        // ContentResolver.insert may return null, and the overload turns that into the 0 result.
        insert(App.getApp().contentResolver.insert(collection, values), path, completeCallback)
    }

    fun insert(uri: Uri?, path: String, completeCallback: (Int) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            if (uri == null) {
                completeCallback(0)
            } else {
                var inputStream: FileInputStream? = null
                var os: OutputStream? = null
                try {
                    // A source that can't be opened is an error like any other: -1.
                    inputStream = FileInputStream(File(path))
                    // 第二步：根据IO流的读取方向，获取ContentResolver操作状态流
                    os = App.getApp().contentResolver.openOutputStream(uri)
                    // 第三步：IO流读取，写入操作
                    val buff = ByteArray(1024)
                    var len = 0
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte file is
                    // written as 1024, 1024 and 452 bytes.
                    do {
                        len = inputStream.read(buff)
                        if (len != -1) {
                            os!!.write(buff, 0, len)
                            os.flush()
                        }
                    } while (len != -1)
                    completeCallback(1)
                    // 第四步：关闭流
                    inputStream.close()
                    os!!.close()
                } catch (e: Throwable) {
                    // Closes both streams and swallows any close failure, so the -1 callback still
                    // runs.
                    runCatching { inputStream?.close(); os?.close() }
                    completeCallback(-1)
                    if (e.localizedMessage == null) {
                        " write file error".ll("ResourcesResolver")
                    }
                }
            }
        }
    }
}
