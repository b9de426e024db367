/*
 * Runs a news video page: a player at the top, a RecyclerView holding a video section (title,
 * related match, related videos) followed by a paged comment section, and a comment input bar. On
 * view creation the fragment either adopts the player held by the floating Adosorber view or
 * creates a new one, then asks NewsVideoModel for the detail; onVideoDataLoaded builds the video
 * section through mergeVideoData and requests the first comment page from NewsCommnetModel.
 * NewsCommnetModel's LiveData results (load, send, reply, like, remove) come back through the
 * on...Result methods, which edit mMultipleItems, the list given to the adapter.
 * mMultipleVideoList and mMultipleNewCommentList record which items belong to each section so a
 * section can be removed with removeAll and rebuilt, while page, mNewComments and mCommentNewsId
 * track comment paging. On back press the player is either handed back to the floating view or
 * released, and then the back stack is popped.
 */
package com.tencent.tv.qie.news.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.Dlog
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.NoAlphaItemAnimator
import com.tencent.tv.qie.news.activity.NewsAllRevertActivity
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.adapter.NewsVideoAdapter
import com.tencent.tv.qie.news.bean.CommentBean
import com.tencent.tv.qie.news.bean.CommentChildBean
import com.tencent.tv.qie.news.bean.CommentReplyBean
import com.tencent.tv.qie.news.bean.CommentSendResultBean
import com.tencent.tv.qie.news.bean.HeaderTypeBean
import com.tencent.tv.qie.news.bean.MultipleItem
import com.tencent.tv.qie.news.bean.NewsVideoBean
import com.tencent.tv.qie.news.bean.VideoBean
import tv.douyu.news.bean.VideoTitleBean
import com.tencent.tv.qie.news.event.ComentLikeEvent
import com.tencent.tv.qie.news.event.LookAllRevertEvent
import com.tencent.tv.qie.news.model.NewsCommnetModel
import com.tencent.tv.qie.news.model.NewsVideoModel
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentRevertMoreItem
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertDividerItem
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertItem
import com.tencent.tv.qie.news.viewbean.NewsRelatedVideoItem
import com.tencent.tv.qie.news.viewbean.NewsVideoRelatedMatchItem
import com.tencent.tv.qie.news.viewbean.NewsVideoTitleItem
import tv.douyu.news.widght.AndroidBug5497Workaround
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.Adosorber
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import com.wx.goodview.GoodView
import de.greenrobot.event.EventBus
import tv.douyu.base.view.CommentDeleteDialog
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.share.ShareSensorsData
import tv.douyu.share.ShareUtil

/**
 * Also acts as a layout listener on news_list, registered in onResume, so that a large jump in the
 * list's bottom edge is read as the soft keyboard closing.
 */
class NewsVideoFragment : SoraFragment(), View.OnLayoutChangeListener {
    /**
     * Title flag of the player, saved before setTopStatus changes it and passed back to
     * setTopStatus when the player returns to the floating view on back press.
     */
    private var isShowTitle: Boolean? = null
    /**
     * Detail from the first successful NewsVideoModel result, set only once. While it is null,
     * share does nothing and a failed detail load shows the error view.
     */
    private var videoData: NewsVideoBean? = null

    lateinit var player_container: FrameLayout
    /**
     * vid and playUrl come from the arguments. When either is present, playback starts before the
     * detail arrives, and the player's current video is compared against them on back press.
     */
    private var vid: String? = null
    private var showType: String? = null

    private var newsTitle: String? = null
    private var coverImg: String? = null
    private var playUrl: String? = null
    private var stabName: String? = null

    private lateinit var newsId: String
    private var mOldAdosorberView: View? = null
    private var mOldVerticalScrollView: View? = null

    private var detailIsReady = false
    private val model: NewsVideoModel by lazy {
        obtainNewsVideoModel()
    }

