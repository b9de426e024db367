/*
 * Shows one community comment with its paged list of replies, and lets the user like, unlike,
 * quote-reply, report and delete replies, and lets admins also ban users. The comment and its
 * parent post arrive as serialized intent extras. Every server request goes through
 * CommunityViewModel, and initViewModel routes each of its LiveData results to a handle*Result
 * method. The adapter list keeps a fixed shape: the comment at index 0, a header row at index 1,
 * then reply rows or a single empty-state placeholder. Click handlers record selectedPosition and
 * the like or unlike entry type before sending a request, and the result handlers read them back
 * to decide which row to update.
 */
package com.tencent.qie.tv.community.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.adapter.CommunityReplyAdapter
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.bean.CommunityReplyBean
import com.tencent.qie.tv.community.dialog.CommunityForbidDialog
import com.tencent.qie.tv.community.util.CommunityDialogManager
import com.tencent.qie.tv.community.viewmodel.CommunityViewModel
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.fragment.DynamicCommentEditDialog
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.BaseConfirmDialog
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.QieBottomToolsDialog

class CommunityReplyActivity : SoraActivity() {

    /**
     * These views are bound in initViews and are lateinit, so touching them before initView runs
     * throws.
     */
    private lateinit var cl_community_detail_root: ConstraintLayout

    private lateinit var rv_replies: RecyclerView

    private lateinit var tv_bottom_reply: TextView

    private lateinit var cv_bottom_view: CardView

    /**
     * Adapter index of the row last tapped or last opened in the menu. The like, unlike and remove
     * results use it when the response arrives, so it must still point at the row the request was
     * for.
     */
    private var selectedPosition: Int = 0

    /**
     * Its data list is the one generateReplies fills, so the positions used elsewhere index
     * straight into it.
     */
    private var adapter: CommunityReplyAdapter? = null
    /**
     * The comment whose replies are shown. generateReplies puts this same object at index 0, so
     * changing its like count here also changes row 0.
     */
    private var replyBean: CommunityReplyBean? = null
    /**
     * The parent post. Its id is sent with list and reply requests, and its isAdmin flag picks the
     * admin menus, the admin like weight and the value passed as operationId.
     */
    var detailInfo: CommunityDetailBean? = null
    /**
     * Cursor of the last list request. A value of 0 means a first page, which
     * handleReplyListResult uses to rebuild the list; any other value means a page to append.
     */
    private var lastId = 0
    private var selectedQuoteId = 0

    /**
     * The kind of item the pending like targets. commitLike sets it and handleLikeResult reads it
     * to choose between the comment and a reply row; unlikeEntryType does the same for unlikes. An
     * unmatched value, such as OPERATION_TYPE_TOPIC, makes the handler update nothing in the list.
     */
    private var likeEntryType: Int = OPERATION_TYPE_REPLY
    private var unlikeEntryType: Int = OPERATION_TYPE_TOPIC

    /**
     * Created lazily on first use through the project's ViewModelProviders helper, with this
     * activity as owner.
     */
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProviders.of(this).get(CommunityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give null here, but initData and sendReply dereference both with !!, so
        // the activity must be started with both replyBean and detailInfo set.
        replyBean = intent.getSerializableExtra("replyBean") as CommunityReplyBean?
        detailInfo = intent.getSerializableExtra("detailInfo") as CommunityDetailBean?
        setContentView(R.layout.activity_community_reply)
    }

    override fun initView() {
        super.initView()
        initViews()
        // The bottom bar opens the editor with quote id 0, which means a reply to the comment
        // itself rather than to a reply.
        tv_bottom_reply.setOnClickListener {
            showEditDialog()
        }
    }

    private fun initViews() {
        rv_replies = findViewById<RecyclerView>(R.id.rv_replies)
        tv_bottom_reply = findViewById<TextView>(R.id.tv_bottom_reply)
        cv_bottom_view = findViewById<CardView>(R.id.cv_bottom_view)
        cl_community_detail_root = findViewById<ConstraintLayout>(R.id.cl_community_detail_root)
    }

    override fun initData() {
        super.initData()
        // This needs initView to have run first, since rv_replies is lateinit.
        rv_replies.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CommunityReplyAdapter(null)
        rv_replies.adapter = adapter
        // Reaching the list bottom calls onLoadMore. handleReplyListResult then closes the
        // load-more state with complete, end or fail.
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener({
            onLoadMore()
        }, rv_replies)
        initReplies()
        // lastId 0 marks this as a first-page request, so its result replaces the whole list.
        getReplyList(detailInfo!!.id, replyBean!!.id, 0)
        initViewModel()
    }

