/*
 * Gives each subclass a fixed setup order: its view binding is stored and returned as the view,
 * then initView, initListener and initData run once the view exists, and masterModel is shared
 * with the host activity.
 */
package com.android.wallpaper.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.android.wallpaper.model.MainViewModel

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    // 使用属性委托获取 Activity 作用域的 ViewModel 实例
    val masterModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView, so reading it earlier throws, since it is lateinit.
     */
    lateinit var bind: T

    abstract fun bindLayout(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = bindLayout(inflater, container)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed order, so listeners see configured views and data loads last.
        initView()
        initListener()
        initData()
    }

    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()
}
