/*
 * Shows one community post as a single RecyclerView list: title, author, text lines, images, like
 * and reply counts, a reply header and the comments, with a video player above it for video posts.
 * The post id and display type come from the launching intent. initData wires the list, asks
 * CommunityViewModel for the post and its first comment page, and observes one LiveData per
 * request. The post lands in detailInfo and the page in detailCommentList, and the combined-result
 * callback turns both into rows through generateDetailList. Like, reply, delete, ban, report and
 * hot actions go to the view model, and their results patch detailInfo or adapter rows in place,
 * using selectedPosition and the type fields set by the click or commit that started them.
 */
package com.tencent.qie.tv.community.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.adapter.CommunityDetailAdapter
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.bean.CommunityReplyBean
import com.tencent.qie.tv.community.dialog.CommunityForbidDialog
import com.tencent.qie.tv.community.util.CommunityDialogManager
import com.tencent.qie.tv.community.view.CommunityVideoView
import com.tencent.qie.tv.community.viewmodel.CommunityViewModel
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.fragment.DynamicCommentEditDialog
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseConfirmDialog
import tv.douyu.base.util.DialogManager
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.QieBottomToolsDialog
import tv.douyu.view.eventbus.LikeEvent

class CommunityDetailActivity : SoraActivity() {

    /**
     * Created in initData. Handlers that run before that either return early through the null
     * checks or, where they use adapter!!, assume it already exists.
     */
    private var adapter: CommunityDetailAdapter? = null

    /**
     * Created on first use through ViewModelProviders, so every request and every observer on this
     * screen goes through this one instance.
     */
    private val communityViewModel: CommunityViewModel by lazy {
        createCommunityViewModel()
    }

    /**
     * Built lazily on whatever activity QieActivityManager reports as current when it is first
     * used. commitRemove and banUser show it, and onRemoveResult and onBanResult dismiss it.
     */
    private val mLoadingView: QieCustomLoaingView by lazy { createLoadingView() }

    /**
     * Bound in initViews, which initView runs before setting any listener; reading one of these
     * earlier throws an uninitialized-property error.
     */
    private lateinit var view_status_bar: View
    private lateinit var iv_title_back: AppCompatImageView
    private lateinit var tv_title_name: TextView
    private lateinit var tv_title_reply: TextView
    private lateinit var rv_replies: RecyclerView
    private lateinit var tv_bottom_reply: TextView
    private lateinit var iv_bottom_like: ImageView
    private lateinit var tv_bottom_like_count: TextView
    private lateinit var cv_bottom_view: CardView
    private lateinit var iv_title_more: AppCompatImageView
    private lateinit var video_view_community: CommunityVideoView
    private lateinit var cl_community_detail_root: ConstraintLayout

    /**
     * Chooses the video or the text/picture layout and bar colors. onCreate replaces it from the
     * intent, where a missing extra gives DETAIL_TYPE_PIC rather than this default.
     */
    private var detailType = DETAIL_TYPE_TEXT
    /**
     * The post from the last successful detail result, and null until then. The !! reads below
     * depend on that result having arrived.
     */
    var detailInfo: CommunityDetailBean? = null
    /**
     * First comment page from the request made with cursor 0; only generateDetailList reads it,
     * when it builds the rows.
     */
    private var detailCommentList: List<CommunityReplyBean>? = null

    /**
     * Adapter index of the row last tapped. Like, unlike, remove-comment and the like-count event
     * all act on the row at this index, so it must still point at that row when their results come
     * back.
     */
    private var selectedPosition = 0 //记录点赞评论
    /**
     * Post id from the intent, sent with every detail and comment request and carried in like
     * events.
     */
    private var tid: String? = ""
    /**
     * Id of the last loaded reply, used as the paging cursor. While it is 0, onCommentListResult
     * only stores the page; otherwise it appends the page to the adapter.
     */
    private var lastId = 0
    /**
     * Set by commitLike just before the request, so onLikeResult knows whether to update
     * detailInfo or a comment row. A later commit overwrites it.
     */
    private var likeEntryType = 1 //1:帖子点赞,2:评论点赞
    /**
     * Set by commitUnlike just before the request, so onUnlikeResult can route the result to the
     * post or to the comment at selectedPosition.
     */
    private var unlikeEntryType = 1
    /**
     * Set by commitHot to the chosen value: 1 to add and 0 to remove. onHotResult compares it with
     * OPERATION_TYPE_TOPIC, which is also 1.
     */
    var operateType = OPERATION_TYPE_TOPIC


    override fun getToolbarShow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type and id are read before anything else, so the setup hooks and the first request
        // see them.
        detailType = intent.getIntExtra(DETAIL_TYPE, DETAIL_TYPE_PIC)
        tid = intent.getStringExtra(DETAIL_TID)

