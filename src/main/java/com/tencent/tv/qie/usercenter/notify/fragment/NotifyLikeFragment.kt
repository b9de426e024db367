/*
 * Shows the paged list of like notifications with the same flow as NotifyCommentFragment. Requests
 * go to loadLikeNotifyData, the adapter is built with 1 instead of 0, and the click event and
 * empty view use like-specific values. onViewCreatedForKotlin wires load-more, clicks and the
 * listData observer before requesting page 1, and only the observer updates the list. mPage moves
 * up before a request and back down after a failed later page, and mNext holds the size of the
 * last successful page for the load-more check.
 */
package com.tencent.tv.qie.usercenter.notify.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.dynamic.activity.TimeLineActivity
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.usercenter.notify.adapter.NotifyCommentAdapter
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import com.tencent.tv.qie.usercenter.notify.viewmodel.NotifyModel
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Objects

import tv.douyu.base.view.CustomLoadMoreView

class NotifyLikeFragment : SoraFragment() {

    /**
     * Assigned in initViews; because it is lateinit, any access before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notify_list: RecyclerView

    private var adapter: NotifyCommentAdapter? = null
    private var mNotifyList: MutableList<NotifyMsgItemBean>? = null
    private val mNotifyModel: NotifyModel by lazy { ViewModelProviders.of(this).get(NotifyModel::class.java) }
    private var mPage = 1
    /**
     * Size of the last successful page; it starts at 0, so load-more ends immediately if triggered
     * before the first response.
     */
    private var mNext = 0
    private var mIsFirstLoading = true
    companion object {
        fun newInstance(): NotifyLikeFragment {
            // Unlike NotifyCommentFragment.newInstance, no arguments Bundle is attached here.
            return NotifyLikeFragment()
        }
    }

    private fun initViews(view: View)
    {
        notify_list=view.findViewById(R.id.notify_list)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_notify_comment)
    }

    private fun loadingMsg()
    {
        mNotifyModel.loadLikeNotifyData(mPage)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        mNotifyList = ArrayList()
        // The adapter starts on the empty list, with 1 where the comment fragment passes 0.
        adapter = NotifyCommentAdapter(1,R.layout.item_news_notify, mNotifyList!!)
        notify_list.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        notify_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(notify_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())

        adapter?.setOnLoadMoreListener({
            // A short page ends paging: 7 rows calls loadMoreEnd, while a full 20 rows raises
            // mPage, for example from 2 to 3, and requests that page.
            if (mNext < 20) {
                adapter?.loadMoreEnd(true)
            } else {
                mPage++
                loadingMsg()
            }
        }, notify_list)

        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getItem(position)?.lint_app_type == 5) {
                if (!adapter?.getItem(position)?.newsId.isNullOrEmpty()
                    && !adapter?.getItem(position)?.newsType.isNullOrEmpty()) {
                    MobclickAgent.onEvent(mActivity, "feeds_notice_like_click")
                    NewsListAdapter.newsJump(mActivity, position, adapter?.getItem(position)?.newsId,adapter?.getItem(position)?.newsType?.toInt(),null,"消息中心")
                }
            }else if (adapter?.getItem(position)?.lint_app_type == 6) {
                val intent = Intent()
                intent.putExtra("isRecorder", false)
                intent.putExtra("uid", adapter?.getItem(position)?.anchor)
                intent.putExtra("tid", adapter?.getItem(position)?.moment_id)
                intent.putExtra("is_repeat",1)
                intent.putExtra("entry","消息中心")
                QieActivityManager.startAct(intent, TimeLineActivity::class.java)
            }
        }

        mNotifyModel.listData.observe(this, Observer {
                // Only responses with error == 0 and data change the list. An empty first page shows the
                // like-specific empty view.
                if (it != null && it.error == 0 && it.data != null) {
                    mNext=it.data.list.size
                    // A non-empty page 1 replaces the adapter data, and later pages are appended
                    // after the rows already shown.
                    if (mPage == 1) {
                        if (it.data.list.isEmpty()) {
                            adapter?.setEmptyView(R.layout.view_notify_system_empty, notify_list)
                            adapter?.emptyView?.findViewById<ImageView>(R.id.empty_view)?.setImageResource(R.drawable.icon_like_empty)
                            adapter?.emptyView?.findViewById<TextView>(R.id.tv_empty_msg)?.text = "还没有人给你点赞哦~"
                        } else {
                            adapter?.setNewData(it.data.list)
                        }
                    } else {
                        adapter?.addData(it.data.list)
                    }
                    mIsFirstLoading = false
                    adapter?.loadMoreComplete()
                }else{
                    mIsFirstLoading = false
                    if (mPage > 1) {
                        mPage--
                    }
                    adapter?.loadMoreFail()
                }
            })
        loadingMsg()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only delegates to the base class.
        super.setUserVisibleHint(isVisibleToUser)
    }
}
