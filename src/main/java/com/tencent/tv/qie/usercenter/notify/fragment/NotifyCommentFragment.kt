/*
 * Shows the paged list of comment notifications and, on a row click, opens the news item or
 * timeline that the row points to. onViewCreatedForKotlin builds the adapter, wires load-more,
 * item clicks and an observer on the model's listData, then requests page 1. Each request goes
 * through loadingMsg with the current mPage, and results come back only through that observer.
 * mPage is raised before a request, and mNext keeps the size of the last successful page so the
 * load-more callback can decide whether to stop.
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

class NotifyCommentFragment : SoraFragment() {
    /**
     * Assigned in initViews; because it is lateinit, any use before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notify_list: RecyclerView
    private var adapter: NotifyCommentAdapter? = null
    private var mNotifyList: MutableList<NotifyMsgItemBean>? = null
    private val mNotifyModel: NotifyModel by lazy { ViewModelProviders.of(this).get(NotifyModel::class.java) }
    /**
     * One-based page of the latest request; it is raised before the next page is loaded.
     */
    private var mPage = 1
    /**
     * Size of the most recent successful page; it starts at 0, so a load-more triggered before any
     * response ends loading at once.
     */
    private var mNext = 0
    companion object {
        fun newInstance(): NotifyCommentFragment {
            val bundle = Bundle()
            val fragment = NotifyCommentFragment()
            fragment.arguments = bundle
            return fragment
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
        mNotifyModel.loadCommentNotifyData(mPage)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        mNotifyList = ArrayList()
        // The adapter starts on the empty list; 0 is passed here where NotifyLikeFragment passes
        // 1.
        adapter = NotifyCommentAdapter(0,R.layout.item_news_notify, mNotifyList!!)
        notify_list.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        notify_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(notify_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())

        adapter?.setOnLoadMoreListener({
            // A page shorter than 20 items is taken as the last one: a response of 12 rows ends
            // load-more, while a full 20 rows moves mPage from 1 to 2 and requests page 2.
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
                    MobclickAgent.onEvent(mActivity, "feeds_notice_reply_click")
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
            // Only responses with error == 0 and data are added to the list. Any other response on a later
            // page steps the page back and marks load-more as failed.
            if (it != null && it.error == 0 && it.data != null) {
                mNext=it.data.list.size
                // Page 1 replaces the adapter data, or shows the empty layout with a
                // comment-specific image and text when the list is empty; later pages are appended
                // after the rows already shown.
                if (mPage == 1) {
                    if (it.data.list.isEmpty()) {
                        adapter?.setEmptyView(R.layout.view_notify_system_empty, notify_list)
                        adapter?.emptyView?.findViewById<ImageView>(R.id.empty_view)?.setImageResource(R.drawable.safa)
                        adapter?.emptyView?.findViewById<TextView>(R.id.tv_empty_msg)?.text = "还没有人给你评论哦~"
                    } else {
                        adapter?.setNewData(it.data.list)
                    }
                } else {
                    adapter?.addData(it.data.list)
                }

                adapter?.loadMoreComplete()
            } else if (mPage > 1) {
                mPage--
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