        setContentView(R.layout.activity_community_detail)
    }

    override fun initView() {
        super.initView()

        initViews()
        // Each click is forwarded to a named handler, so a view can also trigger it through
        // callOnClick, as onSendCommentResult does with tv_title_reply.
        iv_title_back.setOnClickListener { onBackClick(it) }
        tv_title_reply.setOnClickListener { onTitleReplyClick(it) }
        iv_bottom_like.setOnClickListener { onBottomLikeClick(it) }
        tv_bottom_reply.setOnClickListener { onBottomReplyClick(it) }
        iv_title_more.setOnClickListener { onTitleMoreClick(it) }
    }


    private fun initViews() {
        view_status_bar = findViewById(R.id.view_status_bar)
        video_view_community = findViewById(R.id.video_view_community)
        iv_title_back = findViewById(R.id.iv_title_back)
        tv_title_name = findViewById(R.id.tv_title_name)
        iv_title_more = findViewById(R.id.iv_title_more)
        tv_title_reply = findViewById(R.id.tv_title_reply)
        rv_replies = findViewById(R.id.rv_replies)
        tv_bottom_reply = findViewById(R.id.tv_bottom_reply)
        iv_bottom_like = findViewById(R.id.iv_bottom_like)
        tv_bottom_like_count = findViewById(R.id.tv_bottom_like_count)
        cv_bottom_view = findViewById(R.id.cv_bottom_view)
        cl_community_detail_root = findViewById(R.id.cl_community_detail_root)
    }

    override fun initData() {
        super.initData()

        // A vertical list holds every part of the post, not only the replies. The adapter
        // therefore starts empty and gets its rows from onCommunityDetailResult.
        rv_replies.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CommunityDetailAdapter(null)
        rv_replies.adapter = adapter

        adapter?.setEnableLoadMore(true)

        // Further comment pages are requested through loadMoreReplies.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadMoreReplies()
        }, rv_replies)

        // initViewModel also sends the first request. initReplies then hooks row and child-view
        // clicks.
        initViewModel()
        initReplies()

        addObserve()

        // Video posts hide the title row and show the player, so the list is constrained below the
        // player. Other posts show the title row, and the list sits below the back button.
        if (detailType == DETAIL_TYPE_VIDEO) {
            iv_title_back.visibility = View.GONE
            iv_title_more.visibility = View.GONE

            tv_title_name.visibility = View.GONE
            tv_title_reply.visibility = View.GONE
            video_view_community.visibility = View.VISIBLE

            iv_title_back.setColorFilter(Color.WHITE)
            iv_title_more.setColorFilter(Color.WHITE)

            val rvReplyLayoutParams = rv_replies.layoutParams as ConstraintLayout.LayoutParams
            rvReplyLayoutParams.topToBottom = R.id.video_view_community
        } else {
            tv_title_name.visibility = View.VISIBLE
            tv_title_reply.visibility = View.VISIBLE
            video_view_community.visibility = View.GONE

            iv_title_back.setColorFilter(Color.BLACK)
            iv_title_more.setColorFilter(Color.BLACK)

            val rvReplyLayoutParams = rv_replies.layoutParams as ConstraintLayout.LayoutParams
            rvReplyLayoutParams.topToBottom = R.id.iv_title_back
        }
    }

    private fun addObserve() {
        // Comment like counts changed on another screen are written into the row at
        // selectedPosition. A successful publish reloads the post and its first comment page with
        // cursor 0.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(value = ["event_community_comment_like_count", "event_community_publish_success"])
            override fun onReceive(tag: String, data: Any?) {
                when (tag) {
                    "event_community_comment_like_count" -> {
                        // The payload's first element is taken as the updated reply; a payload of
                        // any other type fails this cast.
                        val replyBean = getAt(data, 0) as CommunityReplyBean
                        adapter?.getItem(selectedPosition)?.replyBean = replyBean
                        updateLikeButtonView(replyBean)
                    }
                    "event_community_publish_success" -> {
                        getDetailInfoAndCommentList(0)
                    }
                }
            }

        })
    }

    override fun initSystemBarTintManager() {
        // Picture and text posts get white status and navigation bars with dark status-bar icons.
        // Video posts get black bars with light icons.
        val isPicOrText = detailType != DETAIL_TYPE_VIDEO
        val bar = ImmersionBar.with(this)
        mImmersionBar = bar
        bar.statusBarView(R.id.view_status_bar)
                .statusBarColor(if (isPicOrText) R.color.white else R.color.black)
                .statusBarDarkFont(isPicOrText, 0.2f)
                .navigationBarColor(if (isPicOrText) R.color.white else R.color.black, 0f)
                .init()
    }

    /**
     * Uses the last row's reply id as the cursor. A comment row starts the next page, while a row
     * without a reply, such as the no-comments row, ends paging at once.
     */
    private fun loadMoreReplies() {
        val lastPosition = (adapter ?: return).data.size - 1
        val lastItem = adapter?.data?.get(lastPosition)
        val lastReplyBean = lastItem?.replyBean

        if (lastReplyBean != null) {
            lastId = lastReplyBean.id
            getCommentList()
        } else {
            adapter?.loadMoreEnd(true)
        }
    }

    /**
     * Only a logged-in user with the post loaded can like. A liked post is unliked, except for
     * admins, whose taps always send a like.
     */
    private fun onBottomLikeClick(view: View) {
        if (!checkLogin()) {
            return
        }
        val detailBean = detailInfo
        if (detailBean == null) {
            return
        }
        // Type 1 marks a post like, so the result handlers update detailInfo and the bottom bar
        // instead of a comment row.
        if (detailBean.isLiked == 1 && detailBean.isAdmin != 1) {
            //取消点赞
            commitUnlike(detailBean.id, 1, detailBean.isAdmin)
        } else {
            //点赞
            commitLike(detailBean.id, 1, detailBean.isAdmin)
        }
    }

    private fun onBottomReplyClick(view: View) {
        showEditDialog()
    }

    /**
     * Requires login and a loaded post; onCommentSend relies on this when it reads detailInfo with
     * !!.
     */
    private fun showEditDialog() {
        if (!checkLogin() || detailInfo == null) return
        val dialog = DynamicCommentEditDialog()
        dialog.setOnSendClickListener { onCommentSend(it) }
        dialog.show(supportFragmentManager, "DynamicCommentEditDialog")
    }

    private fun onCommentSend(content: String) {
        val itemBean = detailInfo
        // The new reply shows up only when sendComment reports success, through
        // onSendCommentResult.
        communityViewModel.sendCommunityComment(itemBean!!.id, content)
    }

    /**
     * Runs from onCommunityDetailResult each time the post is rebuilt, so the player is released
     * before new data is set. A video post must carry videoInfo, because a null one throws at the
     * !! read.
     */
    private fun initVideoType() {
        if (detailInfo == null) {
            return
        }
        video_view_community.release()
        val itemBean = detailInfo!!
        val videoInfo = itemBean.videoInfo!!
        val isAdmin = itemBean.isAdmin
        video_view_community.setShareShowType(1, isAdmin == 1)
        val coverImageView = video_view_community.coverImageView
        coverImageView?.setImageURI(videoInfo.imgUrl)

        video_view_community.setTopStatus(false, true, false, true)
        video_view_community.setData("", "", "100", null, videoInfo.streamUrl)
        // The share button inside the player is shown only to admins, and it opens the same admin
        // menu as the title more button.
        video_view_community.findViewById<ImageView>(R.id.help_share).also {
            it.visibility = if (itemBean.isAdmin == 1) View.VISIBLE else View.GONE
        }.setOnClickListener { iv_title_more.callOnClick() }

        video_view_community.checkPlay()
    }

    /**
     * Only admins get this menu. Its first item offers removal from the hot pool when recommend is
     * 1 and adding to it otherwise, and onHotResult keeps recommend in step.
     */
    private fun onTitleMoreClick(view: View) {
        val detail = detailInfo
        if (detail != null && detail.isAdmin == 1) {
            showBottomOperationDialog(
                OPERATION_TOPIC_ADMIN,
                arrayListOf(
                    if (detail.recommend == 1) OPERATION_TOPIC_REMOVE_HOT else OPERATION_TOPIC_HOT,
                    OPERATION_TOPIC_MOVE,
                    OPERATION_TOPIC_REMOVE,
                    OPERATION_BAN
                ), detailInfo
            )
        }
    }

    /**
     * Scrolls so that the first reply-header row sits at the top of the list. If there is no such
     * row, nothing moves.
     */
    private fun onTitleReplyClick(view: View) {
        val adapter = this.adapter ?: return
        val count = adapter.data.size
        for (i in 0 until count) {
            // 6: 回复数标题
            if (adapter.data[i].itemType != 6) {
                continue
            }
            val layoutManager = rv_replies.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(i, 0)
            break
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Sends the first request with cursor 0, then attaches one observer per LiveData. A value
     * posted before an observer attaches is still delivered, because LiveData hands its latest
     * value to a new active observer.
     */
    private fun initViewModel() {
        getDetailInfoAndCommentList(0)
        communityViewModel.detailInfo.observe(this, Observer { onDetailInfoResult(it) })
        communityViewModel.detailCommentList.observe(this, Observer { onCommentListResult(it) })
        communityViewModel.communityDetailBean.observe(this, Observer { onCommunityDetailResult(it) })
        communityViewModel.sendComment.observe(this, Observer { onSendCommentResult(it) })
        communityViewModel.communityLike.observe(this, Observer { onLikeResult(it) })
        communityViewModel.communityUnlike.observe(this, Observer { onUnlikeResult(it) })
        communityViewModel.communityRemoveComment.observe(this, Observer { onRemoveCommentResult(it) })
        communityViewModel.communityRemove.observe(this, Observer { onRemoveResult(it) })
        communityViewModel.communityBan.observe(this, Observer { onBanResult(it) })
        communityViewModel.communityReport.observe(this, Observer { onReportResult(it) })
        communityViewModel.communityHot.observe(this, Observer { onHotResult(it) })
    }


    /**
     * Closes the loading view that banUser opened, then reports the outcome.
     */
    private fun onBanResult(result: QieResult<*>) {
        mLoadingView.dismiss()
        if (result.isOK) {
            ToastUtils.getInstance().toast("禁言成功")
        } else {
            ToastUtils.getInstance().toast(result.msg)
        }

    }

    /**
     * On success, other screens receive the post id through event_community_deleted, and this
     * screen closes.
     */
    private fun onRemoveResult(result: QieResult<*>) {
        mLoadingView.dismiss()
        if (result.isOK) {
            ToastUtils.getInstance().toast("帖子删除成功")
            QieBaseEventBus.post("event_community_deleted", detailInfo!!.id)
            finish()
        } else {
            ToastUtils.getInstance().toast(result.msg)
        }
    }


    /**
     * Removes the row at selectedPosition. If the last remaining row is then not a comment, a
     * no-comments row (type 8) is appended. For example, deleting the only comment leaves the
     * header row (type 6) last, so the no-comments row is added.
     */
    private fun onRemoveCommentResult(result: QieResult<*>) {
        if (result.error == 0) {
            adapter?.also {
                val data = it.data
                data.removeAt(selectedPosition)
                it.notifyItemRemoved(selectedPosition)

                val lastItem = data[data.size - 1]
                // 最后一项不是评论时补上无评论项
                if (lastItem.itemViewType != 7) {
                    val itemBean = CommunityDetailBean()
                    itemBean.itemViewType = 8
                    data.add(itemBean)
                    it.notifyItemInserted(data.size - 1)
                }
            }
            ToastUtils.getInstance().showNewToast("评论删除成功")

        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    private fun onReportResult(result: QieResult<*>) {
        if (result.error == 0) {
            ToastUtils.getInstance().showNewToast("举报成功")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }

    }

    /**
     * Type 1 lowers the post count by one and notifies other screens with LikeEvent(1, tid,
     * false). Type 2 updates the reply at selectedPosition and redraws its row. An unlike always
     * subtracts one, whereas a like can add five.
     */
    private fun onUnlikeResult(result: QieResult<*>) {
        if (result.error == 0) {

            when (unlikeEntryType) {
                1 -> {
                    detailInfo!!.apply {
                        likeCount--
                        isLiked = 0
                    }
                    updateDetailInfoUI()

                    QieBaseEventBus.post("event_community_topic_like_count", LikeEvent(1, tid, false))
                }
                2 -> {
                    val adapter = adapter!!
                    val itemBean = adapter.data[selectedPosition]
                    itemBean.replyBean!!.apply {
                        likeCount--
                        isLiked = 0
                    }
                    updateLikeButtonView(itemBean.replyBean)
                }
            }
            ToastUtils.getInstance().showNewToast("取消点赞")
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    private fun onLikeResult(result: QieResult<*>) {
        if (result.error == 0) {
            // Admins add 5 per like and everyone else adds 1. For example, an admin liking a post
            // with 10 likes leaves likeCount at 15 and posts LikeEvent(5, tid, true).
            val likeDelta = if (detailInfo?.isAdmin == 1) 5 else 1

            when (likeEntryType) {
                1 -> {
                    detailInfo!!.apply {
                        likeCount += likeDelta
                        isLiked = 1
                    }
                    updateDetailInfoUI()
                    QieBaseEventBus.post("event_community_topic_like_count", LikeEvent(likeDelta, tid, true))
                }
                2 -> {
                    val adapter = adapter!!
                    val itemBean = adapter.data[selectedPosition]
                    itemBean.replyBean!!.apply {
                        likeCount += likeDelta
                        isLiked = 1
                    }
                    updateLikeButtonView(itemBean.replyBean)
                }
            }

            ToastUtils.getInstance().showNewToast("点赞成功")

        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }


    private fun onSendCommentResult(result: QieResult<*>) {
        if (result.error == 0 && result.data != null) {
            val adapter = adapter!!
            val data = adapter.data
            // Finds the first row whose reply has fewer than 5 likes; rows without a reply count
            // as 5 and never match. If rows 0–3 are title, author, counts and header, followed by
            // comments with 8 and 2 likes at rows 4 and 5, the index is 5, and the new comment
            // goes before the 2-like one.
            val index = data.indexOfFirst { (it.replyBean?.likeCount ?: 5) < 5 }.takeUnless { it < 0 } ?: 0
            val itemBean = CommunityDetailBean()
            itemBean.itemViewType = 7
            itemBean.replyBean = result.data as CommunityReplyBean
            // Index 0 means no row matched. The new comment is appended, and replaces the
            // "no comments" row (type 8) when that row is last.
            if (index == 0) {
                // Replacing the last row keeps the item count the same, so notifyItemChanged is
                // used here rather than an insert.
                if (data[data.size - 1].itemViewType == 8) {
                    data.removeAt(adapter.data.size - 1)
                    data.add(itemBean)
                    adapter.notifyItemChanged(data.size - 1)
                } else {
                    data.add(itemBean)
                    adapter.notifyItemInserted(data.size - 1)
                }
            } else {
                data.add(index, itemBean)
                adapter.notifyItemInserted(index)
            }

            // The post's reply count and the title text go up by one. The header click then
            // scrolls to the replies.
            detailInfo!!.apply {
                replyCount++
            }
            updateDetailInfoUI()
            tv_title_reply.callOnClick()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }

    }

    /**
     * Refreshes only the title bar and the bottom bar from detailInfo. On non-video posts the more
     * icon follows isAdmin; on video posts it stays as initData left it.
     */
    private fun updateDetailInfoUI() {
        val detailBean = detailInfo
        if (detailBean != null) {
            tv_title_reply.text = String.format(getString(R.string.community_detail_title_reply), detailBean.replyCount)
            if (detailType != DETAIL_TYPE_VIDEO) {
                iv_title_more.visibility = if (detailBean.isAdmin == 1) View.VISIBLE else View.GONE
            }

            iv_bottom_like.run {
                setImageResource(if (detailBean.isLiked == 1) {
                    R.drawable.icon_like_selected_big
                } else {
                    R.drawable.icon_like_big
                })
            }
            tv_bottom_like_count.run {
                text = detailBean.likeCount.toString()
            }
        }


    }


    /**
     * With lastId at 0, the page is kept for generateDetailList. With a cursor set, the page is
     * appended as comment rows (type 7), an empty page ends paging, and a failure marks the load
     * as failed.
     */
    private fun onCommentListResult(result: QieResult<*>) {
        if (result.error == 0) {
            detailCommentList = (result.data as List<CommunityReplyBean>?)
            if (lastId != 0) {
                if (result.data is Collection<*> && (result.data as Collection<*>).isNotEmpty()) {
                    val data = ArrayList<CommunityDetailBean>()
                    for (reply in result.data as List<CommunityReplyBean>) {
                        val itemBean = CommunityDetailBean()
                        itemBean.userId = detailInfo?.userId
                        itemBean.replyBean = reply
                        itemBean.itemViewType = 7
                        data.add(itemBean)
                    }
                    adapter?.addData(data)
                    adapter?.loadMoreComplete()
                } else {
                    //已全部加载完毕
                    adapter?.loadMoreEnd()
                }
            }
        } else {
            if (lastId != 0) {
                adapter?.loadMoreFail()
            }
        }
    }

    /**
     * Rebuilds the whole list from detailInfo and detailCommentList as they stand at this moment.
     * If either has not arrived yet, the rows use null defaults.
     */
    private fun onCommunityDetailResult(result: QieResult<*>?) {

        updateDetailInfoUI()

        if (detailType == DETAIL_TYPE_VIDEO) {
            initVideoType()
        }

        val detailList = generateDetailList()
        adapter?.setNewData(detailList)
    }


    /**
     * Stores the post, passes its white value to the adapter and reports a post view. A success
     * without data is ignored, and white must be non-null.
     */
    private fun onDetailInfoResult(result: QieResult<*>) {
        if (result.error == 0 && result.data != null) {
            val data = result.data as CommunityDetailBean
            detailInfo = data
            adapter?.white = data.white!!
            uploadSensor()

        }
    }

    /**
     * Builds rows in fixed order: title (1), author (2), one text row per line (3), one row per
     * image (4), counts (5), reply header (6), then one comment row (7) per reply or a single
     * no-comments row (8). With no post loaded, it still yields title, author, counts, header and
     * no-comments rows.
     */
    fun generateDetailList(): ArrayList<CommunityDetailBean> {
        val detail = detailInfo
        val replies = detailCommentList
        val detailList = ArrayList<CommunityDetailBean>()
        //标题
        var itemBean = CommunityDetailBean().also {
            it.title = detail?.title
            it.itemViewType = 1
        }
        detailList.add(itemBean)

        //主播信息
        itemBean = CommunityDetailBean().also {
            it.userId = detail?.userId
            it.nickname = detail?.nickname
            it.publishTime = detail?.publishTime ?: 0L
            it.type = detail?.type ?: 1
            it.isAnchor = detail?.isAnchor ?: 0//主播标记
            it.itemViewType = 2
        }
        detailList.add(itemBean)

        //文字分行
        val content = detail?.content
        var splitContents: List<String>? = null
        if (detail != null && content != null) {
            // Each line break starts a new row. Content of a line "a", a blank line and a line "b"
            // gives three text rows, the middle one empty.
            splitContents = content.split("\n")
        }
        if (splitContents != null && splitContents.isNotEmpty()) {
            for (splitContent in splitContents) {
                itemBean = CommunityDetailBean().also {
                    it.textContent = splitContent
                    it.itemViewType = 3
                }
                detailList.add(itemBean)
            }
        }

        //图片
        val detailImages = detail?.images
        if (detailImages != null && detailImages.isNotEmpty()) {
            for (i in detailImages.indices) {
                itemBean = CommunityDetailBean().also {
                    it.imageInfo = detailImages[i]
                    it.itemViewType = 4
                }
                detailList.add(itemBean)
            }
        }

        //点赞数回复数
        itemBean = CommunityDetailBean().also {
            // The counts row copies its values, so later changes to detailInfo do not reach it
            // until the list is rebuilt.
            it.isOwner = detail?.isOwner ?: 0
            it.isAdmin = detail?.isAdmin ?: 0
            it.likeCount = detail?.likeCount ?: 0
            it.replyCount = detail?.replyCount ?: 0
            it.isLiked = detail?.isLiked ?: 0
            it.itemViewType = 5
        }
        detailList.add(itemBean)

        //几条回复
        itemBean = CommunityDetailBean().also {
            it.itemViewType = 6
        }
        detailList.add(itemBean)

        //回复评论
        if (replies != null && replies.isNotEmpty()) {
            for (reply in replies) {
                itemBean = CommunityDetailBean().also {
                    it.userId = detail?.userId//发帖人id
                    it.replyBean = reply
                    it.isOwner = detail?.isOwner ?: 0//帖子所属
                    it.itemViewType = 7
                }
                detailList.add(itemBean)
            }
        } else {
            //无评论
            itemBean = CommunityDetailBean().also {
                it.itemViewType = 8
            }
            detailList.add(itemBean)
        }

        return detailList
    }


    private fun createLoadingView(): QieCustomLoaingView {
        return QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }


    private fun createCommunityViewModel(): CommunityViewModel =
            ViewModelProviders.of(this).get(CommunityViewModel::class.java)

    /**
     * Shows the loading view before the request; onRemoveResult closes it.
     */
    private fun commitRemove(id: Int, isAdmin: Int, reason: String) {
        mLoadingView.show()
        communityViewModel.commitCommunityRemove(id, isAdmin, reason)
    }

    /**
     * The menu passes 1 to add the post to the hot pool and 0 to remove it, and that value is kept
     * in operateType for onHotResult.
     */
    private fun commitHot(id: Int, suspend: Int) {
        this.operateType = suspend
        communityViewModel.commitCommunityHot(id, suspend)
    }

    /**
     * type is 1 for a post and 2 for a comment. It is recorded before the request so the result
     * can be routed.
     */
    private fun commitLike(id: Int, type: Int, isAdmin: Int) {
        likeEntryType = type
        communityViewModel.commitCommunityLike(id, type, isAdmin)
    }

    private fun commitUnlike(id: Int, type: Int, isAdmin: Int) {
        unlikeEntryType = type
        communityViewModel.commitCommunityUnlike(id, type, isAdmin)
    }

    /**
     * Public, and takes isAdmin as text. A plain delete passes an empty reason; an admin delete
     * passes the reason chosen in the forbid dialog.
     */
    fun commitRemoveComment(id: Int, isAdmin: String, reason: String) {
        communityViewModel.removeCommunityComment(id, isAdmin, reason)
    }

    private fun commitReport(id: Int, type: Int) {
        communityViewModel.commitCommunityReport(id, type)
    }


    /**
     * The lastId parameter shadows the field, so this reload sends its argument without changing
     * the paging cursor.
     */
    private fun getDetailInfoAndCommentList(lastId: Int) {
        communityViewModel.getCommunityDetailInfoAndComment(tid, lastId)
    }

    /**
     * Sends the lastId field, which loadMoreReplies set just before calling this.
     */
    private fun getCommentList() {
        communityViewModel.getCommunityDetailCommentList(tid, lastId)
    }


    private fun initReplies() {

        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onReplyItemClick(adapter, view, position)
        }

        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onReplyItemChildClick(adapter, view, position)
        }
    }

    /**
     * Records the tapped position first. An image row opens the picture viewer at that image, or
     * at the first image when no URL matches. A comment row opens the admin menu for admins; for
     * others it opens a menu whose first entry is like or unlike and which adds delete when the
     * user wrote the comment or the post.
     */
    private fun onReplyItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val itemData = adapter.getItem(position) as CommunityDetailBean
        selectedPosition = position // 记录点击位置

        val topicUploader = detailInfo?.userId
        // A user viewing their own post may delete any comment on it.
        val isSelfTopic = topicUploader == UserInfoManager.getInstance().uid

        if (itemData.itemType == 4) {
            //图片点击
            val images = detailInfo!!.images
            val clickIndex = images!!.indexOfFirst { TextUtils.equals(itemData.imageInfo?.imgurl, it.imgurl) }.coerceAtLeast(0)
            ARouterNavigationManager.getInstance().gotoNewPictureCollection(1, images, clickIndex)
        } else if (itemData.itemType == 7) {
            //评论点击
            if (detailInfo?.isAdmin == 1) {
                showBottomOperationDialog(
                    OPERATION_COMMENT_ADMIN,
                    arrayListOf(OPERATION_COMMENT_LIKE, OPERATION_COMMENT_REPLY, OPERATION_BAN, OPERATION_COMMENT_REMOVE),
                    itemData
                )
                return
            }

            val isSelfComment = TextUtils.equals(UserInfoManager.getInstance().uid, itemData.replyBean!!.userId)
            // Admins always see like, never unlike, matching the bottom-bar like rule.
            val likeText = if (isLiked(itemData) && detailInfo?.isAdmin != 1) {
                OPERATION_COMMENT_REMOVE_LIKE
            } else {
                OPERATION_COMMENT_LIKE
            }

            // 评论者本人或楼主可删除评论
            val operations = if (!isSelfComment && !isSelfTopic) {
                arrayListOf(likeText, OPERATION_COMMENT_REPLY, OPERATION_COMMENT_REPORT)
            } else {
                arrayListOf(likeText, OPERATION_COMMENT_REPLY, OPERATION_COMMENT_REPORT, OPERATION_COMMENT_REMOVE)
            }

            showBottomOperationDialog(null, operations, itemData)
        }
    }

    /**
     * selectedPosition is set before the login check, so later results act on this row. The tapped
     * view's id then picks the action.
     */
    private fun onReplyItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemData = adapter.getItem(position) as CommunityDetailBean
        selectedPosition = position

        if (!checkLogin()) {
            return
        }
        when (view.id) {
            R.id.tv_item_community_detail_manager_edit -> {

                val userInfo = UserInfoManager.getInstance()
                // The edit path also requires a bound phone before it opens the editor with the
                // current post.
                if (!userInfo.isLogin) {
                    ARouterNavigationManager.getInstance().login("社区详情页面")
                    return
                }
                if (!userInfo.hasBindPhone()) {
                    DialogManager.getInstance().showBindPhoneDialog("需要绑定手机")
                    return
                }
                val intent = Intent(this, PublishPostActivity::class.java)
                intent.run {
                    putExtra("isEdit", true)
                    putExtra("community_detail_bean", detailInfo)
                    putExtra("circleId", detailInfo?.zoneId)
                    startActivity(this)
                }
            }
            R.id.tv_item_community_detail_manager_delete -> {
                //确认删除帖子
                showDeleteDialog()
            }
            R.id.tv_item_community_detail_manager_report -> {
                //帖子举报
                commitReport(detailInfo!!.id, 1)
            }
            R.id.tv_item_community_detail_reply_content_like_count, R.id.iv_item_community_detail_reply_content_like -> {
                //评论点赞
                val replyBean = itemData.replyBean!!
                // Follows the bottom-bar rule: unlike only when the comment is liked and the user
                // is not an admin. With no post loaded, isAdmin is sent as 0.
                if (replyBean.isLiked == 1 && (detailInfo == null || detailInfo!!.isAdmin != 1)) {
                    //取消点赞
                    commitUnlike(replyBean.id, 2, detailInfo?.isAdmin ?: 0)
                } else {
                    //点赞
                    commitLike(replyBean.id, 2, detailInfo?.isAdmin ?: 0)
                }
            }
            R.id.view_item_community_detail_reply_count_bg -> {
                //跳转到评论详情
                gotoReply(itemData.replyBean)
            }
        }
    }

    private fun isLiked(itemData: CommunityDetailBean) = itemData.replyBean!!.isLiked == 1


    /**回复评论*/
    private fun gotoReply(replyBean: CommunityReplyBean?) {
        // Passes both the comment and the post to the reply screen.
        val intent = Intent(this, CommunityReplyActivity::class.java)
        intent.putExtra("replyBean", replyBean)
        intent.putExtra("detailInfo", detailInfo)
        startActivity(intent)
    }

    private fun showDeleteDialog() {
        DialogManager.getInstance().showTipsDialog(
                "确认删除帖子？", "帖子删除后无法撤回，系统将扣除社区声望，请谨慎操作",
                "确认删除", "取消"
        ) { onDeleteConfirm() }
    }

    /**
     * A delete from the post's manager row is sent with isAdmin 0 and no reason.
     */
    private fun onDeleteConfirm() {
        val detail = detailInfo!!
        commitRemove(detail.id, 0, "")
    }

    /**
     * A row at selectedPosition that is no longer bound on screen is left alone; it is drawn from
     * its bean when it is bound again.
     */
    private fun updateLikeButtonView(replyBean: CommunityReplyBean?) {
        // Looks up views in the selected row by id. Only the like icon is checked for presence;
        // the other three are expected in the same row. A reply count of 0 or null hides both the
        // count text and its background.
        val adapter = adapter!!

        val likeImageView = adapter.getViewByPosition(selectedPosition, R.id.iv_item_community_detail_reply_content_like) as? ImageView ?: return
        val likeCountTextView = adapter.getViewByPosition(selectedPosition, R.id.tv_item_community_detail_reply_content_like_count) as TextView
        val replyCountTextView = adapter.getViewByPosition(selectedPosition, R.id.tv_item_community_detail_replies) as TextView
        val viewReplyCount = adapter.getViewByPosition(selectedPosition, R.id.view_item_community_detail_reply_count_bg)

        likeImageView.run { setImageResource(if (replyBean != null && replyBean.isLiked == 1) R.drawable.icon_like_selected else R.drawable.icon_like) }
        likeCountTextView.run { text = replyBean?.likeCount?.toString() }
        replyCountTextView.run { text = String.format(this@CommunityDetailActivity.context.getString(R.string.community_detail_reply_count), replyBean?.replyCount) }

        val replyCount = replyBean?.replyCount ?: 0
        viewReplyCount!!.visibility = if (replyCount > 0) View.VISIBLE else View.GONE
        replyCountTextView.visibility = if (replyCount > 0) View.VISIBLE else View.GONE


    }

    /** 上传神策数据 */
    private fun uploadSensor() {
        // Maps the post type to a label, with unknown types giving an empty label, and tracks a
        // post_show event with the zone name, the label and the title.
        val detailInfo = detailInfo ?: return
        val typeTxt = when (detailInfo.type) {
            DETAIL_TYPE_TEXT -> "纯文字"
            DETAIL_TYPE_PIC -> "图文"
            DETAIL_TYPE_VIDEO -> "视频"
            else -> ""
        }
        SensorsManager.put("post_community", detailInfo.zoneName)
                .put("post_type", typeTxt)
                .put("post_title", detailInfo.title).track("post_show")
    }

    /**
     * On success, sets recommend to match the choice, so the next admin menu offers the opposite
     * entry. A failure shows nothing.
     */
    private fun onHotResult(result: QieResult<*>) {
        if (result.error == 0) {
            val detailInfo = detailInfo
            val content: String
            if (operateType == OPERATION_TYPE_TOPIC) {
                detailInfo?.recommend = 1
                content = "已经加至热门池"
            } else {
                detailInfo?.recommend = 0
                content = "移出热门池成功"
            }
            ToastUtils.getInstance().showNewToast(content)
        }

    }


    /**
     * When the user is not logged in, opens the login screen with the source name and returns
     * false so the caller stops.
     */
    private fun checkLogin(): Boolean {
        if (!UserInfoManager.getInstance().hasLogin()) {
            LoginManagerActivity.jump("社区详情页",
                    Intent().putExtra("mFromActivityName", "CommunityDetailActivity"))
            return false
        }
        return true
    }

    /**
     * The choice is matched by its label text, so every entry in operations must be one of the
     * companion labels. Each choice re-checks login. Comment actions use the replyBean of
     * itemData; the topic menu passes detailInfo, whose replyBean decides whose account a ban
     * targets.
     */
    private fun showBottomOperationDialog(title: String? = null, operations: ArrayList<String>, itemData: CommunityDetailBean?) {
        val replyBean = itemData?.replyBean
        val qieBottomToolsDialog = QieBottomToolsDialog.newInstance(title, operations)
        qieBottomToolsDialog.show(supportFragmentManager, "QieBottomToolsDialog")
        qieBottomToolsDialog.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
            override fun onFuncClick(func: String?) {

                if (!checkLogin()) {
                    return
                }
                when (func) {
                    OPERATION_COMMENT_LIKE -> {
                        commitLike(replyBean!!.id, 2, detailInfo!!.isAdmin)
                    }
                    OPERATION_COMMENT_REMOVE_LIKE -> {
                        commitUnlike(replyBean!!.id, 2, detailInfo!!.isAdmin)
                    }
                    OPERATION_COMMENT_REPLY -> {
                        gotoReply(replyBean)
                    }
                    OPERATION_COMMENT_REMOVE -> {
                        // Admins pick a reason in the forbid dialog. Everyone else confirms and
                        // deletes with an empty reason.
                        if (detailInfo != null && detailInfo!!.isAdmin == 1) {
                            CommunityDialogManager.instance.showForbidDialog(CommunityForbidDialog.TYPE_DELETED
                            ) { reason, forever -> deleteComment(replyBean, reason, forever) }
                        } else {
                            val tipsDialog = BaseConfirmDialog.newInstance(
                                    "确认删除评论?",
                                    confirmText = "确认")

                            tipsDialog.needWH = true
                            tipsDialog.show(supportFragmentManager, "BaseConfirmDialog")
                            tipsDialog.setOnConfirmDialogClickListener(object : BaseConfirmDialog.OnConfirmDialogClickListener {
                                override fun onConfirmClick(view: View) {
                                    commitRemoveComment(replyBean!!.id, detailInfo!!.isAdmin.toString(), "")
                                }

                                override fun onCancelClick(view: View) {
                                }
                            })
                        }
                    }
                    OPERATION_COMMENT_REPORT -> {
                        commitReport(replyBean!!.id, 2)
                    }
                    OPERATION_TOPIC_HOT -> {
                        commitHot(detailInfo!!.id, 1)
                    }
                    OPERATION_TOPIC_REMOVE_HOT -> {
                        commitHot(detailInfo!!.id, 0)
                    }
                    OPERATION_TOPIC_MOVE -> {
                        val intent = Intent(this@CommunityDetailActivity.context, CircleSelectedActivity::class.java)
                        intent.putExtra("data", detailInfo)
                        startActivity(intent)
                    }
                    OPERATION_TOPIC_REMOVE -> {
                        CommunityDialogManager.instance.run {
                            showForbidDialog(CommunityForbidDialog.TYPE_DELETED
                            ) { reason, forever ->
                                deleteTopic(reason, forever)
                            }
                        }
                    }
                    OPERATION_BAN -> {
                        CommunityDialogManager.instance.run {
                            showForbidDialog(CommunityForbidDialog.TYPE_FORBID
                            ) { reason, forbidTime ->
                                banUser(replyBean, reason, forbidTime)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Called from the forbid dialog with the chosen reason.
     */
    private fun deleteComment(replyBean: CommunityReplyBean?, reason: String, forever: Int) {
        commitRemoveComment(replyBean!!.id, detailInfo!!.isAdmin.toString(), reason)
    }

    /**
     * Sends the post's isAdmin together with the reason; onRemoveResult closes the screen on
     * success.
     */
    private fun deleteTopic(reason: String, forever: Int) {
        val detailBean = detailInfo!!
        commitRemove(detailBean.id, detailBean.isAdmin, reason)
    }

    private fun banUser(replyBean: CommunityReplyBean?, reason: String, forbidTime: Int) {
        // The loading view stays up until onBanResult dismisses it.
        mLoadingView.show()
        // 无评论时封禁发帖人
        val userId = replyBean?.userId ?: detailInfo!!.userId
        communityViewModel.commitCommunityBan(userId!!, reason, forbidTime)
    }


    companion object {


        /**
         * These values are read from the intent in onCreate and compared with the post's type in
         * uploadSensor.
         */
        const val DETAIL_TYPE_TEXT = 1
        const val DETAIL_TYPE_PIC = 2
        const val DETAIL_TYPE_VIDEO = 3

        /**
         * Intent extra keys, written by gotoDetail and read in onCreate.
         */
        const val DETAIL_TYPE = "detail_type"
        const val DETAIL_TID = "detail_tid"

        /**
         * Each label is both the text shown in the bottom dialog and the key its click handler
         * matches.
         */
        const val OPERATION_TOPIC_HOT = "添加至热门池"
        const val OPERATION_TOPIC_REMOVE_HOT = "移出热门池"
        const val OPERATION_TOPIC_ADMIN = "管理员操作-帖子"
        const val OPERATION_TOPIC_MOVE = "移帖"
        const val OPERATION_TOPIC_REMOVE = "删帖"
        const val OPERATION_COMMENT_ADMIN = "管理员操作-评论"
        const val OPERATION_COMMENT_LIKE = "点赞"
        const val OPERATION_COMMENT_REMOVE_LIKE = "取消点赞"
        const val OPERATION_COMMENT_REPLY = "回复"
        const val OPERATION_COMMENT_REPORT = "举报"
        const val OPERATION_COMMENT_REMOVE = "删除评论"
        const val OPERATION_BAN = "封禁账号"

        /**
         * operateType is compared with OPERATION_TYPE_TOPIC in onHotResult.
         */
        const val OPERATION_TYPE_TOPIC = 1
        const val OPERATION_TYPE_COMMENT = 2
        const val OPERATION_TYPE_REPLY = 3

        /**
         * Starts the detail screen for a post id and type. A null context does nothing.
         */
        fun gotoDetail(context: Context?, tid: String?, detailType: Int) {
            if (context == null) return
            val intent = Intent(context, CommunityDetailActivity::class.java)
            intent.putExtra(DETAIL_TID, tid)
            intent.putExtra(DETAIL_TYPE, detailType)
            context?.startActivity(intent)
        }
    }
}
