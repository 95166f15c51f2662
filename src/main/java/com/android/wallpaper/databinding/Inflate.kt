package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout as a generated binding's inflate does: added to the parent only on request. */
internal inline fun <T> LayoutInflater.inflateBinding(
    layout: Int, parent: ViewGroup?, attachToParent: Boolean, bind: (View) -> T
): T {
    // attachToRoot stays false because inflating with true returns the parent, and bind needs the
    // inflated view itself.
    val root = inflate(layout, parent, false)
    // A null parent ignores attachToParent.
    if (attachToParent) parent?.addView(root)
    return bind(root)
}
