/*
 * Shows the dynamics feed in a pull-to-refresh list backed by a FollowModel view model. Loads
 * start in three cases: the tab becomes visible with an empty adapter, the user pulls to refresh,
 * or the user taps retry on the error page. Each load goes through loadDynamic. Results return
 * through the model's liveResult and error LiveData. These fill the adapter, switch the loading
 * layout between empty, error and hidden, and end the refresh animation.
 */
package tv.douyu.view.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.fragment_dynamic.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.control.adapter.DynamicAdapter
import tv.douyu.user.model.DynamicAnchorBean
import tv.douyu.user.model.FollowModel

class DynamicFragment : SoraFragment() {
    private val mModel by lazy { ViewModelProviders.of(this).get(FollowModel::class.java) }
    private val mAdapter by lazy { DynamicAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(mActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dynamic)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Only an empty list triggers a load, so returning to a tab that already shows data
            // does not refetch.
            if (mAdapter.data.isEmpty()) {
                // 前台Tab切换时第一次加上空页面占位背景图
                mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
                loadDynamic()
            }
        }
    }

    override fun initUI() {
        mRvDynamic.layoutManager = mLayoutManager
        mRvDynamic.itemAnimator = null
        mAdapter.bindToRecyclerView(mRvDynamic)
        val headerView = BicycleLoadingLayout(activity)
        headerView.setPadding(0, PixelUtl.dp2px(context, 16f), 0, PixelUtl.dp2px(context, 16f))

        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // When items exist, the first adapter item's data is read as a list of anchors and
                // their uids are sent as a JSON array, so uids "12" and "34" give ["12","34"]. If
                // that cast or read throws, the refresh falls back to a plain load.
                if (!mAdapter.data.isEmpty()) {
                    try {
                        val lastData = mAdapter.getItem(0)?.data() as List<DynamicAnchorBean>
                        val uids = arrayListOf<String>()
                        for (bean in lastData) {
                            uids.add(bean.uid)
                        }
                        val ids = JSON.toJSONString(uids)
                        loadDynamic(ids)
                    } catch (e: Exception) {
                        loadDynamic()
                        e.printStackTrace()
                    }
                } else {
                    loadDynamic()
                }
            }
        })
    }

    override fun initDatas() {
        mModel.liveResult.observe(this, Observer { it ->
            run {
                // An empty result shows the empty state but keeps whatever the adapter already
                // held; only a non-empty result replaces the adapter data.
                if (it!!.isEmpty()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                } else {
                    mAdapter.setNewData(it)
                    mLoadingLayout.setGone()
                }
                // Runs after both branches, so the refresh header closes whenever a result
                // arrives.
                mRefreshLayout.refreshComplete()
            }
        })
        mModel.error.observe(this, Observer {
            run {
                mRefreshLayout.refreshComplete()
                // With items already on screen, an error only stops the refresh and leaves the
                // list as it was; the error page with retry appears only when nothing is shown.
                if (mAdapter.data.isEmpty()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, object : LoadingStatusLayout.OnRefreshDataInterface {
                        override fun onRefreshData() {
                            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
                            loadDynamic()
                        }
                    })
                }
            }
        })
    }

    /**
     * Called without an argument when no uid list is available; otherwise param carries the JSON
     * uid array built in onRefreshBegin.
     */
    private fun loadDynamic(param: String = "") {
        mModel.loadDynamicData(param)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
