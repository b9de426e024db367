/*
 * Shows the followed-dynamic feed from FollowModel in a RecyclerView inside a pull-to-refresh
 * layout, with a LoadingStatusLayout covering the empty and error states. initDatas subscribes to
 * the model's result and starts the first load. A pull refresh and the error-state retry both call
 * loadData again, so every outcome arrives through that one observer. The observer touches the
 * lateinit views, so initViews in initUI must have run before a result is delivered.
 */
package com.tencent.tv.qie.usercenter.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.usercenter.follow.adapter.DynamicAdapter
import com.tencent.tv.qie.usercenter.follow.viewmodel.FollowModel
import com.tencent.tv.qie.util.ViewModelProviders

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout

class DynamicFragment : SoraFragment() {
    /**
     * Lazy, so the model is looked up through ViewModelProviders.of(this) only on first use and
     * reused afterwards.
     */
    private val mModel by lazy { createModel() }

    private val mAdapter by lazy { createAdapter() }

    private val mLayoutManager by lazy { createLayoutManager() }

    /**
     * Assigned in initViews; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRvDynamic: RecyclerView
    private lateinit var mRefreshLayout: CustomSmoothRefreshLayout
    private lateinit var mLoadingLayout: LoadingStatusLayout

    private fun createAdapter(): DynamicAdapter {
        return DynamicAdapter()
    }

    private fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mActivity)
    }

    private fun createModel(): FollowModel {
        return ViewModelProviders.of(this)[FollowModel::class.java]
    }

    private fun initViews(viewRoot: View) {
        mRvDynamic = viewRoot.findViewById(R.id.mRvDynamic)
        mRefreshLayout = viewRoot.findViewById(R.id.mRefreshLayout)
        mLoadingLayout = viewRoot.findViewById(R.id.mLoadingLayout)
    }

    private fun loadData() {
        // Only asks the model to load; the outcome comes back through the observer registered in
        // initDatas.
        mModel.loadDynamicData()
    }

    override fun initDatas() {
        mModel.getFollowDynamicResult().observe(this) { result ->
            if (result != null && result.error == 0) {
                if (result.data.isNullOrEmpty()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                } else {
                    mAdapter.setNewData(result.data)
                    mLoadingLayout.setGone()
                }
            } else {
                // only show the error state when nothing is displayed yet
                if (mAdapter.data.isEmpty()) {
                    // The retry callback restores the placeholder image before requesting the data
                    // again.
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                        mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
                        loadData()
                    }
                }
            }
            // Runs for success and failure alike, so the refresh header is released after every
            // result.
            mRefreshLayout.refreshComplete()
        }
        loadData()
    }

    override fun initUI() {
        val view = requireView()
        initViews(view)
        mRvDynamic.layoutManager = mLayoutManager
        // With no item animator, replacing the list through setNewData is drawn without change
        // animations.
        mRvDynamic.itemAnimator = null
        mAdapter.bindToRecyclerView(mRvDynamic)
        val headerView = BicycleLoadingLayout(activity)
        // The header gets 16dp of padding above and below its content.
        headerView.setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f))
        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        // Keeps the refresh header shown while loadData is in flight, until refreshComplete is
        // called from the observer.
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {
                loadData()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dynamic)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // When the page becomes visible with nothing loaded yet, the loading layout shows the
        // dynamic placeholder image.
        if (isVisibleToUser && mAdapter.data.isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
        }
    }

}
