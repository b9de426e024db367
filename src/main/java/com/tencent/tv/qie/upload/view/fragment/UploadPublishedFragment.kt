/*
 * Shows the user's uploaded videos in a paged list, requesting 20 per page with passed set to 0.
 * The page counter mPage decides each response's handling: page 1 replaces the list and adds a
 * footer with stored review text, while later pages are appended. An upload-success event resets
 * the counter to 1 and reloads. Tapping a row's more icon opens a delete dialog, and confirming it
 * sends a delete request and then removes the row by its video id.
 */
package com.tencent.tv.qie.upload.view.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.upload.bean.UploadPublishingVideoBean
import com.tencent.tv.qie.upload.bean.VideoMessageBean
import com.tencent.tv.qie.upload.view.adapter.UploadContributeAdapter
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.qiujuer.genius.ui.widget.TextView
import tv.douyu.base.util.ToastUtils

class UploadPublishedFragment : SoraFragment() {

    private lateinit var rv_video: RecyclerView
    /**
     * Built lazily and shared by loading, click handling and removal, so every path acts on the
     * same list.
     */
    private val mAdapter by lazy {
        UploadContributeAdapter(0)
    }

    companion object {
        fun newInstant(): UploadPublishedFragment {
            return UploadPublishedFragment()
        }
    }

    private var mDeleteDialog: UploadDeleteVideoDialog? = null
    /**
     * Next page to request: starts at 1, rises only after a non-empty page and goes back to 1 on
     * an upload-success event.
     */
    private var mPage = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.upload_fragmet_video_publish)
        return mRootView
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initViews(view: View) {
        rv_video = view.findViewById(R.id.rv_video)
    }

    override fun initDatas() {
        loadData()
        // The observer is tied to this fragment's lifecycle; resetting mPage first makes the
        // reload replace the list instead of appending to it.
        LiveEventBus.get<Any>("event_upload_video_success").observe(this, Observer {
            mPage = 1
            loadData()
        })

    }

    private fun loadData() {
        QieNetClient.getIns().putToken().put("passed", "0").put("page", mPage.toString())
                .put("page_size", "20").POST("api/video_app/get_user_upload_vlist", object : QieEasyListener<UploadPublishingVideoBean>(this) {
            override fun onQieSuccess(data: QieResult<UploadPublishingVideoBean>) {
                // A first page with no videos shows the empty view; otherwise it replaces the data
                // and builds the grey footer row, 100dp tall.
                if (mPage == 1) {
                    if (data.data.videoList.isEmpty()) mAdapter.setEmptyView(R.layout.upload_empty_view, rv_video)
                    else {
                        mAdapter.setNewData(data.data.videoList)
                        val footerView = TextView(context)
                        footerView.setBackgroundColor(ContextCompat.getColor(footerView.context, R.color.f8f8f7))
                        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(footerView.context, 100f))
                        footerView.setTextColor(SoraApplication.getInstance().getColor(R.color.color_text_gray_02))
                        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        footerView.gravity = Gravity.CENTER_HORIZONTAL
                        footerView.setPadding(0, UIUtil.dip2px(SoraApplication.getInstance(), 9.0), 0, 0)
                        // The footer text comes from message JSON kept in MMKV; if parsing gives
                        // null, the footer stays blank.
                        val messageBean = JSON.parseObject(MmkvManager.getInstance().videoMessage,
                                VideoMessageBean::class.java)
                        if (messageBean != null) footerView.text = messageBean.review
                        mAdapter.setFooterView(footerView)
                    }
                } else mAdapter.addData(data.data.videoList)
                // An empty page ends paging. A non-empty page advances mPage, so page 1 with 20
                // items sets it to 2 and the next scroll asks for page 2.
                if (data.data.videoList.isEmpty()) mAdapter.loadMoreEnd(true)
                else {
                    mPage++
                    mAdapter.loadMoreComplete()
                }
            }

            // mPage is not changed here, so a retried load-more asks for the same page again.
            override fun onFailure(result: QieResult<UploadPublishingVideoBean>) {
                mAdapter.loadMoreFail()
            }
        })
    }

    override fun initUI() {
        val layoutManager = LinearLayoutManager(mActivity)
        rv_video.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(rv_video)
        // Scrolling to the end calls loadData with the current mPage, so this list keeps paging
        // until an empty page arrives.
        mAdapter.setOnLoadMoreListener({ loadData() }, rv_video)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_more) {
                // A new dialog, carrying the tapped row's id and position, is made only when none
                // exists or the last one is no longer added.
                if (null == mDeleteDialog || mDeleteDialog?.isAdded == false) {
                    mDeleteDialog = UploadDeleteVideoDialog()
                    val bundle = Bundle()
                    val bean = adapter.data[position] as UploadPublishingVideoBean.VideoDetailBean
                    bundle.putString("video_id", bean.videoId)
                    // The position comes back through onDeleteClick; the row itself is found
                    // again by its id when it is removed.
                    bundle.putInt("remove_pos", position)
                    mDeleteDialog?.arguments = bundle
                    mDeleteDialog?.setOnDeleteClickListener(object : UploadDeleteVideoDialog.OnDeleteClickListener {
                        // The delete request uses the id alone, and the dialog is dismissed at
                        // once, before the server replies.
                        override fun onDeleteClick(id: String, removePos: Int) {
                            remove(id)
                            mDeleteDialog?.dismiss()
                        }

                        override fun onDownload(url: String, position: Int) {

                        }
                    })
                }

                mDeleteDialog?.show(childFragmentManager, "delete_video_dialog")
            }
        }
    }

    /**
     * Sends one id as video_ids; the list changes only after the server reports success.
     */
    fun remove(id: String) {
        QieNetClient.getIns().putToken().put("video_ids", id)
                .POST("api/video_app/batch_delete", object : QieEasyListener<String>(this) {
            override fun onQieSuccess(data: QieResult<String>) {
                ToastUtils.getInstance().toast("删除成功")
                // The row is looked up again by id, since positions can shift once the dialog is
                // open; if no row matches, nothing is removed.
                val pos = mAdapter.data.indexOfFirst { it.videoId == id }
                if (pos >= 0) mAdapter.remove(pos)
                // Removing the last row shows the same empty view as an empty first page.
                if (mAdapter.data.isEmpty()) mAdapter.setEmptyView(R.layout.upload_empty_view, rv_video)
            }

            override fun onFailure(result: QieResult<String>) {
                ToastUtils.getInstance().toast("删除失败")
            }
        })
    }
}
