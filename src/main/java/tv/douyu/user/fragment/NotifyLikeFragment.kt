/*
 * Shows a paged list of "like" notifications and opens the linked news item when a row is tapped.
 * The first request is made when the fragment becomes visible: requestData checks the network and
 * calls loadPage, which asks NotifyModel for the current page. Results come back through the
 * listData observer, which replaces the list for page 1 and appends for later pages. Load-more
 * advances page only while the previous response was full. The firstLoading flag, shared by these
 * paths, controls the loading prompt and whether becoming visible triggers a fetch.
 */
package tv.douyu.user.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.handmark.pulltorefresh.library.PtrRecyclerView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.user.adapter.NotifyCommentAdapter
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import tv.douyu.user.model.NotifyModel
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class NotifyLikeFragment: SoraFragment() {


    /**
     * Backing list handed to the adapter when it is built; it starts empty.
     */
    private var notifyItems: MutableList<NotifyMsgItemBean>? = null
    private var adapter: NotifyCommentAdapter? = null
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    /**
     * Item count of the latest successful response, which load-more compares with 20: a count of
     * 20 fetches the next page, while 7 ends paging.
     */
    private var lastPageSize = 0
    /**
     * One-based page index; the observer reads it to decide between replacing and appending.
     */
    private var page = 1
    /**
     * Stays true until the first response arrives, whether it succeeds or fails.
     */
    private var firstLoading = true

    /**
     * Wrapped in lazy so the ViewModel is only resolved when notifyModel is first accessed.
     */
    private val notifyModelDelegate = lazy { ViewModelProviders.of(this).get(NotifyModel::class.java) }
    private val notifyModel by notifyModelDelegate

    companion object {
        fun newInstance(): NotifyLikeFragment {
            return NotifyLikeFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_notify_comment)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        //异常布局的重刷
        val onClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                firstLoading = true
                page = 1
                requestData()
            }
        }
        promptWrapper = ListViewPromptMessageWrapper(context, onClickListener, requireView().findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView)
        notifyItems = ArrayList()
        adapter = NotifyCommentAdapter(1, R.layout.item_news_notify, notifyItems!!)
        requireView().findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Pull-to-refresh is off, so new pages come only through the adapter's load-more.
        requireView().findViewById<PtrRecyclerView>(R.id.notify_list).mode = PullToRefreshBase.Mode.DISABLED
        requireView().findViewById<PtrRecyclerView>(R.id.notify_list).setHasFixedSize(true)
        if (adapter != null) {
            adapter!!.bindToRecyclerView(requireView().findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView)
        }
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // A page shorter than 20 items is treated as the last one, so load-more is ended
                // instead of requesting more.
                if (lastPageSize < 20) {
                    adapter?.loadMoreEnd(true)
                    return
                } else {
                    // The page is incremented before the request, so the observer sees page > 1
                    // and appends. This path skips requestData, so there is no loading prompt or
                    // network check.
                    page++
                    loadPage()
                }
            }

        })
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Rows with no newsId or newsType are ignored; newsType is passed on as an Int.
                val newsId = this@NotifyLikeFragment.adapter?.getItem(position)?.newsId
                if (newsId.isNullOrEmpty()) {
                    return
                }
                val newsType = this@NotifyLikeFragment.adapter?.getItem(position)?.newsType
                if (newsType.isNullOrEmpty()) {
                    return
                }
                MobclickAgent.onEvent(mActivity, "feeds_notice_like_click")
                NewsListAdapter.newsJump(mActivity, position, newsId, newsType.toInt(), null, "消息中心")
            }
        }

        // A response with error == 0 counts as success. An empty first page shows an empty view
        // with a like-specific image and message. Any failure shows the error prompt, whichever
        // page was requested.
        notifyModel.listData.observe(this, Observer<QieResult<NotifyMsgBean>> {
            if (it?.error == 0) {
                lastPageSize = it.data.list.size
                if (page == 1) {
                    if (it.data.list.isEmpty()) {
                        adapter?.setEmptyView(R.layout.view_notify_system_empty)
                        adapter?.emptyView?.findViewById<ImageView>(com.tencent.tv.qie.nbpk.R.id.empty_view)?.setImageResource(R.drawable.icon_like_empty)
                        adapter?.emptyView?.findViewById<TextView>(R.id.tv_empty_msg)?.text = "还没有人给你点赞哦~"
                    } else {
                        adapter?.setNewData(it.data.list)
                    }
                } else {
                    adapter?.addData(it.data.list)
                }
                // Once cleared, becoming visible again no longer triggers a fetch.
                firstLoading = false
                adapter?.loadMoreComplete()
            } else {
                firstLoading = false
                promptWrapper?.showErrorData()
            }
        })

    }


    /**
     * Loading waits until the fragment is visible, and repeats only while no response has arrived
     * yet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (firstLoading) {
                requestData()
            }
        }
    }


    private fun requestData() {
        if (firstLoading) {
            promptWrapper?.showLoadingData()
        }
        // When offline, only the error prompt is shown. firstLoading stays true, so the next time
        // the fragment becomes visible, or a retry is tapped, the request is tried again.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            promptWrapper?.showErrorData()
        } else {
            loadPage()
        }
    }


    /**
     * Shared by the first load, retry and load-more; it sends whatever value page holds at the
     * moment of the call.
     */
    private fun loadPage() {
        notifyModel.loadLikeNotifyData(page)
    }
}
