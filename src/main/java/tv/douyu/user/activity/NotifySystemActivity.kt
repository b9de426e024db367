/*
 * Shows a paged list of system notification messages for the message_type given by the msg_type
 * extra, which defaults to 1. initView sets up the adapter with load-more and triggers the first
 * refresh. Each request posts page, token and message_type, and isRefreshing decides whether the
 * returned list replaces the adapter's data or is appended to it. The size of the last page
 * decides whether load-more continues. A failed load-more gives its page number back so the same
 * page is requested again next time.
 */
package tv.douyu.user.activity

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.handmark.pulltorefresh.library.PtrRecyclerView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.user.adapter.NotifySystemAdapter
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class NotifySystemActivity : BaseBackActivity() {
    private var adapter: NotifySystemAdapter? = null
    /**
     * Starts as an empty mutable list that the adapter is given at construction; later data goes
     * through setNewData and addData.
     */
    private var msgItems: List<NotifyMsgItemBean>? = null
    /**
     * Starts at 1, goes up before each load-more request and back down when that request fails, so
     * it always names the last page that loaded.
     */
    private var page = 1
    /**
     * Starts true so the first response replaces the list; it is cleared only after a successful
     * refresh, so a failed refresh stays in refresh mode for the retry.
     */
    private var isRefreshing = true
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    private var messageType = 1
    /**
     * Holds the size of the most recent page, not the running total; for example, a first page of
     * 20 lets load-more ask for page 2, while a page of 12 ends loading.
     */
    private var loadedCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_system)

    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(com.tencent.tv.qie.yts.R.id.top_view)
            .statusBarDarkFont(true, 0.4f).init()
    }

    override fun initView() {
        messageType = intent.getIntExtra("msg_type", 1)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The prompt's retry action starts over from page 1 in refresh mode.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                isRefreshing = true
                page = 1
                refresh()
            }

        }
        promptWrapper = ListViewPromptMessageWrapper(context, listener, findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView)
        msgItems= mutableListOf()
        adapter = NotifySystemAdapter(R.layout.item_msg_system, msgItems!!)
        findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh is switched off, so after initView the only way to refresh is the
        // prompt's retry action.
        findViewById<PtrRecyclerView>(R.id.notify_list).mode=PullToRefreshBase.Mode.DISABLED
        findViewById<PtrRecyclerView>(R.id.notify_list).setHasFixedSize(true)

        adapter?.bindToRecyclerView(findViewById<PtrRecyclerView>(R.id.notify_list).refreshableView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                when {
                    // Any page shorter than 20 is taken as the last one, and loadMoreEnd is told
                    // so that no further load-more is requested.
                    loadedCount < 20 -> adapter?.loadMoreEnd(true)
                    else -> {
                        page++
                        requestMessageList()
                    }
                }
            }
        })
        adapter?.setEmptyView(R.layout.view_notify_system_empty)

        refresh()
    }

    private fun refresh() {
        if (isRefreshing) promptWrapper?.showLoadingData()
        when {
            // With no connection, no request is made and the error view is shown; isRefreshing
            // stays true, so a retry still replaces the list.
            !Network.isConnected(SoraApplication.getInstance()) -> promptWrapper?.showErrorData()
            else -> requestMessageList()
        }
    }

    private fun requestMessageList() {
        QieNetClient.getIns()
                .put("page", page.toString())
                .put("token", UserInfoManger.getInstance().token)
                .put("message_type", messageType.toString())
                .POST("app_api/v7/get_message_list", object : QieHttpResultListener<QieResult<NotifyMsgBean>>(null) {
                    override fun onQieSuccess(result: QieResult<NotifyMsgBean>) {
                        // A response with no data leaves the list and loadedCount unchanged; a refresh
                        // shows the error view, a load-more takes its page back and marks the load failed.
                        val data = result.data ?: run {
                            if (isRefreshing) promptWrapper?.showErrorData() else {
                                page--
                                adapter?.loadMoreFail()
                            }
                            return
                        }
                        // Set before the branch so both refresh and append update the page-size
                        // check that load-more relies on.
                        loadedCount = data.list.size
                        when {
                            isRefreshing -> {
                                adapter?.setNewData(data.list)
                                isRefreshing = false
                            }
                            else -> adapter?.addData(data.list)
                        }
                        // Called after both replace and append so the adapter can ask for the next
                        // page when the end is scrolled into view.
                        adapter?.loadMoreComplete()
                    }

                    override fun onFailure(code: Int, message: String?) {
                            super.onFailure(code, message)
                        ToastUtils.getInstance().toast(message)
                        // Same recovery as a response with no data, plus a toast of the server
                        // message.
                        if (isRefreshing) promptWrapper?.showErrorData() else {
                            page--
                            adapter?.loadMoreFail()
                        }
                    }
                })
    }
}
