/*
 * Shows a bottom sheet that lists the comments and replies of one timeline item and pages through
 * them with DynamicViewModel. initData reads the item from the arguments, requests the first page
 * and observes five response streams. lastCommentId, updated from lastPidResp, decides whether a
 * page replaces the list or is appended to it. insertPos, set by a reply click or by a
 * load-more-replies callback, is the shared anchor where fetched or sent replies are inserted. The
 * top-level loadingReply flag is raised while a batch of replies is being fetched and lowered when
 * that batch returns.
 */
package com.tencent.tv.qie.dynamic.comment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.dynamic.DynamicViewModel
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.bean.DynamicCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean
import com.tencent.tv.qie.dynamic.comment.adapter.TimeLineCommentAdapter
import com.tencent.tv.qie.dynamic.comment.bean.DynamicCommentHandleBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicLookAllBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicReplyBean
import com.tencent.tv.qie.dynamic.fragment.DynamicCommentEditDialog
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.getDp
import tv.douyu.base.BaseFullBottomSheetFragment
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager

// Set while a batch of further replies is being requested.
var loadingReply = false

class TimelineCommentDialog : BaseFullBottomSheetFragment() {

    private val mAdapter: TimeLineCommentAdapter by lazy { createAdapter() }

    private lateinit var tv_comment_count:TextView
    private lateinit var rv_comment:RecyclerView
    private lateinit var ll_edit_comment:LinearLayout

    /**
     * Filled from the arguments in initData; its tid keys every comment, reply and paging request
     * made here.
     */
    private var commentData: TimeLineListBean? = null
    private var commentCount:Int = 0
    private var isAuthor: Boolean? = false
    /**
     * The anchor adapter position for inserted replies. Every reply click and every
     * load-more-replies callback overwrites it, so a response always lands at the most recent
     * anchor.
     */
    private var insertPos = 0

    private val mViewModel: DynamicViewModel by lazy { createViewModel() }

    /**
     * The row whose more-replies request is in flight. Its lastReplyId and currentCount advance as
     * batches arrive.
     */
    private var lookAllBean : DynamicLookAllBean? = null

    /**
     * "0" marks the first page: showCommentList replaces the data while it is "0" and appends once
     * lastPidResp has supplied a later id.
     */
    private var lastCommentId = "0"

    private var clickNum = 0

    override fun setLayoutId(): Int {
        return R.layout.dialog_dynamic_comment
    }

    override fun getTopOffset(): Int {
        return getDp(295)
    }

    override fun initData() {
        // The cast is to a non-null type, so a missing "comment_data" argument throws here instead
        // of leaving commentData null.
        commentData = arguments?.getSerializable("comment_data") as TimeLineListBean
        isAuthor = arguments?.getBoolean("isAuthor", false)
        // Seeds the header count; after this, onCommentSent only increments it locally.
        commentCount = commentData?.comments!!
        mAdapter.mKPHUD = mKPHUD
        mAdapter.isAnchor = isAuthor!!
        tv_comment_count.text = "评论 $commentCount"
        // The request is sent before the observers attach. LiveData hands its current value to an
        // observer once that observer is active, so a response that arrives first is still
        // delivered.
        getCommentList()
        mViewModel.commentListResp.observe(this) {
            showCommentList(it)
        }
        mViewModel.lastPidResp.observe(this) {
            updateLastCommentId(it)
        }
        mViewModel.replyResp.observe(this) {
            onMoreRepliesLoaded(it)
        }
        mViewModel.sendPinglunResp.observe(this) {
            onCommentSent(it)
        }
        mViewModel.sendReplyResp.observe(this) {
            onReplySent(it)
        }
    }

