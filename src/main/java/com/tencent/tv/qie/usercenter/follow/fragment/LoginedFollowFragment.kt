/*
 * Shows the logged-in user's followed rooms in a grid, grouped under title rows. loadData asks
 * FollowModel for the list, and the observer set up in initUI flattens each group into one title
 * item plus one item per room. It then either hands them to the adapter or switches the status
 * layout to empty or error. Loading starts when the fragment becomes visible with an empty
 * adapter. A scroll listener posts whether the list has left its top, and the last state is posted
 * again each time the fragment becomes visible.
 */
package com.tencent.tv.qie.usercenter.follow.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.model.bean.LiveBean
import com.tencent.tv.qie.home.reco.bean.LiveItem
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.follow.adapter.FollowRecoAdapter
import com.tencent.tv.qie.usercenter.follow.bean.FollowRoomBean
import com.tencent.tv.qie.usercenter.follow.util.FollowItemDecoration
import com.tencent.tv.qie.usercenter.follow.viewmodel.FollowModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import kotlinx.android.synthetic.main.fragment_follow_new.*
import timber.log.Timber
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.control.adapter.home.reco.BaseMultiItem

/**
 * View types for BaseMultiItem: group title rows and room rows.
 */
private const val TYPE_TITLE = 1//主播分组名
private const val TYPE_LIVE = 2//主播信息
class LoginedFollowFragment : SoraFragment() {
    private var changColor = false
    private val mModel by lazy { ViewModelProviders.of(this).get(FollowModel::class.java) }
    val mAdapter by lazy { FollowRecoAdapter() }
    private val mLayoutManager by lazy { GridLayoutManager(mActivity, 10) }
    /**
     * Collects offline_follow rooms across every response and is never cleared here, so its size
     * counts rooms from all earlier loads.
     */
    val mTempLiveList by lazy { mutableListOf<LiveBean>() }
    fun loadData(){
        //加载关注的数据
        mModel.getFollowRoom()
    }

    override fun initUI() {
        mRvLive.layoutManager = mLayoutManager
        mRvLive.itemAnimator = null
        mRvLive.addItemDecoration(FollowItemDecoration())
        mAdapter.bindToRecyclerView(mRvLive)

        mModel.followRoomResult.observe(this, object : Observer<QieResult<FollowRoomBean>> {
            override fun onChanged(it: QieResult<FollowRoomBean>?) {
                // A null result or any non-zero error code goes to the error branch.
                if (it != null && it.error == 0) {
                    val data = it.data.data
                    val mData = mutableListOf<BaseMultiItem>()
                    if (data.onlineFollow.isNotEmpty()) {
                        val liveData = mutableListOf<LiveBean>()
                        for (item in data.onlineFollow) {
                            // Groups without rooms get no title row.
                            if (item.data.isEmpty()) continue
                            mData.add(BaseMultiItem(TYPE_TITLE, item.title))
                            item.data.forEachIndexed { index, liveBean ->
                               if(TextUtils.equals(item.cateId,"offline_follow") && mTempLiveList.size%2!=0){
                                   mData.add(BaseMultiItem(TYPE_LIVE, LiveItem(liveBean,""
                                       ,(index + 1) %2)))
                               }else{
                                   mData.add(BaseMultiItem(TYPE_LIVE, LiveItem(liveBean,"",index % 2)))
                               }
                                if(TextUtils.equals(item.cateId,"offline_follow")){
                                    liveData.add(liveBean)
                                }
                            }
                        }
                        // Added only after the loop, so the parity check above sees the count from
                        // earlier responses, not from this one.
                        mTempLiveList.addAll(liveData)
                    }
                    // Empty when there are no groups or only empty ones, which shows the empty
                    // status instead of clearing the list.
                    if (!mData.isNullOrEmpty()) {
                        mAdapter.setNewData(mData)
                        mLoadingLayout.setGone()
                    } else
                        mLoadingLayout.setLoadingStatus(
                            LoadingStatusLayout.Status.LOADING_EMPTY,
                            null
                        )
                } else {
                    if (mAdapter.data.isEmpty()) {//没数据才显示错误
                        mLoadingLayout.setLoadingStatus(
                            LoadingStatusLayout.Status.LOADING_ERROR,
                            object : LoadingStatusLayout.OnRefreshDataInterface {
                                override fun onRefreshData() {
                                    // Retry restores the placeholder before loading again,
                                    // matching what onVisibleToUserChanged does.
                                    mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_logined_follow_list)
                                    loadData()
                                }
                            })
                    }
                }
            }
        })

        mRvLive.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Posts only when the ability to scroll up changes, that is on leaving or
                // returning to the top. The check runs on scroll state changes, not on every
                // scrolled pixel.
                if (changColor != mRvLive.canScrollVertically(-1)) {
                    changColor = mRvLive.canScrollVertically(-1)
                    QieBaseEventBus.post("change_indicator_background_event", changColor)
                }
                Timber.d("是否到顶$changColor")
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout into mRootView, which is what gets returned.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_follow_new)

        return mRootView
    }

    override fun onVisible() {
        // Reposts the stored state so the indicator matches this page whenever it is shown again.
        QieBaseEventBus.post("change_indicator_background_event", changColor)
    }
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser && mAdapter.data.isEmpty()) {//对用户可见且数据为空，加载默认背景图
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_logined_follow_list)
            // Once the adapter has items, becoming visible again does not reload.
            loadData()
        }
    }

}