    override fun initSystemBarTintManager() {
        // Sets a gray status bar with dark status icons and keeps the bar in mImmersionBar.
        mImmersionBar = ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_gray_background)
                .statusBarDarkFont(true, 0.2f)
                .init()
        }
    }

    /**
     * It is first touched when a ban is submitted, and it is bound to whatever activity
     * QieActivityManager reports as current at that moment.
     */
    private val mLoadingView: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }

    /**
     * 初始化回复列表
     */
    private fun initReplies() {
        // Tapping a row opens the per-reply menu, while tapping the like icon or the like count
        // toggles the like directly.
        adapter?.setOnItemClickListener { adapter, _, position ->
            onReplyItemClick(adapter, position)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onReplyItemChildClick(adapter, view, position)
        }
    }

    /**
     * 监听回复列表条目子控件事件
     */
    private fun onReplyItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows are only added by generateReplies and the result handlers, and all of them are
        // CommunityReplyBean.
        val replyBean = (adapter.getItem(position) as CommunityReplyBean)
        when (view.id) {
            // 点击了点赞控件，现在开始发送点赞或取消点赞请求
            R.id.iv_item_community_reply_content_like, R.id.tv_item_community_reply_content_like_count -> {
                selectedPosition = position
                // A liked non-admin sends an unlike. Admins always send a like, even on an item
                // they already liked, and handleLikeResult then adds 5 instead of 1.
                if (replyBean.isLiked == 1 && detailInfo?.isAdmin != 1) {
                    // Row 0 is the comment itself, so it is sent as a comment, and every other row
                    // is sent as a reply. Example: tapping the heart on row 3 calls commitLike(id
                    // of row 3, 3, isAdmin).
                    if (position == 0) {
                        commitUnlike(replyBean.id, OPERATION_TYPE_COMMENT, detailInfo!!.isAdmin)
                    } else {
                        commitUnlike(replyBean.id, OPERATION_TYPE_REPLY, detailInfo!!.isAdmin)
                    }
                } else {
                    if (position == 0) {
                        commitLike(replyBean.id, OPERATION_TYPE_COMMENT, detailInfo!!.isAdmin)
                    } else {
                        commitLike(replyBean.id, OPERATION_TYPE_REPLY, detailInfo!!.isAdmin)
                    }
                }
            }
        }
    }

    /**
     * 监听回复列表条目事件
     */
    private fun onReplyItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Row 0 is the comment and opens no menu. Among the other rows, only those whose itemType
        // is 2 open the menu.
        if (position != 0) {
            val replyBean = (adapter.getItem(position) as CommunityReplyBean)
            selectedPosition = position
            // 只处理回复内容条目
            if (replyBean.itemType == 2) {
                // Admins get a fixed list headed by OPERATION_REPLY_ADMIN. Others see like or
                // unlike depending on isLiked, always see quote and report, and see remove only
                // when the reply's isAnchor is 1.
                val items = if (detailInfo?.isAdmin == 1) {
                    ArrayList<String>().apply {
                        add(OPERATION_REPLY_LIKE)
                        add(OPERATION_REPLY_QUOTE)
                        add(OPERATION_REPLY_REMOVE)
                        add(OPERATION_BAN)
                    }
                } else {
                    ArrayList<String>().apply {
                        if (replyBean.isLiked == 1 && detailInfo?.isAdmin != 1) {
                            add(OPERATION_REPLY_REMOVE_LIKE)
                        } else {
                            add(OPERATION_REPLY_LIKE)
                        }
                        add(OPERATION_REPLY_QUOTE)
                        add(OPERATION_REPLY_REPORT)
                        if (replyBean.isAnchor == 1) {
                            add(OPERATION_REPLY_REMOVE)
                        }
                    }
                }
                val title = if (detailInfo?.isAdmin == 1) {
                    OPERATION_REPLY_ADMIN
                } else {
                    null
                }
                showBottomOperationDialog(title, items, replyBean)
            }
        }
    }

    /**
     * 生成回复列表数据
     */
    fun generateReplies(result: List<CommunityReplyBean>?): List<CommunityReplyBean>? {
        // Reuses the adapter's own list when one exists, so the returned list is that same object.
        // Example for a first page with two replies: the empty list becomes [comment, header],
        // then both replies are appended, giving size 4. With no replies, a placeholder is added
        // instead, giving size 3.
        val data =
            adapter?.data ?: mutableListOf<CommunityReplyBean>()
        // A size of 2 or less is taken to mean the comment and header are not yet in place. The
        // comment goes to index 0 and the header is appended after whatever is already there.
        if (data.size <= 2) {
            replyBean!!.itemViewType = 2
            data.add(0, replyBean!!)
            // 列表头部
            val communityReplyBean = CommunityReplyBean()
            communityReplyBean.itemViewType = 1
            data.add(communityReplyBean)
        }
        // After the step above the list holds at least the comment and the header, so the
        // placeholder is added only when at most one more row exists.
        if (result.isNullOrEmpty()) {
            if (data.size <= 3) {
                // 无回复时的占位条目
                val communityReplyBean = CommunityReplyBean()
                communityReplyBean.itemViewType = 3
                data.add(communityReplyBean)
            }
        } else {
            // Every page item is set to type 2 so that it is drawn as a reply row.
            result.forEach {
                it.itemViewType = 2
            }
            data.addAll(result)
        }
        return data
    }

    /**
     * 滑动到回复列表头部
     */
    private fun scrollToReplyHeader() {
        // Scans for the first row whose itemType is 1 and scrolls it to the top with no offset; if
        // none is found, nothing happens.
        adapter?.data?.size?.let {
            for (index in 0 until it) {
                if (adapter!!.data[index].itemType == 1) {
                    (rv_replies.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        index,
                        0
                    )
                    return
                }
            }
        }
    }

    /**
     * 显示底部操作栏弹窗
     */
    private fun showBottomOperationDialog(
        title: String?,
        items: ArrayList<String>,
        replyBean: CommunityReplyBean?
    ) {
        // A null bean means no dialog is shown.
        replyBean ?: return
        val dialog = QieBottomToolsDialog.newInstance(title, items)
        dialog.show(supportFragmentManager, "QieBottomToolsDialog")
        // The dialog reports the text of the tapped label, so the when below matches on the same
        // constants used to build the list. A label that is not listed does nothing.
        dialog.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
            override fun onFuncClick(function: String?) {
                when (function) {
                    // 点赞
                    OPERATION_REPLY_LIKE -> {
                        // Menu actions always target a reply, never the comment, because row 0
                        // never opens this menu.
                        commitLike(replyBean.id, OPERATION_TYPE_REPLY, detailInfo!!.isAdmin)
                    }
                    // 取消点赞
                    OPERATION_REPLY_REMOVE_LIKE -> {
                        commitUnlike(replyBean.id, OPERATION_TYPE_REPLY, detailInfo!!.isAdmin)
                    }
                    // 举报
                    OPERATION_REPLY_REPORT -> {
                        commitReport(replyBean.id, OPERATION_TYPE_REPLY)
                    }
                    // 回复
                    OPERATION_REPLY_QUOTE -> {
                        // Quoting passes the tapped reply's id, which sendReply forwards as
                        // quoteId.
                        showEditDialog(replyBean.id)
                    }
                    // 删除
                    OPERATION_REPLY_REMOVE -> {
                        // Admins pick a reason in the forbid dialog, and their isAdmin flag is
                        // sent as a string. Others confirm a plain dialog and send an empty
                        // reason, with isAdmin defaulting to 0.
                        if (detailInfo?.isAdmin == 1) {
                            CommunityDialogManager.instance.showForbidDialog(
                                CommunityForbidDialog.TYPE_DELETED
                            ) { reason, _ ->
                                commitRemoveComment(replyBean.id, detailInfo!!.isAdmin.toString(), reason)
                            }
                        } else {
                            val deleteDialog = BaseConfirmDialog.newInstance(
                                "确认删除回复",
                                confirmText = "确认"
                            )
                            deleteDialog.show(supportFragmentManager, "BaseConfirmDialog")
                            deleteDialog.setOnConfirmDialogClickListener(
                                object : BaseConfirmDialog.OnConfirmDialogClickListener {
                                    override fun onConfirmClick(view: View) {
                                        commitRemoveComment(
                                            replyBean.id,
                                            (detailInfo?.isAdmin ?: 0).toString(),
                                            ""
                                        )
                                    }

                                    override fun onCancelClick(view: View) {
                                    }
                                }
                            )
                        }
                    }
                    // 封禁账号
                    OPERATION_BAN -> {
                        CommunityDialogManager.instance.showForbidDialog(
                            CommunityForbidDialog.TYPE_FORBID
                        ) { reason, forbidType ->
                            mLoadingView.show()
                            // The loading view shown here is dismissed by handleBanResult. A
                            // missing userId is sent as an empty string.
                            communityViewModel.commitCommunityBan(replyBean.userId ?: "", reason, forbidType)
                        }
                    }
                }
            }
        })
    }

    /**
     * 显示编辑弹窗
     */
    private fun showEditDialog(quoteId: Int = 0) {
        // sendReply needs both beans, so without them the editor does not open.
        if (replyBean == null || detailInfo == null) {
            return
        }
        selectedQuoteId = quoteId
        val editDialog = DynamicCommentEditDialog()
        // The callback captures quoteId, so each editor sends with the id it was opened for.
        editDialog.setOnSendClickListener {
            sendReply(quoteId, it)
        }
        editDialog.show(
            supportFragmentManager,
            "DynamicCommentEditDialog"
        )
    }

    /**
     * 获取回复列表
     */
    private fun getReplyList(anchorUid: Int, communityId: Int, lastId: Int) {
        // The cursor is stored before the request so that handleReplyListResult can tell whether
        // the answer is a first page or a continuation.
        this.lastId = lastId
        communityViewModel.getCommunityReplyList(anchorUid, communityId, lastId)
    }

    private fun onLoadMore() {
        val data = adapter?.data
        // More than 3 rows means the comment, the header and at least two replies are present, and
        // the id of the last row becomes the next cursor. With exactly 3 rows (comment, header,
        // and either one reply or the placeholder), paging ends without a request.
        if (data != null && data.size > 3) {
            lastId = data[data.size - 1].id
            getReplyList(detailInfo!!.id, replyBean!!.id, lastId)
        } else {
            adapter?.loadMoreEnd(true)
        }
    }

    /**
     * 发起点赞请求
     */
    private fun commitLike(id: Int, operationType: Int, operationId: Int) {
        // The target kind is recorded before the request because the result handler receives only
        // the server answer. That kind tells it whether to update the comment or the selected
        // reply.
        likeEntryType = operationType
        communityViewModel.commitCommunityLike(id, operationType, operationId)
    }

    /**
     * 发起取消点赞请求
     */
    private fun commitUnlike(id: Int, operationType: Int, operationId: Int) {
        unlikeEntryType = operationType
        communityViewModel.commitCommunityUnlike(id, operationType, operationId)
    }

    /**
     * 发起删除回复请求
     */
    fun commitRemoveComment(contentId: Int, isAdmin: String, reason: String) {
        // Sends the isAdmin string and the reason exactly as the caller built them.
        communityViewModel.removeCommunityComment(contentId, isAdmin, reason)
    }

    /**
     * 发送举报请求
     */
    private fun commitReport(resourceId: Int, resourceType: Int) {
        // The resource type is OPERATION_TYPE_REPLY for every report sent from the menu.
        communityViewModel.commitCommunityReport(resourceId, resourceType)
    }

    /**
     * 发送回复请求
     */
    private fun sendReply(quoteId: Int, replyContent: String) {
        // Sends the post id, the comment id and quoteId, where 0 means a reply to the comment
        // itself.
        communityViewModel.sendCommunityReply(
            detailInfo!!.id,
            replyBean!!.id,
            quoteId,
            replyContent
        )
    }

    /**
     * 初始化数据监听
     */
    private fun initViewModel() {
        // Each LiveData is observed with this activity as lifecycle owner, so a result that
        // arrives while the activity is stopped is delivered once it becomes active again.
        communityViewModel.replyList.observe(
            this
        ) { handleReplyListResult(it) }
        communityViewModel.communityLike.observe(
            this
        ) { handleLikeResult(it) }
        communityViewModel.communityUnlike.observe(
            this
        ) { handleUnlikeResult(it) }
        communityViewModel.sendReply.observe(
            this
        ) { handleSendReplyResult(it) }
        communityViewModel.communityReport.observe(
            this
        ) { handleReportResult(it) }
        communityViewModel.communityRemoveComment.observe(
            this
        ) { handleRemoveCommentResult(it) }
        communityViewModel.communityBan.observe(
            this
        ) { handleBanResult(it) }
    }

    /**
     * 处理赞结果
     */
    private fun handleLikeResult(result: QieResult<*>) {
        // A successful like adds 5 for admins (1 + 4) and 1 for everyone else. Example: an admin
        // liking a reply with 10 likes makes it show 15.
        if (result.error == 0) {
            val likeCount = 1 + if (detailInfo?.isAdmin == 1) {
                4
            } else {
                0
            }
            val replyBean = when (likeEntryType) {
                OPERATION_TYPE_COMMENT -> {
                    // Changing this.replyBean also changes row 0, which is the same object. The
                    // bean is then posted on event_community_comment_like_count for any
                    // subscriber.
                    this.replyBean?.also {
                        it.likeCount += likeCount
                        it.isLiked = 1
                        QieBaseEventBus.post(
                            "event_community_comment_like_count",
                            it
                        )
                    }
                }
                OPERATION_TYPE_REPLY -> {
                    // Reads the row at selectedPosition as it is now, not as it was when the
                    // request was sent.
                    adapter!!.data[selectedPosition].also {
                        it.likeCount += likeCount
                        it.isLiked = 1
                    }
                }
                else -> null
            }
            updateLikeButtonView(replyBean)
            ToastUtils.getInstance().showNewToast("点赞成功")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * 更新点赞按钮视图
     */
    private fun updateLikeButtonView(replyBean: CommunityReplyBean?) {
        // getViewByPosition gives null when the row is not on screen. In that case the method
        // returns after only the data has changed.
        val likeIconImageView =
            (adapter?.getViewByPosition(
                selectedPosition,
                R.id.iv_item_community_reply_content_like
            ) as? ImageView) ?: return
        val likeCountTextView =
            (adapter?.getViewByPosition(
                selectedPosition,
                R.id.tv_item_community_reply_content_like_count
            ) as? TextView) ?: return
        // Sets the liked icon first, then switches back to the plain icon when isLiked is 0. The
        // count text comes from the bean, so a null bean leaves the text null.
        likeIconImageView.setImageResource(R.drawable.icon_like_selected)
        if (replyBean?.isLiked == 0) {
            likeIconImageView.setImageResource(R.drawable.icon_like)
        }
        likeCountTextView.text = replyBean?.likeCount?.toString()
    }

    /**
     * 处理取消赞结果
     */
    private fun handleUnlikeResult(result: QieResult<*>) {
        if (result.error == 0) {
            val replyBean = when (unlikeEntryType) {
                OPERATION_TYPE_COMMENT -> {
                    this.replyBean?.also {
                        // An unlike always subtracts 1, because admins never send an unlike from
                        // this screen.
                        it.likeCount -= 1
                        it.isLiked = 0
                        QieBaseEventBus.post(
                            "event_community_comment_like_count",
                            it
                        )
                    }
                }
                OPERATION_TYPE_REPLY -> {
                    adapter!!.data[selectedPosition].also {
                        it.likeCount -= 1
                        it.isLiked = 0
                    }
                }
                else -> null
            }
            updateLikeButtonView(replyBean)
            ToastUtils.getInstance().showNewToast("取消点赞")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * 处理发送回复结果
     */
    private fun handleSendReplyResult(result: QieResult<*>) {
        // Success needs both an error code of 0 and the new reply object in data.
        if (result.error == 0 && result.data != null) {
            if (replyBean != null) {
                // The comment's reply count goes up by one and is posted on the same event used
                // for like counts.
                replyBean!!.replyCount += 1
                QieBaseEventBus.post("event_community_comment_like_count", replyBean)
            }
            // A last row of type 3 is the placeholder. It is removed and the new reply is put at
            // index 2, so the size stays the same and a change notice fits. Otherwise the reply is
            // inserted at index 2, right under the comment and the header, and older replies shift
            // down.
            val noMoreBean = (adapter!!.getItem(adapter!!.data.size - 1) as CommunityReplyBean?)
            if (noMoreBean != null && noMoreBean.itemViewType == 3) {
                adapter!!.data.removeAt(adapter!!.data.size - 1)
                (result.data as CommunityReplyBean).itemViewType = 2
                adapter!!.data.add(2, result.data as CommunityReplyBean)
                adapter!!.notifyItemChanged(2)
            } else {
                (result.data as CommunityReplyBean).itemViewType = 2
                adapter!!.data.add(2, result.data as CommunityReplyBean)
                adapter!!.notifyItemInserted(2)
            }
            // Brings the header to the top so the new reply, directly below it, is in view.
            scrollToReplyHeader()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * 处理获取回复列表结果
     */
    private fun handleReplyListResult(result: QieResult<*>) {
        if (result.error == 0) {
            // A first page rebuilds the list around the comment and the header. Later pages append
            // type 2 rows and close the load-more state, and an empty page ends paging.
            if (lastId == 0) {
                adapter?.setNewData(generateReplies(result.data as List<CommunityReplyBean>?))
            } else {
                val data = mutableListOf<CommunityReplyBean>()
                (result.data as List<CommunityReplyBean>?)?.forEach {
                    it.itemViewType = 2
                    data.add(it)
                }
                adapter?.addData(data)
                adapter?.loadMoreComplete()
                if ((result.data as Collection<*>?).isNullOrEmpty()) {
                    adapter?.loadMoreEnd()
                }
            }
        } else {
            // A failed first page still builds the comment, the header and the placeholder. A
            // failed later page only marks load-more as failed.
            if (lastId == 0) {
                adapter?.setNewData(generateReplies(null))
            } else {
                adapter?.loadMoreFail()
            }
        }
    }

    /**
     * 处理举报结果
     */
    private fun handleReportResult(result: QieResult<*>) {
        if (result.error == 0) {
            ToastUtils.getInstance().showNewToast("举报成功")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * 处理删除回复结果
     */
    private fun handleRemoveCommentResult(result: QieResult<*>) {
        if (result.error == 0) {
            if (replyBean != null) {
                // The count drops by one and never goes below 0.
                replyBean!!.replyCount -= 1
                if (replyBean!!.replyCount < 0) {
                    replyBean!!.replyCount = 0
                }
                QieBaseEventBus.post("event_community_comment_like_count", replyBean)
            }
            adapter?.let {
                // Removes the row at selectedPosition. Example: [comment, header, reply] becomes
                // [comment, header]. The last row is then the header, of type 1, so the
                // placeholder is appended.
                it.data.removeAt(selectedPosition)
                it.notifyItemRemoved(selectedPosition)
                if (it.data[it.data.size - 1].itemViewType != 2) { // 已经删除了回复，但是原来没有【没有更多】提示
                    val communityReplyBean = CommunityReplyBean()
                    communityReplyBean.itemViewType = 3
                    it.data.add(communityReplyBean)
                    it.notifyItemInserted(it.data.size - 1)
                }
            }
            ToastUtils.getInstance().showNewToast("回复删除成功")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * 处理用户封禁结果
     */
    private fun handleBanResult(result: QieResult<*>) {
        // Dismisses the loading view from the ban flow before checking the outcome, and judges
        // success by isOK() rather than by the error code.
        mLoadingView.dismiss()
        if (result.isOK()) {
            ToastUtils.getInstance().toast("禁言成功")
        } else {
            ToastUtils.getInstance().toast(result.msg)
        }
    }

    companion object {

        /**
         * These codes are sent to the server as the operation type for likes and unlikes, and as
         * the resource type for reports.
         */
        const val OPERATION_TYPE_TOPIC = 1 // 操作内容为帖子
        const val OPERATION_TYPE_COMMENT = 2 // 操作内容为评论
        const val OPERATION_TYPE_REPLY = 3 // 操作内容为回复

        /**
         * Each label is both the menu text and the key matched in showBottomOperationDialog, so
         * one constant keeps the two in step.
         */
        const val OPERATION_REPLY_LIKE = "点赞" // 回复列表点赞
        const val OPERATION_REPLY_REMOVE_LIKE = "取消点赞" // 回复列表取消赞
        const val OPERATION_REPLY_REPORT = "举报" // 回复列表举报
        const val OPERATION_REPLY_QUOTE = "回复" // 回复列表回复
        const val OPERATION_REPLY_REMOVE = "删除回复" // 回复列表删除回复
        const val OPERATION_BAN = "封禁账号" // 封禁用户

        /**
         * Title shown above the menu only when the user is an admin.
         */
        const val OPERATION_REPLY_ADMIN = "管理员操作-回复" // 管理员操作-回复

    }

}
