/*
 * Shows a paged list of notification messages of one message type, fetched by POST from
 * app_api/v7/get_message_list. initView binds the views, builds the adapter with load-more and
 * empty views, then calls loadData for page 1. The fields mPage and mIsFirstLoading are shared by
 * the retry button, the load-more listener and the response callback. While mIsFirstLoading is
 * true, results replace the list and errors show the full-page prompt. After the first successful
 * load, pages are appended and errors are reported through the adapter's load-more footer.
 */
package com.tencent.tv.qie.usercenter.notify.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.litesuits.common.assist.Network
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.notify.adapter.NotifySystemAdapter
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class NotifySystemActivity : SoraActivity() {

    /**
     * One-based page number sent as "page". It goes up before each load-more request and back down
     * when that request fails.
     */
    private var mPage = 1
    private var mMsgType = 1
    /**
     * Stays true until a response carrying data arrives. It selects replace-versus-append and
     * full-page-prompt-versus-footer handling in loadingMsg.
     */
    private var mIsFirstLoading = true
    private var mListViewPromptMessageWrapper: ListViewPromptMessageWrapper? = null
    private var mNotifyList: List<NotifyMsgItemBean>? = null
    private lateinit var top_view: View
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_activity_name: TextView
    private lateinit var ll_title: LinearLayout
    private lateinit var notify_list: RecyclerView
    private var adapter: NotifySystemAdapter? = null
    private var mNext = 0

    private fun initViews() {
        top_view = findViewById<View>(R.id.top_view)
        iv_back = findViewById(R.id.iv_back)
        tv_activity_name = findViewById(R.id.tv_activity_name)
        ll_title = findViewById<LinearLayout>(R.id.ll_title)
        notify_list = findViewById<RecyclerView>(R.id.notify_list)
    }

    /**
     * 初始化系统栏
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.4f).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_system)

    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        initViews()
        val intent = intent
        // A missing extra falls back to 1. The value is sent unchanged as message_type.
        mMsgType = intent.getIntExtra("msg_type", 1)
        iv_back.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The retry action resets to page 1 and first-load mode, so the next successful response
        // replaces whatever the list held.
        mListViewPromptMessageWrapper = ListViewPromptMessageWrapper(context, View.OnClickListener { view: View? ->
            mIsFirstLoading = true
            mPage = 1
            loadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }, notify_list)
        // The same ArrayList is handed to the adapter, so the cast below holds because the list
        // was just created as an ArrayList.
        mNotifyList = ArrayList()
        adapter = NotifySystemAdapter(R.layout.item_msg_system, mNotifyList as ArrayList<NotifyMsgItemBean>)
        notify_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        notify_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(notify_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // For example, with page 1 shown, reaching the list end sets mPage to 2 and requests that
        // page.
        adapter?.setOnLoadMoreListener({
            mPage++
            loadingMsg()
        }, notify_list)
        adapter?.setEmptyView(R.layout.view_notify_system_empty, notify_list)
        loadData()
    }

    private fun loadData() {
        // The loading prompt is shown only for a first load; later pages rely on the adapter's
        // footer.
        if (mIsFirstLoading) {
            mListViewPromptMessageWrapper?.showLoadingData()
        }
        // When offline, no request is sent and the error prompt stays until the retry click calls
        // loadData again.
        if (!Network.isConnected(SoraApplication.getInstance())) { // 没有网络显示没有网络的页面
            mListViewPromptMessageWrapper?.showErrorData()
            return
        }
        loadingMsg()
    }

    /**
     * Reads mPage and mMsgType at call time, so callers must set the page before calling.
     */
    private fun loadingMsg() {
        QieNetClient.getIns()
                .put("page", mPage.toString())
                .put("token", UserInfoManager.instance.token)
                .put("message_type", mMsgType.toString())
                .POST("app_api/v7/get_message_list", object : QieHttpResultListener<QieResult<NotifyMsgBean>>() {
                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        ToastUtils.getInstance().toast(message)
                        if (mIsFirstLoading) {
                            mListViewPromptMessageWrapper?.showErrorData()
                        } else {
                            // Undoes the increment made by the load-more listener. For example, a
                            // failed page 3 returns mPage to 2, so the next load-more asks for
                            // page 3 again.
                            mPage--
                            adapter?.loadMoreFail()
                        }
                    }

                    override fun onQieSuccess(result: QieResult<NotifyMsgBean>) {
                        // A response with null data counts as a failed load.
                        if (result.data == null) {
                            if (mIsFirstLoading) {
                                mListViewPromptMessageWrapper?.showErrorData()
                            } else {
                                mPage--
                                adapter?.loadMoreFail()
                            }
                            return
                        }
                        result.data?.let {
                            mNext = it.list.size
                            if (mIsFirstLoading) {
                                // After the first page arrives, the flag is cleared so every later
                                // page is appended.
                                adapter?.setNewData(it.list)
                                mIsFirstLoading = false
                            } else {
                                adapter?.addData(it.list)
                            }
                            // Paging stops only on an empty page, and loadMoreEnd(true) hides the
                            // footer. A non-empty page calls loadMoreComplete, so the last real
                            // page is followed by one more request that comes back empty.
                            if (it.list.isEmpty()) {
                                adapter?.loadMoreEnd(true)
                            } else {
                                adapter?.loadMoreComplete()
                            }
                        }
                    }
                })
    }

}
