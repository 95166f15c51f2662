/*
 * Holds the shared ad board data and one LocalPosition per ad tag. It also decides whether the
 * show or click limit has been reached.
 */
package com.android.wallpaper.ads

import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.ads.entity.Board
import com.android.wallpaper.ads.entity.BoardConfig
import com.android.wallpaper.utils.SP

object DataManager {
    var boardList: List<Board>? = null

    var boardConfig: BoardConfig? = null

    val localPositionList = mutableListOf(
        LocalPosition(BTag.LoadingI),
        LocalPosition(BTag.ClickI),
        LocalPosition(BTag.OperationI),
        LocalPosition(BTag.ResultN),
        LocalPosition(BTag.VpnN),
        LocalPosition(BTag.ConnectI),
        LocalPosition(BTag.StaticN),
        LocalPosition(BTag.LiveN),
        LocalPosition(BTag.SwitchI),
    )

    /**
     * The !! throws if no position has this tag; each tag listed above resolves.
     */
    fun get(tag: BTag): LocalPosition = localPositionList.find { it.bTag == tag }!!

    fun isLimited(): Boolean {
        // Without a loaded config, no limit applies.
        if (boardConfig == null)
            return false
        // Either counter alone is enough. For example, with config show 10 and SP.show 10, this
        // returns true even when clicks are under the limit.
        return SP.show >= boardConfig!!.show || SP.click >= boardConfig!!.click
    }
}
