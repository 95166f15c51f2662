/*
 * Enumerates placement tags; print passes the content and the constant's name to ll.
 */
package com.android.wallpaper.ads.entity

import com.android.wallpaper.utils.ll

/**
 * board tag
 */
enum class BTag {
    LoadingI,
    ClickI,
    OperationI,
    ResultN,
    ConnectI,
    VpnN,
    StaticN,
    LiveN,
    SwitchI;

    fun print(content: String) {
        ll(content, name)
    }
}
