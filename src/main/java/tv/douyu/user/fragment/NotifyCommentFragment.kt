/*
 * Shows a paged list of comment notifications, fetched through a NotifyModel view model and shown
 * by a RecyclerView adapter with load-more paging. Loading starts when the fragment becomes
 * visible while isFirstLoading is still true, or when the prompt wrapper's retry click resets it
 * to page 1. Responses arrive through the listData observer. It replaces the list on page 1,
 * appends on later pages, and shows an empty or error state otherwise. The load-more listener and
 * the observer share page and itemCount to decide whether another page is requested.
 */
package tv.douyu.user.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_notify_comment.*

import tv.douyu.base.view.CustomLoadMoreView
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import tv.douyu.user.adapter.NotifyCommentAdapter
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import tv.douyu.user.model.NotifyModel
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class NotifyCommentFragment : SoraFragment() {

    /**
     * Created empty in onViewCreatedForKotlin and handed to the adapter as its initial data.
     */
    private var items: MutableList<NotifyMsgItemBean>? = null
    private var adapter: NotifyCommentAdapter? = null
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    /**
     * Size of the most recently received page, set by the observer and compared against 20 by the
     * load-more listener.
     */
    private var itemCount = 0
    /**
     * One-based page index, incremented by load-more and reset to 1 by the retry click.
     */
    private var page = 1
    /**
     * Stays true until a response or error arrives, so it gates both the loading prompt and the
     * visibility-triggered load.
     */
    private var isFirstLoading = true
    /**
     * Lazy so the fragment-scoped view model is first looked up when getNotifyModel is called.
     */
    private val notifyModelLazy = lazy {
        ViewModelProviders.of(this).get(NotifyModel::class.java)
    }

    companion object {
        fun newInstance(): NotifyCommentFragment {
            val fragment = NotifyCommentFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, null, R.layout.fragment_notify_comment)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        val context: Context? = getContext()

        // Retry restarts from page 1 in first-load state so the loading prompt is shown again.
        promptWrapper = ListViewPromptMessageWrapper(context, View.OnClickListener {
            isFirstLoading = true
            page = 1
            loadData()
        }, notify_list.refreshableView)
        items = ArrayList()
        adapter = NotifyCommentAdapter(0, R.layout.item_news_notify, items!!)
        notify_list.refreshableView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh is off; further pages come only from the adapter's load-more callback.
        notify_list.mode = PullToRefreshBase.Mode.DISABLED
        notify_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(notify_list.refreshableView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // fewer than a full page means there is nothing more to load
                if (itemCount < 20) {
                    adapter?.loadMoreEnd(true)
                } else {
                    // For example, if page 1 returned 20 items, reaching the end requests page 2;
                    // if that returns 7, the next load-more ends the list.
                    page += 1
                    this@NotifyCommentFragment.requestNotifyData()
                }
            }

        })
        // Navigation happens only when both newsId and newsType are non-empty, with newsType
        // converted to an Int for newsJump.
        adapter?.setOnItemClickListener { _, _, position ->

            if (!adapter?.getItem(position)?.newsId.isNullOrEmpty()
                    && !adapter?.getItem(position)?.newsType.isNullOrEmpty()) {
                MobclickAgent.onEvent(mActivity, "feeds_notice_reply_click")
                NewsListAdapter.newsJump(mActivity, position, adapter?.getItem(position)?.newsId, adapter?.getItem(position)?.newsType?.toInt(), null, "消息中心")
            }
        }

        getNotifyModel().listData.observe(this, Observer { result: QieResult<NotifyMsgBean>? ->
            if (null != result && result.error == 0) {
                // Recorded for every page, so a short or empty later page stops further load-more
                // requests.
                itemCount = result.data.list.size
                if (page == 1) {
                    // The empty view is only set on page 1; an empty later page appends nothing.
                    if (result.data.list.isEmpty()) {

                        adapter?.setEmptyView(R.layout.view_notify_system_empty)
                        adapter?.emptyView?.findViewById<ImageView>(R.id.empty_view)
                                ?.setImageResource(R.drawable.safa)
                        adapter?.emptyView?.findViewById<TextView>(R.id.tv_empty_msg)
                                ?.text = "还没有人给你评论哦~"
                    } else {
                        result.data.list.let { items ->
                            adapter?.setNewData(items)
                        }
                    }
                } else
                    result.data.list.let { items -> adapter?.addData(items) }
                isFirstLoading = false
                adapter?.loadMoreComplete()
            } else {
                isFirstLoading = false
                promptWrapper?.showErrorData()
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isFirstLoading) {
            loadData()
        }
    }


    private fun loadData() {
        // Only the first load shows the full loading prompt, so load-more pages keep the list
        // visible.
        if (isFirstLoading)
            promptWrapper?.showLoadingData()
        // When offline, no request is made and the error prompt is shown; the retry click repeats
        // this check.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            promptWrapper?.showErrorData()
        } else {
            requestNotifyData()
        }
    }

    private fun requestNotifyData() {
        // Nothing is returned here; the result is delivered later through the listData observer
        // registered in onViewCreatedForKotlin.
        getNotifyModel().loadCommentNotifyData(page)
    }

    private fun getNotifyModel() =
            notifyModelLazy.value


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
