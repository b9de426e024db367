/*
 * Loads the system-message list page by page into a quick adapter. The first request fires when
 * the tab becomes visible, and the retry click starts again from page 1. Load-more increments page
 * and fetches directly, without the network check. The fields page, lastPageSize and firstLoading
 * carry state between the visibility hook, the retry click, the load-more callback and the two
 * response handlers.
 */
package tv.douyu.user.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.handmark.pulltorefresh.library.PtrRecyclerView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.user.adapter.NotifySystemAdapter
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.helper.ListViewPromptMessageWrapper

/**
 * 消息中心的“消息”页：分页的系统消息，每页 20 条，不足 20 条即为最后一页。第一次显示时才加载。
 */
class NotifyMsgFragment : SoraFragment() {

    private var adapter: NotifySystemAdapter? = null
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    /**
     * 1-based page number sent to the server. Page 1 replaces the list and higher pages append to
     * it.
     */
    private var page = 1
    private var lastPageSize = 0
    /**
     * True until the first response arrives, whether success or failure. While it is true,
     * becoming visible triggers a request and shows the loading prompt.
     */
    private var firstLoading = true

    companion object {
        fun newInstance(): NotifyMsgFragment {
            return NotifyMsgFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_notify_comment)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        val list = requireView().findViewById<PtrRecyclerView>(R.id.notify_list)
        promptWrapper = ListViewPromptMessageWrapper(context, View.OnClickListener {
            // Retry resets to the first page, so the response replaces the list rather than
            // appending to it.
            firstLoading = true
            page = 1
            requestData()
        }, list.refreshableView)
        adapter = NotifySystemAdapter(R.layout.item_msg_system, ArrayList<NotifyMsgItemBean>())
        list.refreshableView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh is off. In this class, reloads come only from the visibility hook, the
        // retry click and load-more.
        list.mode = PullToRefreshBase.Mode.DISABLED
        list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(list.refreshableView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Example: page 2 returned 7 items, so lastPageSize is 7 and the next request ends
                // loading instead of fetching page 3. After a full page of 20, page 3 is fetched;
                // if it comes back empty, the request after that ends loading.
                if (lastPageSize < 20) {
                    adapter?.loadMoreEnd(true)
                } else {
                    page++
                    loadPage()
                }
            }
        })
        adapter?.setEmptyView(R.layout.view_notify_system_empty)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && firstLoading) {
            requestData()
        }
    }

    private fun requestData() {
        if (firstLoading) {
            promptWrapper?.showLoadingData()
        }
        // When offline, no request is sent and firstLoading stays true, so the next time the tab
        // becomes visible it tries again.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            promptWrapper?.showErrorData()
        } else {
            loadPage()
        }
    }

    private fun loadPage() {
        QieNetClient.getIns()
                .put("page", page.toString())
                .put("token", UserInfoManger.getInstance().token)
                .put("message_type", "1")
                .POST("app_api/v7/get_message_list", object : QieHttpResultListener<QieResult<NotifyMsgBean>>(null as androidx.lifecycle.LifecycleOwner?) {
                    override fun onQieSuccess(result: QieResult<NotifyMsgBean>) {
                        firstLoading = false
                        // With null data, the list, lastPageSize and the load-more state all stay
                        // as they were.
                        val data = result.data ?: return
                        lastPageSize = data.list.size
                        if (page == 1) {
                            adapter?.setNewData(data.list as List<Any>)
                        } else {
                            adapter?.addData(data.list)
                        }
                        adapter?.loadMoreComplete()
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        firstLoading = false
                        promptWrapper?.showErrorData()
                    }
                })
    }
}
