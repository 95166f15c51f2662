/*
 * Loads ads into per-tag cache slots held by DataManager and later shows them, either full screen
 * or inside a given container. The companion's load decides whether a fetch is needed and, if so,
 * runs one coroutine that tries the board's ids in order and stores the first success in the slot.
 * showIn and showNa only take what is already cached, clear the slot, and set lastRefreshTime once
 * the ad is shown. SP keeps running show and click counts.
 */
package com.android.wallpaper.ads

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.android.wallpaper.ads.entity.AdId
import com.android.wallpaper.ads.entity.AdmobI
import com.android.wallpaper.ads.entity.AdmobN
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.ads.entity.BaseAd
import com.android.wallpaper.utils.SP
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.superfancy.paper.R
import com.android.wallpaper.databinding.LayoutNativeAdSmallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdManager {
    companion object {
        /**
         * Starts six loads as child coroutines on the main thread; each one returns early on its
         * own if its slot is cached or already loading.
         */
        fun preloadAd() {
            GlobalScope.launch(Dispatchers.Main) {
                launch { load(BTag.ClickI) }
                launch { load(BTag.OperationI) }
                launch { load(BTag.VpnN) }
                launch { load(BTag.StaticN) }
                launch { load(BTag.LiveN) }
                launch { load(BTag.SwitchI) }
            }
        }

        @JvmStatic
        fun load(bTag: BTag): Job? {
            val board = DataManager.boardList?.find {
                it.tag == bTag.name.lowercase()
            } ?: return null

            val position = DataManager.get(bTag)

            // The limit is checked before the cache, so while limited the caller gets null even if
            // a cached ad exists.
            if (DataManager.isLimited()) {
                bTag.print("--------------limited------------------")
                return null
            }

            if (position.hasCache) {
                bTag.print("--------------has caches------------------")
                return position.loader
            }

            // Returning the active job avoids a second concurrent request for the same slot.
            position.loader?.let {
                if (it.isActive) {
                    bTag.print("--------------has loading------------------")
                    return position.loader
                }
            }

            return GlobalScope.launch(Dispatchers.Main) {
                bTag.print("<<<<<<<<<<<<<<<<<start>>>>>>>>>>>>>>>>>>")
                var code: Int?
                var baseAd: BaseAd? = null
                // 依次遍历广告位配置的广告id
                var adId: AdId? = null
                // Ids are tried in list order, and only the first one that succeeds is kept. The
                // ids after it are never requested.
                for (id in board.ids) {
                    bTag.print("start load ---> id: ${id.id} priority: ${id.priority}")
                    // The last character of the enum name picks the format. SwitchI builds an
                    // AdmobI, VpnN builds an AdmobN, and any other ending gives a null code, which
                    // counts as a failure.
                    when(bTag.name.last()) {
                        'I' -> {
                            baseAd = AdmobI(id.id, id.priority)
                            code = AdmobLoader().forInterstitial(baseAd)
                        }
                        'N' -> {
                            baseAd = AdmobN(id.id, id.priority)
                            code = AdmobLoader().forNative(baseAd)
                        }
                        else -> code = null
                    }
                    // 检查加载结果, 257 表示加载成功
                    if (code != null && code == 257) {
                        adId = id
                        break
                    } else {
                        bTag.print("load failed ---> error code: $code")
                    }
                }

                // If every id fails, or the board has no ids, the slot's cache is left as it was.
                if (adId == null) {
                    bTag.print("<<<<<<<<<<<<<<<<<end>>>>>>>>>>>>>>>>>>")
                    return@launch
                }

                // 广告位缓存 并设置缓存时间
                baseAd!!.asCacheTime = System.currentTimeMillis()
                // asCacheTime uses wall-clock millis, while lastRefreshTime elsewhere uses
                // elapsedRealtime.
                position.cache = baseAd
                bTag.print("load succeed ---> id: ${adId.id} priority: ${adId.priority}")
                bTag.print("<<<<<<<<<<<<<<<<<end>>>>>>>>>>>>>>>>>>")
            }.also { position.loader = it }
        }
    }

    /**
     * Every early exit calls onClose, so the caller's flow continues even when no ad is shown.
     * Only SwitchI is subject to the refresh-interval gate here.
     */
    fun showIn(master: FragmentActivity, bTag: BTag, onClose: (() -> Unit)?) {
        val position = DataManager.get(bTag)

        if (bTag == BTag.SwitchI && !position.isCanRefresh()) {
            onClose?.invoke()
            return
        }

        if (position.checkEnable(master.lifecycle.currentState).not()
            ) {
            onClose?.invoke()
            return
        }

        // The slot is emptied before showing, so a cached ad object is handed out once.
        val baseAd = if (position.hasCache) position.cache.also { position.cache = null } else null

        val ad = baseAd as AdmobI? ?: run {
            onClose?.invoke()
            return
        }

        // onClose runs on dismissal or on show failure, not when the ad appears.
        ad.ad.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdClicked() {
                SP.click = SP.click + 1
            }

            override fun onAdDismissedFullScreenContent() {
                onClose?.invoke()            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                bTag.print("show failed --- error code: ${adError.code}")
                onClose?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                SP.show = SP.show + 1
                bTag.print("show succeed --- id: ${ad.id} priority: ${ad.priority}")
            }
        }

        ad.ad.show(master)
        // This is set as soon as show is requested, whatever the callbacks report later.
        position.lastRefreshTime = SystemClock.elapsedRealtime()
    }

    /**
     * Unlike showIn, the refresh gate here applies to every tag, and onClose is also called after
     * a successful bind.
     */
    fun showNa(state: Lifecycle.State, bTag: BTag, adContainer: ViewGroup, onClose: (() -> Unit)?) {
        val position = DataManager.get(bTag)

        if (position.isCanRefresh().not()) {
            onClose?.invoke()
            return
        }

        if (position.checkEnable(state).not()
            ) {
            return
        }

        val baseAd = if (position.hasCache) position.cache.also { position.cache = null } else null

        val ad = baseAd as AdmobN? ?: run {
            onClose?.invoke()
            return
        }

        bTag.print("show succeed --- id: ${ad.id} priority: ${ad.priority}")

        // Clearing the container first makes a repeated call replace the previous ad view instead
        // of stacking another one.
        adContainer.removeAllViews()
        adContainer.background = null
        val adView = LayoutInflater.from(adContainer.context).inflate(R.layout.layout_native_ad_small, adContainer, false)
        adContainer.addView(adView)
        val binding = LayoutNativeAdSmallBinding.bind(adView)

        // This cast requires the root of layout_native_ad_small to be a NativeAdView.
        val nativeAdView = adView as NativeAdView
        val nativeAd = ad.ad

        val iconView = binding.adIcon
        nativeAdView.iconView = iconView
        // Each asset view is made visible only when that asset is present. Otherwise its
        // visibility stays as the layout defines it.
        nativeAd.icon?.drawable?.run {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(this)
        }

        val headView = binding.adHeadline
        nativeAdView.headlineView = headView
        nativeAd.headline?.run {
            headView.visibility = View.VISIBLE
            headView.text = this
        }

        val bodyView = binding.adBody
        nativeAdView.bodyView = bodyView
        nativeAd.body?.run {
            bodyView.visibility = View.VISIBLE
            bodyView.text = this
        }

        val ctaView = binding.adCall
        nativeAdView.callToActionView = ctaView
        nativeAd.callToAction?.run {
            ctaView.visibility = View.VISIBLE
            ctaView.text = this
        }

        // setNativeAd is called after all asset views are registered on nativeAdView.
        nativeAdView.setNativeAd(nativeAd)
        position.lastRefreshTime = SystemClock.elapsedRealtime()

        SP.show = SP.show + 1
        onClose?.invoke()
    }
}
