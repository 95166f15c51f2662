/*
 * Shared counters and the cold-launch flag, exposed as plain static fields.
 */
package com.android.wallpaper.app

/**
 * activity lifecycle counters
 */
object LifeCallback {
    @JvmField
    var taskCount = 0
    @JvmField
    var count = 0
    @JvmField
    var isColdLaunch = true
}