    override fun initView() {
        initViews(requireView())
        rv_comment.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_comment)
    }

    private fun initViews(root:View) {
        tv_comment_count = root.findViewById(R.id.tv_comment_count)
        rv_comment = root.findViewById(R.id.rv_comment)
        ll_edit_comment = root.findViewById(R.id.ll_edit_comment)
    }

    private fun getCommentList() {
        mViewModel.getCommentList(commentData!!.tid, lastCommentId)
    }

    private fun loadMoreComments() {
        getCommentList()
    }

    private fun updateLastCommentId(lastPid: String) {
        lastCommentId = lastPid
    }

    /**
     * When lastCommentId is "0" the page replaces the list; otherwise it is appended. A null or
     * empty page ends load-more, while a non-empty page leaves it open for the next scroll.
     */
    private fun showCommentList(list: List<BaseMultiItem<Any>>?) {
        if (lastCommentId == "0") {
            mAdapter.setNewData(list)
        } else {
            mAdapter.addData(list!!)
        }
        mAdapter.loadMoreComplete()
        if (!list.isNullOrEmpty()) {
            return
        }
        mAdapter.loadMoreEnd()
    }

    /**
     * On success the load-more row is marked complete and redrawn. Each returned reply is wrapped
     * as an item-type-1 DynamicReplyBean row, and the batch is inserted at insertPos, which pushes
     * the triggering row below it.
     */
    private fun onMoreRepliesLoaded(result: QieResult<List<TimeLineCommentBean>>) {
        if (result.error == 0) {
            val data = result.data!!
            lookAllBean?.loadComplete = true
            mAdapter.notifyItemChanged(insertPos)
            val addList = ArrayList<BaseMultiItem<Any>>()
            data.reversed()
            data.forEach {
                val beanInsert = DynamicReplyBean()
                beanInsert.replyId = it.pid
                beanInsert.uid = it.uid
                beanInsert.replyNickname = it.nickname
                beanInsert.replyContent = it.content
                beanInsert.fansGroupId = it.fansGroupId
                beanInsert.fansGroupName = it.fansGroupName
                // After the loop this holds the pid of the last reply in the batch.
                lookAllBean?.lastReplyId = it.pid
                addList.add(BaseMultiItem(1, beanInsert))
            }
            val lastReply = mAdapter.data[insertPos] as BaseMultiItem
            // When the anchor row has item type 2, currentCount grows by the batch size. For
            // example, with replyCount 5 and currentCount 2, a batch of 3 gives 5, so that row is
            // removed before the batch goes in at the same index.
            if (lastReply.itemType == 2) {
                lookAllBean?.lastReplyId =
                    (addList.last().data() as DynamicReplyBean).replyId
                lookAllBean?.let { it.currentCount += addList.size }
                if (lookAllBean?.currentCount == lookAllBean?.replyCount) {
                    mAdapter.data.removeAt(insertPos)
                    mAdapter.notifyItemRemoved(insertPos)
                }
            }
            mAdapter.data.addAll(insertPos, addList)
            mAdapter.notifyItemRangeInserted(insertPos, data.size)
            // The flag is cleared in both branches, so a failed fetch does not leave it raised.
            loadingReply = false
        } else {
            // On failure the row is still marked complete and redrawn, but no rows are added and a
            // toast is shown.
            lookAllBean?.loadComplete = true
            mAdapter.notifyItemChanged(insertPos)
            loadingReply = false
            ToastUtils.getInstance().toast("获取数据异常")
        }
    }

    /**
     * On success the header count goes up by one and two rows are prepended: item type 0 holds the
     * comment and type 3 holds its like count, like status, time and author.
     */
    private fun onCommentSent(result: QieResult<DynamicCommentBean>) {
        if (result.error == 0) {
            commentCount++
            tv_comment_count.text = "评论 $commentCount"
            val comment = result.data!!
            val handlerBean = DynamicCommentHandleBean()
            handlerBean.pariseStatus = comment.isLiked
            handlerBean.pariseNum = comment.likes
            handlerBean.commentId = comment.pid
            handlerBean.publishTime = comment.publishTime
            handlerBean.nickname = comment.nickname
            handlerBean.uid = comment.uid
            // Both rows are added at index 0, so the type-0 comment row ends up first and its
            // type-3 details row second.
            mAdapter.data.add(0, BaseMultiItem<Any>(3, handlerBean))
            mAdapter.data.add(0, BaseMultiItem<Any>(0, comment))
            mAdapter.notifyItemRangeInserted(0, 2)
            val layoutManager = rv_comment!!.layoutManager
            // The list scrolls to the top only when the first visible position reported is 0, so a
            // reader scrolled further down keeps their place.
            if (layoutManager is LinearLayoutManager) {
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstItemPosition == 0) {
                    rv_comment?.scrollToPosition(0)
                }
            }
        }
        // The HUD is dismissed whether or not the send succeeded.
        mKPHUD.dismiss()
    }

    private fun onReplySent(result: QieResult<TimeLineCommentBean>) {
        if (result.error == 0) {
            val replyBean = result.data!!
            val reply = DynamicReplyBean()
            reply.replyId = replyBean.pid
            reply.uid = replyBean.uid
            reply.replyNickname = replyBean.nickname
            reply.replyContent = replyBean.content
            reply.fansGroupId = replyBean.fansGroupId
            reply.fansGroupName = replyBean.fansGroupName
            reply.isOwner = replyBean.isOwner
            // The reply goes directly below the row at insertPos, which the reply click set to the
            // position of the comment being answered. For example, a reply to row 4 becomes row 5.
            mAdapter.data.add(insertPos + 1, BaseMultiItem<Any>(1, reply))
            mAdapter.notifyItemInserted(insertPos + 1)
        }
        mKPHUD.dismiss()
    }

    /**
     * Only the tv_comment child opens a reply dialog. insertPos is captured at click time, before
     * the dialog opens, so onReplySent can place the answer under that row.
     */
    private fun onCommentItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_comment -> {
                insertPos = position
                val dialog = DynamicCommentEditDialog()
                dialog.setOnSendClickListener { content ->
                    if (!UserInfoManager.getInstance().hasLogin()) {
                        LoginManagerActivity.jump("主播动态")
                        return@setOnSendClickListener
                    }
                    mKPHUD.show()
                    commentData?.let { commentData ->
                        val comment = adapter.data[position] as BaseMultiItem<DynamicCommentBean>
                        mViewModel.sendReply(
                            commentData.tid,
                            comment.data().pid,
                            content,
                            mKPHUD
                        )
                        SensorsManager.put(
                            "MomentsID",
                            comment.data().pid
                        ).put(
                            "anchorID",
                            comment.data().uid
                        )
                            .put(
                                "nickName",
                                comment.data().nickname
                            ).put("Content_Type", "主播动态")
                            .track("Moments_Comment")
                    }
                }
                dialog.show(childFragmentManager, "DynamicCommentEditDialog")
            }
        }
    }

    override fun setListener() {
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onCommentItemChildClick(
                adapter,
                view,
                position
            )
        }
        mAdapter.onLoadMoreInterface = object : TimeLineCommentAdapter.OnLoadMore {
            // The flag, anchor and row are set before the request, because onMoreRepliesLoaded
            // reads insertPos and lookAllBean when the response arrives. lastReplyId makes the
            // fetch continue after the last reply already shown.
            override fun onLoadMore(position: Int, lookAllBean: DynamicLookAllBean) {
                loadingReply = true
                insertPos = position
                this@TimelineCommentDialog.lookAllBean = lookAllBean
                mViewModel.getMoreReply(commentData!!.tid, lookAllBean.commentId, lookAllBean.lastReplyId)
                clickNum++
            }
        }
        ll_edit_comment.setOnClickListener { onEditCommentClick(it) }
        // Reaching the end of the list calls loadMoreComments, which requests the page that
        // follows lastCommentId.
        mAdapter.setOnLoadMoreListener({ loadMoreComments() }, rv_comment)
    }

    /**
     * The user must be logged in before the edit dialog opens. The view click is reported to
     * SensorsDataAutoTrackHelper in either branch.
     */
    private fun onEditCommentClick(v: View) {
        if (!UserInfoManager.getInstance().hasLogin()) {
            LoginManagerActivity.jump("主播动态")
        } else {
            val dialog = DynamicCommentEditDialog()
            dialog.setOnSendClickListener { content ->
                mKPHUD.show()
                commentData?.let {
                    mViewModel.sendPinglun(
                        it.tid,
                        content,
                        mKPHUD
                    )
                    // The tracking event takes the item's tid, uid and nickname, not any value
                    // from the sent comment.
                    SensorsManager.put("MomentsID", commentData!!.tid).put(
                        "anchorID",
                        commentData!!.uid
                    )
                        .put("nickName", commentData!!.nickname)
                        .put("Content_Type", "主播动态")
                        .track("Moments_Comment")
                }
            }
            dialog.show(childFragmentManager, "DynamicCommentEditDialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun createAdapter(): TimeLineCommentAdapter {
        return TimeLineCommentAdapter()
    }

    private fun createViewModel(): DynamicViewModel {
        return ViewModelProviders.of(this).get(DynamicViewModel::class.java)
    }

    private fun createLoadingView(): QieCustomLoaingView {
        return QieCustomLoaingView.getInstance().create(mActivity)
    }

    /**
     * A single loading view is shared by all sends. It is shown before each send, passed to the
     * view model, given to the adapter in initData, and dismissed in onCommentSent and
     * onReplySent.
     */
    private val mKPHUD: QieCustomLoaingView by lazy { createLoadingView() }
}
