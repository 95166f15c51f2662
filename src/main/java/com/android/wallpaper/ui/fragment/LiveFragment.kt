/*
 * Shows video wallpapers in a two-column grid, and tapping one shows an ad before opening a
 * preview with a shared-element transition. The video list is read on an IO thread only when the
 * adapter is empty, then passed to the adapter on the main thread.
 */
package com.android.wallpaper.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.wallpaper.adapter.ItemDecoration
import com.android.wallpaper.adapter.WallPaperAdapter
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.bean.WallPaper
import com.android.wallpaper.databinding.FragmentLiveBinding
import com.android.wallpaper.ui.activity.PreviewActivity
import com.android.wallpaper.utils.FType
import com.android.wallpaper.utils.WallpaperUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveFragment : BaseFragment<FragmentLiveBinding>() {

    /**
     * Lazy because requireContext() needs an attached fragment; first read in initView.
     */
    private val gridlayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 2) }

    val mAdapter: WallPaperAdapter by lazy { WallPaperAdapter() }


    override fun bindLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveBinding {
        return FragmentLiveBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        bind.liveRecycler.apply {
            setHasFixedSize(true)
            layoutManager = gridlayoutManager
            addItemDecoration(ItemDecoration())
            adapter = mAdapter
        }
    }

    override fun initListener() {
        mAdapter.itemClickListener = { v: View ->
            AdManager().showIn(requireActivity(), BTag.ClickI) {
                // The ad callback can run after the user leaves, so the preview only starts while
                // the fragment is at least STARTED.
                if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                    val intent = Intent(requireContext(), PreviewActivity::class.java)
                    // The clicked view's tag must hold a WallPaper, or this cast throws.
                    intent.putExtra("data", v.tag as WallPaper)
                    val options =
                        ActivityOptions.makeSceneTransitionAnimation(requireActivity(), v, "wallpaper")
                    startActivity(intent, options.toBundle())
                }
                // Loads the next ad for this tag whether or not the preview opened.
                AdManager.load(BTag.ClickI)
            }
        }
    }

    override fun initData() {
        // The adapter outlives view recreation, so returning here with data already present skips
        // the file scan.
        if (mAdapter.itemCount == 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                val data = WallpaperUtils.getFilesByType(FType.Video)
                // Adapter updates must happen on the main thread.
                withContext(Dispatchers.Main) {
                    mAdapter.addData(data)
                }
            }
        }

        masterModel.notifyPageData.observe(viewLifecycleOwner) {
        }
    }

}