    private lateinit var news_list: RecyclerView
    private lateinit var adapter: NewsVideoAdapter
    /**
     * Backing list handed to the adapter: the video section items sit at the front and the comment
     * section items follow them.
     */
    private val mMultipleItems: ArrayList<MultipleItem> = ArrayList()
    //相关视频、比赛等类型的item
    private val mMultipleVideoList: ArrayList<MultipleItem> = ArrayList()
    //点赞补充--------------------start
    //评论列表数据
    private val mMultipleNewCommentList = ArrayList<MultipleItem>()
    /**
     * Comments loaded so far, across all pages, plus any comments sent from here (added at index
     * 0). It decides whether another page may be requested, and it is the source used to rebuild
     * the comment section after a reply.
     */
    private val mNewComments = ArrayList<CommentChildBean>()
    /**
     * 1-based comment page. Every full comment reload resets it to 1, and it also selects which
     * header items mergeNCommentData adds.
     */
    private var page = 1
    /**
     * News id whose comments are shown and commented on. It starts as the detail's news_id and
     * switches when a related video is picked, while newsId keeps the argument value.
     */
    private var mCommentNewsId: String? = null
    /**
     * Also used by the comment icon to jump to scrollIndex.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val mCommnetModel: NewsCommnetModel by lazy {
        obtainNewsCommentModel()
    }
    /**
     * True when the first comment page came back empty. The first successful send then clears the
     * header and empty placeholder before inserting the new comment.
     */
    private var noCommentData: Boolean = false
    private lateinit var comment_edit: NewsCommentEditWidget
    /**
     * Comment waiting for a sendComment result; the server id is written into it and it is
     * inserted into the list once the result arrives.
     */
    private var mSendCommentBean: CommentChildBean? = null
    /**
     * mLikeCommentBean, mLikeView and mLikePosition are captured when a like is requested and read
     * in onLikeResult. Only one pending like is tracked, so a second request overwrites the first.
     */
    private var mLikeCommentBean: CommentChildBean? = null
    private var mCommentChildBean: CommentChildBean? = null
    // 点赞评论View
    private var mLikeView: View? = null
    // 点赞评论的位置
    private var mLikePosition: Int = 0
    /**
     * Floating "+1" animation shown over the liked comment's view.
     */
    private lateinit var mGoodView: GoodView
    /**
     * Adapter position where the comment section starts, which is the number of video section
     * items. Example: a match item plus a related-video item gives 2.
     */
    private var scrollIndex = 0

    /**
     * Comment total parsed from the server on page 1 and incremented locally after each successful
     * send.
     */
    private var mCommentCount: Int = 0
    //点赞补充--------------------end

    // 加载评论是否失败
    private var mLoadCommentFail: Boolean = false

    /**
     * keyHeight is a third of the screen height. Example: a 1920 px display gives 640 px, so only
     * a height change larger than that counts as the keyboard.
     */
    private var screenHeight: Int = 0 //屏幕高度
    private var keyHeight: Int = 0 //软件盘弹起后所占高度阀值

    private var entrySource: String? = null

    /**
     * getInt yields 0 when the entrancePosition key is absent.
     */
    private var entryPosition: Int? = null

    private lateinit var status_bar: View
    private lateinit var rl_root: RelativeLayout
    private lateinit var layoutHelper: AndroidBug5497Workaround

    /**
     * Scoped to this fragment and created lazily on first access, which happens in initData or
     * onViewCreated.
     */
    private fun obtainNewsVideoModel(): NewsVideoModel {
        return ViewModelProviders.of(this).get(NewsVideoModel::class.java)
    }

    private fun obtainNewsCommentModel(): NewsCommnetModel {
        return ViewModelProviders.of(this).get(NewsCommnetModel::class.java)
    }

