/*
 * Hosts the picture, VPN and live pages as three fragments in one container and switches between
 * them by hiding and showing, never by replacing. The current page index is kept in currPage and
 * posted to observers through model.notifyPageData, which also carries values outside 0–2 as
 * separate signals. On the first resume a guide dialog may request the VPN permission through
 * vpnLauncher. setSkipLoading(true) is set before the system screen opens and cleared in the
 * launcher callback. Tab switches chosen by the user may show an interstitial ad after a short
 * delay.
 */
package com.android.wallpaper.ui.activity

import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.app.LifeCallback
import com.android.wallpaper.databinding.ActivityMainBinding
import com.android.wallpaper.model.MainViewModel
import com.android.wallpaper.ui.dialog.GuideDialog
import com.android.wallpaper.ui.fragment.LiveFragment
import com.android.wallpaper.ui.fragment.PictureFragment
import com.android.wallpaper.ui.fragment.VPNFragment
import com.android.wallpaper.utils.Analytics
import com.superfancy.paper.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : Base<ActivityMainBinding>() {

    override val bind by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Page index: 0 is picture, 1 is VPN and 2 is live, matching the branches in changePage.
     */
    var currPage: Int = 0
    val model: MainViewModel by viewModels()
    // A recreated activity gets back the pages that the fragment manager restored.
    private val pictureFragment by lazy {
        supportFragmentManager.fragments.firstNotNullOfOrNull { it as? PictureFragment } ?: PictureFragment()
    }
    private val vpnFragment by lazy {
        supportFragmentManager.fragments.firstNotNullOfOrNull { it as? VPNFragment } ?: VPNFragment()
    }
    private val liveFragment by lazy {
        supportFragmentManager.fragments.firstNotNullOfOrNull { it as? LiveFragment } ?: LiveFragment()
    }


    /**
     * The colors and icons are loaded once and reused on every switch. The selected tab gets
     * accentColor and its "_on" icon, and the other tabs get accentGrayColor and their plain
     * icons.
     */
    private val accentColor by lazy {
        ContextCompat.getColor(this, R.color.accent)
    }
    private val accentGrayColor by lazy {
        ContextCompat.getColor(this, R.color.accent_gray)
    }
    private val picDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_picture)
    }
    private val picOnDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_picture_on)
    }
    private val vpnDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_vpn)
    }
    private val vpnOnDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_vpn_on)
    }
    private val liveDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_live)
    }
    private val liveOnDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_live_on)
    }

    override fun initView() {
        // All three fragments are added once (restored ones are already added) and two are hidden,
        // so later switches only change visibility. allowStateLoss stops a crash if this commit
        // runs after the state is saved.
        supportFragmentManager.commit(allowStateLoss = true) {
            // Only pictureFragment is checked, because all three are always added together in this
            // block.
            if (!pictureFragment.isAdded) {
                add(R.id.main_container, pictureFragment, "locked")
                add(R.id.main_container, vpnFragment, "locked")
                add(R.id.main_container, liveFragment, "installed")
            }
            show(pictureFragment)
            hide(vpnFragment)
            hide(liveFragment)
        }
        // Matches the fragment shown above, so the first changePage(0, …) call returns early.
        currPage = 0
        model.notifyPageData.value = currPage
        // Waiting for the resumed state keeps the dialog from being shown after the activity state
        // is saved.
        lifecycleScope.launchWhenResumed {
            GuideDialog({
                Analytics.event("wind_2")
                // null when the VPN permission has already been granted
                val intent = VpnService.prepare(this@MainActivity)
                if (intent != null) {
                    setSkipLoading(true)
                    vpnLauncher.launch(intent)
                    Analytics.event("p_1")
                } else {
                    it.dismiss()
                    changePage(1, supportFragmentManager.beginTransaction(), false)
                    // -11 is not a page index; observers receive it as a separate signal.
                    model.notifyPageData.value = -11
                }
                // Cleared on both paths of the first callback.
                model.guideDialogVisible = false
            }, {
                Analytics.event("wind_3")
                // 3 is also outside the page range and is posted only from the second callback.
                model.notifyPageData.value = 3
            }).show(this@MainActivity.supportFragmentManager, "guide")
            Analytics.event("wind_1")
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val vpnLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setSkipLoading(false)
        // Only RESULT_OK logs an event. Any other result just clears skip-loading, and no result
        // switches the page here.
        when (it.resultCode) {
            RESULT_OK -> {
                Analytics.event("p_2")
            }
        }
    }

    override fun initListener() {
        bind.mainPic.setOnClickListener(PictureTabClickListener(this))
        // Only the VPN tab calls changePage directly. It uses a fresh transaction and asks for an
        // ad.
        bind.mainVpn.setOnClickListener {
            changePage(1, supportFragmentManager.beginTransaction(), true)
        }
        bind.mainLive.setOnClickListener(LiveTabClickListener(this))
    }

    /**
     * The caller supplies the transaction, and each page branch commits it. Example: calling
     * changePage(2, t, true) while on page 0 highlights the live tab, shows liveFragment, sets
     * currPage to 2, posts 2, and then schedules the ad.
     */
    fun changePage(page: Int, transaction: FragmentTransaction, showAd: Boolean) {
        // While interceptData is true, every switch is ignored. The value must be non-null before
        // any call, because !! throws on null.
        if (model.interceptData.value!!) return
        // Tapping the tab that is already selected does nothing, and no ad is shown.
        if (currPage == page) return
        when (page) {
            0 -> {
                bind.apply {
                    mainTitle.setImageResource(R.drawable.ic_title)
                    mainPic.setTextColor(accentColor)
                    mainPic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, picOnDrawable, null, null
                    )
                    mainVpn.setTextColor(accentGrayColor)
                    mainVpn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, vpnDrawable, null, null
                    )
                    mainLive.setTextColor(accentGrayColor)
                    mainLive.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, liveDrawable, null, null
                    )
                    // Each branch hides the other two fragments and shows its own, so exactly one
                    // of the three is visible.
                    with(transaction) {
                        hide(liveFragment)
                        hide(vpnFragment)
                        show(pictureFragment)
                    }
                    transaction.commitAllowingStateLoss()
                }
            }

            1 -> {
                bind.apply {
                    // Only the VPN page uses the ic_booster title; the other two pages use
                    // ic_title.
                    mainTitle.setImageResource(R.drawable.ic_booster)
                    mainPic.setTextColor(accentGrayColor)
                    mainPic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, picDrawable, null, null
                    )
                    mainVpn.setTextColor(accentColor)
                    mainVpn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, vpnOnDrawable, null, null
                    )
                    mainLive.setTextColor(accentGrayColor)
                    mainLive.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, liveDrawable, null, null
                    )
                    with(transaction) {
                        hide(liveFragment)
                        hide(pictureFragment)
                        show(vpnFragment)
                    }
                    transaction.commitAllowingStateLoss()
                }
            }

            2 -> {
                bind.apply {
                    mainTitle.setImageResource(R.drawable.ic_title)
                    mainPic.setTextColor(accentGrayColor)
                    mainPic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, picDrawable, null, null
                    )
                    mainVpn.setTextColor(accentGrayColor)
                    mainVpn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, vpnDrawable, null, null
                    )
                    mainLive.setTextColor(accentColor)
                    mainLive.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, liveOnDrawable, null, null
                    )
                    with(transaction) {
                        hide(pictureFragment)
                        hide(vpnFragment)
                        show(liveFragment)
                    }
                    transaction.commitAllowingStateLoss()
                }
            }
        }
        // Set after the switch so that observers receive the new index.
        currPage = page
        model.notifyPageData.value = currPage
        if (showAd) {
            // Runs in lifecycleScope, so destroying the activity during the 200 ms delay cancels
            // the ad. After the show call, another load is requested for the same tag.
            lifecycleScope.launch {
                delay(200)
                AdManager().showIn(this@MainActivity, BTag.SwitchI, null)
                AdManager.load(BTag.SwitchI)
            }
        }
    }

    override fun initData() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The activity is not finished, so its fragments and currPage survive until the task
        // returns to the foreground.
        moveTaskToBack(true)
    }

    override fun onRestart() {
        super.onRestart()
        // Only when LifeCallback.count is 0, the current page is posted again 200 ms after
        // resuming, so observers refresh without a page change.
        if (LifeCallback.count == 0) {
            lifecycleScope.launchWhenResumed {
                delay(200)
                model.notifyPageData.value = currPage
                Analytics.event("firstpage")
            }
        }
    }
}
