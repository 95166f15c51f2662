/*
 * Small shared helpers: dp-to-pixel conversion using the system display metrics, debug logging
 * that only happens while logEnable is true, rounded clipping for views, and reading a whole
 * InputStream into a String that is null when the read throws.
 */
package com.android.wallpaper.utils

import android.content.res.Resources
import android.graphics.Outline
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import java.io.InputStream

var logEnable = true

/**
 * Uses the system Resources rather than an app Context, so only the device density matters; for
 * example 8f at density 2.0 gives 16f.
 */
fun getPx(value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        Resources.getSystem().displayMetrics
    )
}

@JvmName("llContent")
fun ll(content: String, tag: String) = content.ll(tag)

fun String.ll(tag: String) {
    if (logEnable) {
        Log.d(tag, this)
    }
}

// Clips the view to a rounded rectangle of the given radius
fun View.corners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // width and height are read from the view each time the outline is requested, so the
            // rounding follows later size changes.
            outline?.setRoundRect(0, 0, width, height, radius)
        }
    }
    clipToOutline = true
}

fun InputStream.string(): String? {
    var result: String? = null
    try {
        // Reads to the end of the stream.
        result = String(readBytes())
    } catch (e: Throwable) {
        if (e.message == null) {
            "".ll("testtest")
        }
        close()
    }
    return result
}