    /**
     * Inflation is delegated to SoraFragment's overload with the layout id, which fills mRootView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_video)
        return mRootView
    }

    /**
     * Binds the lateinit views. Everything in onViewCreatedForKotlin depends on these lookups
     * having run.
     */
    private fun initViews(view: View) {
        status_bar = view.findViewById(R.id.status_bar)
        player_container = view.findViewById(R.id.player_container)
        news_list = view.findViewById(R.id.news_list)
        comment_edit = view.findViewById(R.id.comment_edit)
        rl_root = view.findViewById(R.id.rl_root)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }


    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Black status bar with light text and a white navigation bar. Called again in onResume so the
     * style comes back after other screens change it.
     */
    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.white, 0f)
        mImmersionBar.init()
    }


    /**
     * The player is given the first chance to handle the press. With an empty container the press
     * is consumed without leaving. With an idle floating view attached, the player is handed back
     * to it. Otherwise the player is released. Every path that leaves pops the back stack through
     * finishBack, so the method returns true in all cases.
     */
    override fun onBackPressed(): Boolean {
        if (videoView?.onBackPressed() == true) {
            return true
        }
        if (player_container.childCount == 0) return true
        if (Adosorber.isAttach(activity)
            && !Adosorber.getViewAdosorber(activity).mAnimateRunning
        ) {
            val adosorber = Adosorber.getViewAdosorber(activity)
            videoView?.setTopStatus(false, false, isShowTitle ?: false, true)
            // Both vid and url must differ from this page's arguments; this happens, for example,
            // after a related video has replaced the original one. The player is moved back to the
            // old view, the floating view is detached, and the player is reloaded with this page's
            // video.
            if (!TextUtils.equals(videoView?.mVid, vid)
                && !TextUtils.equals(videoView?.url, playUrl)) {
                adosorber.floatView?.changeVideoParent(videoView, adosorber.mOldAdosorberView as ViewGroup?)
                Adosorber.detach(adosorber.mContext)
                videoView?.coverImageView?.setImageURI(coverImg)
                videoView?.setData(newsTitle, null, null, vid, playUrl)
                videoView?.setExtraData(newsId, 0)
            } else {
                // With no previous host view, the floating view is detached. Otherwise the
                // floating view animates back to the old host and the player is reattached there
                // when the animation ends.
                if (adosorber.mOldAdosorberView == null) {
                    Adosorber.detach(activity)
                } else {
                    adosorber.floatView?.changeVideoParent(videoView, null)
                    // Captures the current player instance so that the callback reparents this
                    // exact view even if videoView is reassigned later.
                    val backVideoView = videoView
                    adosorber.changeAdosorberView(
                        adosorber.mOldAdosorberView,
                        adosorber.mOldVerticalScrollView,
                        {
                            // 吸附动画结束后把播放器放回原来的位置
                            adosorber.floatView?.changeVideoParent(backVideoView, adosorber.mOldAdosorberView as ViewGroup?)
                        }
                    )
                }
            }
        } else {
            videoView?.release()
        }
        return finishBack()
    }

    /**
     * Pops the activity's fragment back stack only while the fragment is attached, and reports the
     * press as handled either way.
     */
    private fun finishBack(): Boolean {
        if (activity != null) requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    /**
     * Starts the detail request and forwards every activity result to ShareUtil. It also wires
     * comment deletion: the event shows a confirmation dialog, and the model's result reloads the
     * comments.
     */
    private fun initData() {
        model.initData(newsId)
        (activity as? SoraActivity)?.setOnActivityResultListener { requestCode, resultCode, data ->
            ShareUtil.get().onActivityResult(requestCode, resultCode, data)
            false
        }
        // Removal results are observed with the fragment as lifecycle owner, unlike videoBean,
        // which uses the view lifecycle.
        mCommnetModel.removeComment.observe(this, {
            onRemoveCommentResult(it)
        })

        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_news_video_remove_comment")
            override fun onReceive(eventType: String, any: Any?) {
                when (eventType) {
                    "event_news_video_remove_comment" -> {
                        val dialog = CommentDeleteDialog()
                        // The listener ignores the dialog's id and position and deletes the
                        // comment carried as the event payload, which must be a CommentChildBean.
                        val fragment = dialog.setOnDeleteClickListener(object : CommentDeleteDialog.OnDeleteClickListener { override fun onDeleteClick(id: String?, removePos: Int?) {
                            removeComment((any as CommentChildBean).commentId)
                            dialog.dismiss()
                        } })
                        fragment.show((mActivity as FragmentActivity).supportFragmentManager, "CommentDeleteDialog")
                    }
                }
            }
        })
    }

    /**
     * Null until onViewCreatedForKotlin either adopts the floating view's NewsVideoView or creates
     * a new one.
     */
    private var videoView: NewsVideoView? = null

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        if (arguments != null) {
            // newsId falls back to an empty string when the key is missing.
            newsId = requireArguments().getString("news_id", "")
            vid = requireArguments().getString("vid", null)
            newsTitle = requireArguments().getString("title", null)
            coverImg = requireArguments().getString("cover_img", null)
            playUrl = requireArguments().getString("play_url", null)
            stabName = requireArguments().getString("stab_name", null)
            showType = requireArguments().getString("Show_Type", null)
            entrySource = requireArguments().getString("entranceSource")
            entryPosition = requireArguments().getInt("entrancePosition")
        } else {
            onBackPressed()
        }

        // status_bar is sized to the system status bar height so content starts below the area the
        // immersion bar draws over.
        val layoutParams = status_bar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity)
        status_bar.layoutParams = layoutParams
        status_bar.visibility = View.VISIBLE

        screenHeight = mActivity.windowManager.defaultDisplay.height; //获取屏幕高度
        keyHeight = screenHeight / 3; //弹起高度为屏幕高度的1/3
        layoutHelper = AndroidBug5497Workaround.assistActivity(rl_root)

        // Registers this fragment's onEventMainThread handlers; onDestroyView unregisters them.
        EventBus.getDefault().register(this)
        mRootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // An attached floating player is reused and animated into the container after layout.
        // Otherwise a new player fills the container.
        if (Adosorber.isAttach(activity)) {
            // Only a NewsVideoView is adopted; any other player type leaves videoView null.
            val adosorber = Adosorber.getViewAdosorber(activity)
            if (adosorber?.videoPlayerView != null && adosorber.videoPlayerView is NewsVideoView) {
                videoView = adosorber.videoPlayerView as? NewsVideoView
            }
            // Posted so the container has been laid out before the floating view animates into it;
            // the player is reparented into the container when the animation ends.
            player_container.post {
                adosorber?.changeAdosorberView(player_container, mRootView, {
                    // 吸附到当前页面后把播放器放入播放容器
                    adosorber.floatView?.changeVideoParent(videoView, player_container)
                }, true)
            }
        } else {
            videoView = NewsVideoView(context)
            player_container.addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Read before the setTopStatus call below changes the player's state.
        isShowTitle = videoView?.showTitle
        videoView?.setTopStatus(false, true, false, true)
        videoView?.showControlView()
        videoView?.findViewById<View>(R.id.help_share)?.setOnClickListener {
            share(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (coverImg?.isNotBlank() == true) {
            videoView?.coverImageView?.setImageURI(coverImg)
        }
        // With a vid or play url from the arguments, playback starts at once. Otherwise
        // onVideoDataLoaded supplies the source from the detail.
        if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(playUrl)) {
            videoView?.setData(newsTitle, null, null, vid, playUrl)
            videoView?.setExtraData(newsId, 0)
            videoView?.play()
        }

        news_list.layoutManager = layoutManager
        news_list.setHasFixedSize(true)

        mGoodView = GoodView(context)
        mGoodView.setTextInfo(
            "+1",
            resources.getColor(R.color.color_blue),
            12
        )
        // The adapter shows a loading empty view until the first items are added, and it requests
        // more comments when the list scrolls to its end.
        adapter = NewsVideoAdapter(mToastUtils, mMultipleItems)
        adapter.bindToRecyclerView(news_list)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setEmptyView(R.layout.view_news_video_loading, news_list)
        adapter.setOnLoadMoreListener({
            loadNextCommentPage()
        }, news_list)

        adapter.setOnNewsClickListener(object : NewsVideoAdapter.OnNewsClickListener {
            override fun onCommentEmptyClick() {
            }

            // Ignored when the picked video's url is already playing. Otherwise the player
            // switches source, the comment bar is hidden until onCommentsLoaded shows it again,
            // and the comment section is reset to page 1 of the new video's news id. The analytics
            // index is 1-based, so the first item reports "1".
            override fun onRelatedVideoClick(item: VideoBean?, index: Int) {
                if (!TextUtils.equals(videoView?.url, item?.playUrl)) {
                    videoView?.coverImageView?.setImageURI(item?.coverImg?.get(0)?.imgDefault)
                    videoView?.setData(item?.title, null, null, item?.vid, item?.playUrl)
                    videoView?.setExtraData(item?.newsId, 0)
                    videoView?.play()
                    MobclickAgent.onEvent(context, "feeds_videoalbum_click", (index + 1).toString())
                    comment_edit.visibility = View.GONE
                    mCommentNewsId = item?.newsId
                    page = 1
                    // The items must leave the adapter list before the tracking list is cleared,
                    // because removeAll matches against the items in mMultipleNewCommentList.
                    mMultipleItems.removeAll(mMultipleNewCommentList)
                    adapter.notifyDataSetChanged()
                    mNewComments.clear()
                    mMultipleNewCommentList.clear()
                    mCommnetModel.loadAllComments(item?.newsId, page)
                }
            }
        })

        news_list.adapter = adapter

        news_list.itemAnimator =
            NoAlphaItemAnimator()
        comment_edit.setFunctionType(3)
        comment_edit.setOnWidgetClickListener(object : NewsCommentEditWidget.OnWidgetClickListener {
            override fun onShareClick() {
                share(false)
            }

            // Jumps to the first comment section item by placing scrollIndex at the top.
            override fun onCommentIconClick() {
                layoutManager.scrollToPositionWithOffset(scrollIndex, 0)
            }

            override fun isSameUser(): Boolean {
                return false
            }

            override fun onSendRevertClick(bean: CommentReplyBean) {
            }

            override fun onSendCommentClick(
                textContent: CommentChildBean,
                uid: String,
                isRefreshView: Boolean,
                isRevert: Boolean
            ) {
                // A plain comment is sent for mCommentNewsId with the detail's title and tags. A
                // reply needs a non-null commentId on the target bean and the uid of the user
                // being replied to.
                if (!isRevert) {
                    MobclickAgent.onEvent(context, "feeds_video_commentsend_click")

                    mSendCommentBean = textContent
                    mCommnetModel.sendComment(mCommentNewsId,
                        mSendCommentBean?.commentDetail,
                        null,
                        videoData?.title,
                        NewsListAdapter.getTagStrDouHao(videoData?.tag))
                } else {
                    mCommnetModel.revertComment(textContent.commentId!!, uid)
                }
            }
        })
        // Runs last so that the adapter and the player exist before any model result arrives.
        initData()
    }

    /**
     * Builds the share link as NODE_BASE_URL + "/" + shareUrl and appends is_has_special with "&"
     * or "?" depending on whether a query is already present. The flag is 0 only when relatedVideo
     * is non-null and empty; it is 1 otherwise, including when relatedVideo is null. Example:
     * shareUrl "v/1" with an empty list gives ".../v/1?is_has_special=0". The !! asserts throw if
     * shareText, title or shareImg is null.
     */
    private fun share(isShareFriends: Boolean) {
        if (videoData == null) return
        var url =
            QieNetClient.NODE_BASE_URL + "/" + videoData?.shareUrl
        url = if (url.contains("?")) {
            "$url&is_has_special="
        } else {
            "$url?is_has_special="
        }
        url = if (videoData?.relatedVideo != null && videoData?.relatedVideo.isNullOrEmpty()) {
            "${url}0"
        } else {
            "${url}1"
        }
        val weiboContent =
            ("#蓝鲸赛事#《${videoData?.title}》" + "更多精彩视频，请关注@蓝鲸赛事 ") + url

        ShareUtil
            .get()
            .wechatShareContent(videoData?.shareText!!)
            .weiboShareContent(weiboContent)
            .wechatShareTitle(videoData?.title!!)
            .shareUrl(url)
            .shareMedia(videoData?.shareImg!!)
            .showScreenshots(false)
            .sensorsDataReport(
                ShareSensorsData(
                    "资讯",
                    videoData?.tab,
                    newsId,
                    videoData?.title,
                    videoData?.tagsToString.toString(),
                    "",
                    url
                )
            )
            .share(isShareFriends)
    }

    /**
     * The player is released only while it sits in this page's container; a player currently held
     * elsewhere is left running.
     */
    override fun onDestroyView() {
        layoutHelper.release()
        EventBus.getDefault().unregister(this)
        if (player_container.childCount > 0) videoView?.release()
        super.onDestroyView()
    }

    /**
     * Registers the result observers for the detail and for comment likes, replies, sends and page
     * loads. The detail is observed with viewLifecycleOwner, and the comment results use the
     * fragment itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.videoBean.observe(viewLifecycleOwner, {
            onVideoDataLoaded(it)
        })
        mCommnetModel.likeComment.observe(this, {
            onLikeResult(it)
        })
        mCommnetModel.revertComment.observe(this, {
            onRevertCommentResult(it)
        })
        mCommnetModel.sendComment.observe(this, {
            onSendCommentResult(it)
        })

        mCommnetModel.loadComment.observe(this, {
            onCommentsLoaded(it)
        })

    }

    /**
     * Only the first successful result builds the video section and requests the first comment
     * page. The cover and player source from the detail are applied on each success, but only when
     * the arguments left them empty. A failure before any detail has arrived shows the error view,
     * whose refresh button shows a loading view and requests the detail again.
     */
    private fun onVideoDataLoaded(result: HttpResult<NewsVideoBean>?) {
        if (result != null && result.error == 0) {
            if (videoData == null) {
                detailIsReady = true
                videoData = result.data
                mergeVideoData(result.data)
                mCommentNewsId = result.data?.news_id
                mCommnetModel.loadAllComments(mCommentNewsId, page)
            }
            if (coverImg.isNullOrBlank()) {
               videoView?.coverImageView?.setImageURI(result.data?.cover_img?.get(0)?.imgDefault)
            }
            if (TextUtils.isEmpty(vid) && TextUtils.isEmpty(playUrl)) {
                videoView?.setData(result.data?.title, null, null, result.data?.vid,
                    result.data?.play_url)
                videoView?.setExtraData(result.data?.news_id, 0)
                videoView?.play()
            }

            // Analytics properties for the player. content_type 7 selects one type label and every
            // other value selects the other.
            videoView?.sensorsHelper?.put("entranceSource", entrySource)
                ?.put("entrancePosition", entryPosition)
                ?.put("Tag", NewsListAdapter.getTagStrDouHao(videoData?.tag))
                ?.put("type", if (videoData?.content_type == 7) "视频集" else "视频")
                ?.put("Show_Type", showType)
                ?.put("Content_SubType", stabName)
                ?.put("contentType", videoData?.tab)
        } else if (videoData == null) {
            if (page == 1) {
                adapter.setEmptyView(R.layout.loading_error_layout)
                adapter.emptyView.findViewById<View>(R.id.btn_refresh_data).setOnClickListener {
                    adapter.setEmptyView(R.layout.news_comment_loading_view)
                    model.initData(newsId)
                }
            } else {
                adapter.loadMoreFail()
            }
        }
    }

    /**
     * Builds the video section at the front of the list. The title item is added only when there
     * are no related videos, the match item only when matchInfo exists, and the related-video list
     * only when it is non-empty. The section list accumulates across calls, so callers clear it
     * before rebuilding. Example: no related videos and no match gives [title], so scrollIndex is
     * 1.
     */
    private fun mergeVideoData(item: NewsVideoBean?) {
        //标题
        val videoTitleBean = VideoTitleBean()
        videoTitleBean.title = item?.title
        videoTitleBean.tags = item?.tag
        videoTitleBean.updateTime = item?.update_time
        val relatedVideos = item?.getTotalRelatedVideo(playUrl)
        if (relatedVideos.isNullOrEmpty()) {
            //无相关视频，则加入视频标题item
            val videoTitleItem = NewsVideoTitleItem(videoTitleBean)
            mMultipleVideoList.add(MultipleItem(12, videoTitleItem))
        }

        //关联比赛信息
        if (item?.relatedGameInfo != null && item.relatedGameInfo!!.matchInfo != null) {
            val matchItem = NewsVideoRelatedMatchItem(item.relatedGameInfo)
            mMultipleVideoList.add(MultipleItem(4, matchItem))
        }

        //视频集合
        if (relatedVideos?.isNotEmpty() == true) {
            val newsVideoListItem = NewsRelatedVideoItem(relatedVideos)
            mMultipleVideoList.add(MultipleItem(18, newsVideoListItem))
        }

        //评论区起始位置
        scrollIndex = mMultipleVideoList.size
        adapter.addData(0, mMultipleVideoList)
    }

    /**
     * Handles only eventType 1 and proceeds only when LoginManagerActivity.jump returns false. The
     * bean, view and position are stored for onLikeResult, and the bean's commentId must be
     * non-null.
     */
    fun onEventMainThread(event: ComentLikeEvent) {
        if (event.eventType == 1) {
            if (!LoginManagerActivity.jump("点赞")) {
                mLikeCommentBean = event.commentChildBean
                mLikeView = event.clickView
                mLikePosition = event.position
                mCommnetModel.givLike(mLikeCommentBean!!.commentId!!,
                    videoData?.tab,
                    newsId)
            }
        }
    }

    /**
     * Opens the all-replies screen for the tapped comment, passing the fragment's original newsId
     * rather than mCommentNewsId.
     */
    fun onEventMainThread(event: LookAllRevertEvent) {
        if (event.type == 1) {
            mCommentChildBean = event.commentChildBean
            val intent = Intent(requireActivity(), NewsAllRevertActivity::class.java)
            intent.putExtra("comment", mCommentChildBean)
            intent.putExtra("news_id", newsId)
            intent.putExtra("tab", videoData?.tab)
            startActivity(intent)
        }
    }

    /**
     * Compares the old and new bottom edges; zero values, such as on the first layout, are
     * skipped. Example: with keyHeight 640, a bottom that grows from 1000 to 1700 counts as the
     * keyboard hiding and closes the input bar's board. A shrink of the same size is only logged.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            //软键盘显示
            Dlog.i("键盘弹出----------------------------")

        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            //软键盘隐藏
            Dlog.i("键盘隐藏----------------------------")
            comment_edit.hideBoard()
        }
    }

    /**
     * Resumes a player that was paused while the page was in the background, then re-registers the
     * layout listener and the bar style.
     */
    override fun onResume() {
        super.onResume()
        if (videoView?.isPause == true) videoView?.play()
        news_list.addOnLayoutChangeListener(this)
        initImmersionBar()
    }


    /**
     * On success the comment bar is shown. Page 1 also sets noCommentData and the count; an
     * unparsable count keeps the previous value. An empty page ends load-more, with true when
     * nothing has been loaded at all and false when comments exist. A failure sets
     * mLoadCommentFail so that the next load-more retries the same page.
     */
    private fun onCommentsLoaded(result: HttpResult<CommentBean>?) {
        if (result != null && result.error == 0) {
            mLoadCommentFail = false
            comment_edit.visibility = View.VISIBLE
            if (page == 1) {
                noCommentData = result.data.newComments.isEmpty()
                try {
                    mCommentCount = Integer.parseInt(result.data.commentCount)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                comment_edit.setCommentCount(result.data.commentCount)
            }
            mergeNCommentData(result.data.newComments, false)
            if (result.data.newComments.isEmpty()) {
                if (mNewComments.isEmpty()) {
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreEnd(false)
                }
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            mLoadCommentFail = true
            adapter.loadMoreFail()
        }
    }

    /**
     * A successful delete reloads the comment section from page 1, and the count is refreshed from
     * that page. A failure toasts the server message, or a fixed text when there is none.
     */
    private fun onRemoveCommentResult(result: HttpResult<*>?) {
        //刷新评论数据
        if (result != null && result.error == 0) {
            page = 1
            mMultipleItems.removeAll(mMultipleNewCommentList)
            adapter.notifyDataSetChanged()
            mNewComments.clear()
            mMultipleNewCommentList.clear()
            mCommnetModel.loadAllComments(mCommentNewsId, page)
        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
            mToastUtils.toast(result.msg)
        } else {
            mToastUtils.toast("删除评论失败")
        }
    }


    /**
     *  加载评论下一页
     */
    private fun loadNextCommentPage() {
        // After a failure the same page is requested again. Otherwise the page advances only when
        // some comments are already loaded; if none are, no request is made.
        if (mLoadCommentFail) {
            mCommnetModel.loadAllComments(mCommentNewsId, page)
        } else if (mNewComments.isNotEmpty()) {
            page++
            mCommnetModel.loadAllComments(mCommentNewsId, page)
        }
    }


    /**
     *  合并新评论数据
     */
    private fun mergeNCommentData(data: List<CommentChildBean>, isAddition: Boolean) {
        // The input is copied first because a rebuild passes mNewComments itself, and clearing it
        // below would otherwise empty the data too.
        val datas = ArrayList<CommentChildBean>()
        datas.addAll(data)

        //重新合并时先清空已有评论
        if (isAddition) {
            mNewComments.clear()
        }
        mNewComments.addAll(datas)

        val list = ArrayList<MultipleItem>()
        // With a zero count on page 1, a header and an empty placeholder make up the section.
        if (mCommentCount == 0 && page == 1) {
            val headerTypeBean = HeaderTypeBean()
            headerTypeBean.type = "new_comment"
            val newsDetailRelatedHeaderItem = NewsDetailRelatedHeaderItem(headerTypeBean)
            list.add(MultipleItem(6, newsDetailRelatedHeaderItem))
            //评论为空占位符
            val comentEmpty = NewsDetailCommentEmpty()
            list.add(MultipleItem(15, comentEmpty))
        }
        if (datas.isNotEmpty()) {
            //“最新评论”标题
            if (page == 1 || isAddition) {
                val headerTypeBean = HeaderTypeBean()
                headerTypeBean.type = "new_comment"
                val newsDetailRelatedHeaderItem = NewsDetailRelatedHeaderItem(headerTypeBean)
                list.add(MultipleItem(6, newsDetailRelatedHeaderItem))
            }
            // Each comment becomes its item, at most two reply items, and a reply divider when it
            // has replies. Above two replies a "more" item is added, and a comment divider always
            // closes the comment. Example: commentReplyCount 5 gives comment, 2 replies, divider,
            // more, divider, for 6 items.
            for (i in datas.indices) {
                val comment_ = datas[i]
                val newsDetailComentItem = NewsDetailComentItem(comment_, false)
                list.add(MultipleItem(0, newsDetailComentItem))
                var replySize = comment_.commentReplyList.size
                if (replySize > 2) {
                    replySize = 2
                }
                for (j in 0 until replySize) {
                    val newsDetailRevertItem =
                        NewsDetailRevertItem((comment_.commentReplyList[j] as CommentReplyBean))
                    list.add(MultipleItem(9, newsDetailRevertItem))
                }
                if (comment_.commentReplyCount > 2) {
                    val newsDetailRevertDividerItem = NewsDetailRevertDividerItem(true)
                    list.add(MultipleItem(8,
                        newsDetailRevertDividerItem))
                    val newsDetailCommentRevertMoreItem =
                        NewsDetailCommentRevertMoreItem(comment_.commentReplyCount, comment_)
                    list.add(MultipleItem(2,
                        newsDetailCommentRevertMoreItem))
                } else if (comment_.commentReplyCount > 0) {
                    val newsDetailRevertDividerItem = NewsDetailRevertDividerItem(false)
                    list.add(MultipleItem(8,
                        newsDetailRevertDividerItem))

                }
                //评论分隔符
                val newsDetailCommentDividerItem = NewsDetailCommentDividerItem(true)
                list.add(MultipleItem(1,
                    newsDetailCommentDividerItem))
            }

        }
        // Appended to the end of the adapter list and recorded as comment section items for later
        // removal.
        adapter.addData(list)
        mMultipleNewCommentList.addAll(list)
    }

    /**
     * 点赞回调
     */
    private fun onLikeResult(result: HttpResult<String>?) {
        // On success the liked bean's commentUp string is parsed, incremented and stored back (for
        // example "9" becomes "10"). The bean is marked as liked, the stored position is redrawn,
        // and the +1 animation plays on the stored view.
        if (result != null && result.error == 0) {
            val up = Integer.parseInt(mLikeCommentBean?.commentUp!!) + 1
            mLikeCommentBean?.commentUp = up.toString()
            mLikeCommentBean?.setIsUp(1)
            adapter.notifyItemChanged(mLikePosition)
            mGoodView.show(mLikeView)
        } else {
            mToastUtils.toast("点赞失败")
        }
    }

    /**
     * 删除评论
     */
    fun removeComment(commentId: String?) {
        mCommnetModel.removeComment(commentId, "0")
    }

    /**
     * 回复评论
     */
    private fun onRevertCommentResult(result: HttpResult<String>?) {
        // After a successful reply both sections are cleared and rebuilt from cached data: the
        // video section from videoData, then the comments from mNewComments with isAddition set so
        // the header reappears. mergeVideoData also recomputes scrollIndex.
        if (result != null && result.error == 0) {
            MobclickAgent.onEvent(context, "feeds_artical_replysuccess_click")
            mToastUtils.toast("回复成功")
            mMultipleItems.removeAll(mMultipleVideoList)
            mMultipleItems.removeAll(mMultipleNewCommentList)
            mMultipleVideoList.clear()
            mMultipleNewCommentList.clear()
            adapter.notifyDataSetChanged()
            mergeVideoData(videoData)

            mergeNCommentData(mNewComments, true)
        } else {
            if (!TextUtils.isEmpty(result?.msg)) mToastUtils.toast(result?.msg)
            else mToastUtils.toast("回复失败")
        }
    }

    /**
     * 发送评论
     */
    private fun onSendCommentResult(result: HttpResult<CommentSendResultBean>?) {
        // The server id is written into the pending bean. A header is added when the comment
        // section is empty, and the comment plus its divider are inserted right after that header.
        // In the tracking list they go at index 1, after the existing header. Example: 2 video
        // items with comments present gives insert position 3.
        if (result != null && result.error == 0) {
            MobclickAgent.onEvent(context, "feeds_video_commentsuccess_click")
            mSendCommentBean?.commentId = result.data.id
            if (noCommentData) {
                mMultipleItems.removeAll(mMultipleNewCommentList)
                mMultipleNewCommentList.clear()
                adapter.notifyDataSetChanged()
                noCommentData = false
            }
            //从评论为空到插入评论
            val list = ArrayList<MultipleItem>()
            if (getInsertCommentPos() == 0 || mMultipleNewCommentList.isEmpty()) {
                val headerTypeBean = HeaderTypeBean()
                headerTypeBean.type = "new_comment"
                val newsDetailRelatedHeaderItem = NewsDetailRelatedHeaderItem(headerTypeBean)
                list.add(MultipleItem(6, newsDetailRelatedHeaderItem))
            }

            val newsDetailComentItem = NewsDetailComentItem(mSendCommentBean, true)
            list.add(MultipleItem(0, newsDetailComentItem))
            val newsDetailCommentDividerItem = NewsDetailCommentDividerItem(true)
            list.add(MultipleItem(1, newsDetailCommentDividerItem))

            adapter.addData(getInsertCommentPos(), list)
            mSendCommentBean?.let { mNewComments.add(0, it) }
            if (mMultipleNewCommentList.isEmpty()) {
                mMultipleNewCommentList.addAll(list)
            } else {
                mMultipleNewCommentList.addAll(1, list)
            }
            mCommentCount++
            comment_edit.setCommentCount(mCommentCount.toString())
            mToastUtils.toast("评论成功")
        } else {
            if (!TextUtils.isEmpty(result?.msg)) mToastUtils.toast(result?.msg)
            else mToastUtils.toast("评论失败")
        }
    }

    fun getMOldAdosorberView(): View? {
        return mOldAdosorberView
    }

    fun getMOldVerticalScrollView(): View? {
        return mOldVerticalScrollView
    }

    fun setMOldAdosorberView(mOldAdosorberView: View?) {
        this.mOldAdosorberView = mOldAdosorberView
    }
    fun setMOldVerticalScrollView(mOldVerticalScrollView: View?) {
        this.mOldVerticalScrollView = mOldVerticalScrollView
    }


    /**
     *  获取插入MultipleItem的位置
     */
    private fun getInsertCommentPos(): Int {
        // The comment section is assumed to start with its header, so an insert goes one past it.
        // Examples: no video items and no comments gives 0; no video items with comments gives 1;
        // 3 video items and no comments gives 3; 3 video items with comments gives 4.
        if (mMultipleVideoList.isEmpty()) {
            if (mMultipleNewCommentList.isEmpty()) {
                return 0
            }
            return 1
        }

        return if (mMultipleNewCommentList.isEmpty()) {
            mMultipleVideoList.size
        } else {
            mMultipleVideoList.size + 1
        }
    }

}
