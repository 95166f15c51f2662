/*
 * Shows image wallpapers in a two-column grid and opens a preview screen when the adapter reports
 * a click on an item. The image list is read off the main thread and handed to the adapter on the
 * main thread, and only while the adapter is empty. Each click first goes through
 * AdManager.showIn, and the preview starts inside its callback. Each time
 * masterModel.notifyPageData emits, a BTag.StaticN ad is placed into picContainer.
 */
package com.android.wallpaper.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.android.wallpaper.adapter.ItemDecoration
import com.android.wallpaper.adapter.WallPaperAdapter
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.bean.WallPaper
import com.android.wallpaper.databinding.FragmentPictureBinding
import com.android.wallpaper.ui.activity.PreviewActivity
import com.android.wallpaper.utils.FType
import com.android.wallpaper.utils.WallpaperUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureFragment:BaseFragment<FragmentPictureBinding>() {
    private val gridlayoutManager by lazy {
        GridLayoutManager(requireContext(), 2)
    }

    val mAdapter by lazy {
        WallPaperAdapter()
    }

    override fun bindLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentPictureBinding {
        return FragmentPictureBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        // The lazy adapter lives as long as this fragment object, so this check stops the same
        // files from being added twice if initData runs again.
        if (mAdapter.itemCount == 0){
            lifecycleScope.launch(Dispatchers.IO) {
                val data = WallpaperUtils.getFilesByType(FType.Image)
                // addData changes the adapter that backs the RecyclerView, so it is switched back
                // to the main thread.
                withContext(Dispatchers.Main) {
                    mAdapter.addData(data)
                }
            }
        }
        masterModel.notifyPageData.observe(viewLifecycleOwner){
            showNativeAd()
        }
    }

    override fun initView() {
        bind.picRecycler.run {
            setHasFixedSize(true)
            layoutManager = gridlayoutManager
            addItemDecoration(ItemDecoration())
            adapter = mAdapter
        }
    }

    override fun initListener() {
        mAdapter.itemClickListener = {view->
            AdManager().showIn(requireActivity(), BTag.ClickI){
                // The callback may arrive after the fragment has stopped, so starting the preview
                // is skipped then, but the reload below still runs.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    startActivity(
                        Intent(requireContext(), PreviewActivity::class.java).apply {
                            // The clicked view's tag must be a WallPaper, or this cast throws.
                            putExtra("data", view.tag as WallPaper)
                        }, ActivityOptions.makeSceneTransitionAnimation(requireActivity(), view, "wallpaper").toBundle())
                }
                AdManager.load(BTag.ClickI)
            }
        }
    }

    fun showNativeAd() {
        AdManager().showNa(requireActivity().lifecycle.currentState, BTag.StaticN, bind.picContainer){
            AdManager.load(BTag.StaticN)
        }
    }
}
