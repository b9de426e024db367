/*
 * Plays one news video at the top of the screen and lists, in a single RecyclerView below it, the
 * video's title, match and related-video rows followed by a paged comment list. Setup reads the
 * arguments, reuses the player held by Adosorber or creates a new NewsVideoView, wires the adapter
 * and the comment edit widget, and then initPage asks NewsVideoModel for the detail. LiveData
 * observers react to the results: a first successful detail adds the video rows and starts loading
 * comments through NewsCommnetModel, whose load, send, reply and like results rebuild or update
 * the rows. Rows are tracked in newVideoItems and commentItems so they can be removed and rebuilt,
 * and topItemCount gives the position where a newly sent comment is inserted. EventBus delivers
 * like and view-all-replies events from the list rows.
 */
package tv.douyu.news.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.media.UMImage
import com.wx.goodview.GoodView

import de.greenrobot.event.EventBus

import java.io.Serializable

import org.pelvolix.videoplayer.Util

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.control.api.APIHelper
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.Dlog
import tv.douyu.news.activity.NewsAllRevertActivity
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.adapter.NewsVideoAdapter
import com.tencent.tv.qie.news.bean.CommentChildBean
import com.tencent.tv.qie.news.bean.CommentReplyBean
import tv.douyu.news.bean.HeaderTypeBean
import tv.douyu.news.bean.MultipleItem
import tv.douyu.news.bean.NewsVideoBean
import tv.douyu.news.bean.VideoBean
import tv.douyu.news.bean.VideoTitleBean
import tv.douyu.news.event.ComentLikeEvent
import tv.douyu.news.event.LookAllRevertEvent
import tv.douyu.news.model.NewsCommnetModel
import tv.douyu.news.model.NewsVideoModel
import tv.douyu.news.viewbean.NewsDetailComentItem
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty
import tv.douyu.news.viewbean.NewsDetailCommentRevertMoreItem
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem
import tv.douyu.news.viewbean.NewsDetailRevertDividerItem
import tv.douyu.news.viewbean.NewsDetailRevertItem
import tv.douyu.news.viewbean.NewsRelatedVideoItem
import tv.douyu.news.viewbean.NewsVideoRelatedMatchItem
import tv.douyu.news.viewbean.NewsVideoTitleItem
import tv.douyu.news.widght.AndroidBug5497Workaround
import tv.douyu.news.widght.NewsCommentEditWidget
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.ViewAdosorber
import tv.douyu.view.dialog.ShareWindow
import tv.douyu.view.view.NoAlphaItemAnimator

/**
 * Implements OnLayoutChangeListener so that it can watch the news list's bottom edge and detect
 * the soft keyboard opening and closing.
 */
class NewsVideoFragment : SoraFragment(), View.OnLayoutChangeListener {
    protected var topView: View? = null
    protected var bottomView: View? = null
    /**
     * Built from rl_root during view setup and released in onDestroyView.
     */
    private lateinit var layoutHelper: AndroidBug5497Workaround

    private var videoView: NewsVideoView? = null
    /**
     * News id that comments are loaded for and sent to. It starts as the detail's news_id and
     * changes when a related video is played, while newsId keeps the id from the arguments.
     */
    private var currentNewsId: String? = null
    /**
     * vid, coverImg and playUrl come from the arguments. They let playback start before the detail
     * arrives, and onBackPressed uses them to tell whether the player still shows the original
     * video.
     */
    private var vid: String? = null
    private var coverImg: String? = null
    private var playUrl: String? = null
    private var title: String? = null
    private var stabName: String? = null
    private var showType: String? = null
    //播放器
    private var videoShowTitle: Boolean? = null
    /**
     * First successful detail; stays null until then. The observers use null as "detail not loaded
     * yet", and share does nothing while it is null.
     */
    private var videoBean: NewsVideoBean? = null
    private lateinit var newsId: String
    /**
     * Set when a comment page fails, so that load-more retries the same page instead of advancing.
     */
    private var loadCommentFailed = false
    private var entranceSource: String? = null
    private var entrancePosition: Int? = null
    /**
     * Comment beans currently shown, in list order; a newly sent comment is inserted at the front.
     */
    private val comments: MutableList<CommentChildBean> = mutableListOf()
    /**
     * Adapter position of the first row after the video rows, set by addVideoItems; the comment
     * icon scrolls here.
     */
    private var scrollIndex = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_video)
        return mRootView
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Light status-bar font with black status and navigation bars, to match the dark player
        // area.
        mImmersionBar?.statusBarDarkFont(false)?.statusBarColor(com.torvevia.task.R.color.black)
                ?.navigationBarColor(com.torvevia.task.R.color.black)?.init()
    }

    override fun isLazyLoad(): Boolean {
        return false
    }


    private lateinit var adapter: NewsVideoAdapter

    /**
     * Reads the arguments, sizes the status bar spacer, attaches or creates the player, starts
     * playback when a vid or URL was passed, and configures the list, adapter, load-more and
     * comment widget. It finishes with initPage, which requests the detail.
     */
    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        var statusHeight = 0
        arguments?.let {
            // newsId falls back to an empty string. getInt below returns 0 when entrancePosition
            // is missing.
            newsId = it.getString("news_id", "")
            vid = it.getString("vid", null)
            title = it.getString("title", null)
            coverImg = it.getString("cover_img", null)
            playUrl = it.getString("play_url", null)
            stabName = it.getString("stab_name", null)
            showType = it.getString("Show_Type", null)
            entranceSource = it.getString("entranceSource")
            entrancePosition = it.getInt("entrancePosition")
        } ?: onBackPressed()
        val statusBar = requireView().findViewById<View>(R.id.status_bar)
        val status_bar_layoutParams = statusBar.layoutParams as RelativeLayout.LayoutParams
        // The spacer takes the real status bar height so the content starts below it; below API 19
        // it is hidden.
        statusHeight = ImmersionBar.getStatusBarHeight(mActivity)
        status_bar_layoutParams.height = statusHeight
        statusBar.layoutParams = status_bar_layoutParams
        if (Build.VERSION.SDK_INT >= 19) {
            statusBar.visibility = View.VISIBLE
        } else {
            statusBar.visibility = View.GONE
        }
        // The keyboard threshold is a third of the screen height, for example 1920 px gives 640.
        // onLayoutChange treats a change in the list's bottom edge larger than this as the
        // keyboard opening or closing.
        screenHeight = mActivity.windowManager.defaultDisplay.height
        keyboardThreshold = screenHeight / 3
        layoutHelper = AndroidBug5497Workaround.assistActivity(requireView().findViewById<RelativeLayout>(
                R.id.rl_root))
        // Registered here and unregistered in onDestroyView. It delivers ComentLikeEvent and
        // LookAllRevertEvent to the onEventMainThread methods.
        EventBus.getDefault().register(this)
        // swallow clicks on the root so they don't reach the views underneath
        mRootView.setOnClickListener { }
        // When an Adosorber is attached, its existing player is reused instead of creating one;
        // videoView is set only if that player is a NewsVideoView. The move is posted so the
        // container has been laid out first. The adosorber view then animates into
        // player_container, and 240 ms after the animation ends the float view's video is
        // reparented into the container.
        if (Adosorber.isAttach(this.activity)) {
            val adosorber: ViewAdosorber? = Adosorber.getViewAdosorber(this.activity)
            val playerView = adosorber?.videoPlayerView
            if (playerView is NewsVideoView) {
                videoView = playerView
            }
            requireView().findViewById<FrameLayout>(R.id.player_container)?.post(object : Runnable {
                override fun run() {
                    adosorber?.changeAdosorberView(
                        getView()?.findViewById<FrameLayout>(R.id.player_container), mRootView,
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                getView()?.findViewById<FrameLayout>(R.id.player_container)?.postDelayed(
                                    {
                                        adosorber?.floatView?.changeVideoParent(null,
                                            getView()?.findViewById<FrameLayout>(
                                                R.id.player_container))
                                    }, 240)
                            }
                        }, true)
                }
            })
        } else {
            // With no Adosorber attached, a new player is created to fill the container.
            videoView = NewsVideoView(context)
            requireView().findViewById<FrameLayout>(R.id.player_container).addView(videoView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT))
        }

        videoShowTitle = videoView?.showTitle
        videoView?.setTopStatus(false, true, false, true)
        videoView?.showControlView()
        // The share button inside the player passes true, so the share window attaches to the
        // activity's decor view and can appear over a full-screen player.
        videoView?.findViewById<View>(R.id.help_share)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                share(true)
            }
        })
        if (!coverImg.isNullOrBlank()) {
            videoView?.getCoverImageView()?.setImageURI(coverImg)
        }
        // Playback starts immediately only when the arguments carried a vid or play URL; otherwise
        // the detail observer starts it once the data arrives.
        if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(playUrl)) {
            videoView?.setData(title, null, null, vid, playUrl)
            videoView?.setExtraData(newsId, 0)
            videoView?.play()
        }
        requireView().findViewById<RecyclerView>(R.id.news_list)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.news_list).setHasFixedSize(true)
        goodView = GoodView(context)
        goodView.setTextInfo("+1", resources.getColor(com.torvevia.task.R.color.color_blue), 12)
        adapter = NewsVideoAdapter(mToastUtils, dataList)
        adapter.bindToRecyclerView(requireView().findViewById(R.id.news_list))
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setEmptyView(R.layout.view_news_video_loading)
        // After a failure, load-more requests the same page again. Otherwise it advances only when
        // at least one comment is shown, and with none it requests nothing. For example, if page 2
        // failed, page 2 is requested again and page stays 2.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (loadCommentFailed) {
                    commentModel.loadAllComments(currentNewsId, page)
                } else if (comments.isNotEmpty()) {
                    page++
                    commentModel.loadAllComments(currentNewsId, page)
                }
            }
        })
        adapter.setOnNewsClickListener(object : NewsVideoAdapter.OnNewsClickListener {
            // Does nothing when the tapped video's URL is already playing. Otherwise it switches
            // the player to the tapped video, reports a 1-based position, and swaps the comment
            // section to that video's news.
            override fun onRelatedVideoClick(videoBean: VideoBean?, position: Int) {
                if (!TextUtils.equals(videoView?.url, videoBean?.playUrl)) {
                    videoView?.getCoverImageView()?.setImageURI(videoBean?.coverImg?.get(0)?.imgDefault)
                    videoView?.setData(videoBean?.title, null, null, videoBean?.vid,
                        videoBean?.playUrl)
                    videoView?.setExtraData(videoBean?.newsId, 0)
                    videoView?.play()
                    MobclickAgent.onEvent(context, "feeds_videoalbum_click",
                        (position + 1).toString())
                    // The comment widget stays hidden until the new comments load, because a
                    // successful loadComment result makes it visible again.
                    requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit)?.visibility = View.GONE
                    this@NewsVideoFragment.currentNewsId = videoBean?.newsId
                    page = 1
                    // The old comment rows must be removed from dataList before commentItems is
                    // cleared, because the clear loses the record of which rows to remove.
                    dataList.removeAll(commentItems)
                    adapter.notifyDataSetChanged()
                    comments.clear()
                    commentItems.clear()
                    commentModel.loadAllComments(videoBean?.newsId, page)
                }
            }

            override fun onCommentEmptyClick() {
            }
        })
        requireView().findViewById<RecyclerView>(R.id.news_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.news_list).setItemAnimator(
            NoAlphaItemAnimator())
        requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit).setFunctionType(3)
        requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit).setOnWidgetClickListener(object : NewsCommentEditWidget.OnWidgetClickListener {
            override fun onShareClick() {
                share(false)
            }

            override fun onCommentIconClick() {
                // scrollIndex equals the number of video rows, so this brings the comment section
                // to the top of the list.
                layoutManager.scrollToPositionWithOffset(scrollIndex, 0)
            }

            // A top-level comment is kept in sendCommentBean so the sendComment observer can give
            // it the server id and insert it. A reply only sends the target comment's id and the
            // text.
            override fun onSendCommentClick(commentChildBean: CommentChildBean, content: String,
                                            isHotNews: Boolean, isCommentRevert: Boolean) {
                if (!isCommentRevert) {
                    MobclickAgent.onEvent(context, "feeds_video_commentsend_click")
                    sendCommentBean = commentChildBean
                    commentModel.sendComment(currentNewsId, sendCommentBean?.getCommentDetail(),
                        null, videoBean?.title,
                        NewsListAdapter.getTagStrDouHao(videoBean?.tag))
                } else {
                    commentModel.revertComment(commentChildBean.getCommentId(), content)
                }
            }

            override fun onSendRevertClick(commentReplyBean: CommentReplyBean) {
            }

            override fun isSameUser(): Boolean {
                return false
            }
        })
        initPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Detail observer, bound to this fragment's lifecycle. Only the first successful result
        // sets videoBean, adds the video rows and starts comment page loading; later successes
        // only update the cover, playback and analytics data.
        videoModel.videoBean.observe(this, Observer { t ->
            if (t != null && t.error == 0) {
                if (videoBean == null) {
                    detailIsReady = true
                    videoBean = t.data
                    addVideoItems(t.data)
                    currentNewsId = t.data?.news_id
                    commentModel.loadAllComments(currentNewsId, page)
                }
                // The detail's cover and stream are used only when the arguments did not supply
                // them, so a video already playing from its arguments is not restarted.
                if (coverImg.isNullOrBlank()) {
                    videoView?.coverImageView?.setImageURI(t.data?.cover_img?.get(0)?.imgDefault)
                }
                if (TextUtils.isEmpty(vid) && TextUtils.isEmpty(playUrl)) {
                    videoView?.setData(t.data?.title, null, null, t.data?.vid, t.data?.play_url)
                    videoView?.setExtraData(t.data?.news_id, 0)
                    videoView?.play()
                }
                // Attaches analytics properties to the player. A content_type of 7 selects a
                // different "type" label than every other value.
                videoView?.sensorsHelper
                        ?.put("entranceSource", entranceSource)
                        ?.put("entrancePosition", entrancePosition)
                        ?.put("Tag", NewsListAdapter.getTagStrDouHao(videoBean?.tag))
                        ?.put("type", if (videoBean?.content_type == 7) "视频集" else "视频")
                        ?.put("Show_Type", showType)
                        ?.put("Content_SubType", stabName)
                        ?.put("contentType", videoBean?.tab)
            } else {
                // Failures are handled only while no detail has loaded. On page 1 the empty view
                // becomes an error view whose refresh button shows a loading view and requests the
                // detail again; on later pages load-more is marked failed.
                if (videoBean == null) {
                    if (page == 1) {
                        adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout)
                        adapter.emptyView.findViewById<View>(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                adapter.setEmptyView(R.layout.news_comment_loading_view)
                                videoModel.initData(newsId)
                            }
                        })
                    } else {
                        adapter.loadMoreFail()
                    }
                }
            }
        })
        // Depends on likeCommentBean, likeView and likePosition, which
        // onEventMainThread(ComentLikeEvent) saves before sending the request. The up count is
        // kept as a string, so it is parsed, incremented and stored back, for example "12" becomes
        // "13". The row is then marked as liked, refreshed, and the "+1" animation plays over the
        // tapped view.
        commentModel.likeComment.observe(this, Observer { t ->
            if (t != null && t.error == 0) {
                val i = Integer.parseInt(likeCommentBean?.getCommentUp()!!) + 1
                likeCommentBean?.setCommentUp(i.toString())
                likeCommentBean?.setIsUp(1)
                adapter.notifyItemChanged(likePosition)
                goodView.show(likeView)
            } else {
                mToastUtils.toast("点赞失败")
            }
        })
        // After a successful reply, every row is removed and rebuilt from videoBean and the
        // current comment beans. Video rows go first because addVideoItems inserts at 0 and
        // addCommentItems appends.
        commentModel.revertComment.observe(this, Observer { t ->
            if (t != null && t.error == 0) {
                MobclickAgent.onEvent(context, "feeds_artical_replysuccess_click")
                mToastUtils.toast("回复成功")
                dataList.removeAll(newVideoItems)
                dataList.removeAll(commentItems)
                newVideoItems.clear()
                commentItems.clear()
                adapter.notifyDataSetChanged()
                addVideoItems(videoBean)
                addCommentItems(comments, true)
            } else {
                if (!TextUtils.isEmpty(t?.msg)) {
                    mToastUtils.toast(t?.msg ?: "")
                } else {
                    mToastUtils.toast("回复失败")
                }
            }

        })
        // Gives the sent comment its server id and inserts its rows directly under the video rows
        // and the comment header, without reloading.
        commentModel.sendComment.observe(this, Observer { t ->
            if (t != null && t.error == 0) {
                MobclickAgent.onEvent(context, "feeds_video_commentsuccess_click")
                sendCommentBean?.setCommentId(t.data.id)
                // When page 1 came back empty, the placeholder header and empty rows are removed
                // first, so the new comment replaces them.
                if (newCommentsEmpty) {
                    dataList.removeAll(commentItems)
                    commentItems.clear()
                    adapter.notifyDataSetChanged()
                    newCommentsEmpty = false
                }
                val newComments = mutableListOf<MultipleItem>()
                // A header is added only when no comment rows are left, so the new section gets
                // exactly one header.
                if (topItemCount == 0 || commentItems.isEmpty()) {
                    val headerTypeBean = HeaderTypeBean()
                    headerTypeBean.setType("new_comment")
                    newComments.add(MultipleItem(6,
                        NewsDetailRelatedHeaderItem(headerTypeBean)))
                }
                newComments.add(MultipleItem(0,
                    NewsDetailComentItem(sendCommentBean, true)))
                newComments.add(
                    MultipleItem(1, NewsDetailCommentDividerItem(true)))
                // Example: with 2 video rows and existing comments, topItemCount is 3 and the rows
                // go after the existing header. With 2 video rows and no comments it is 2, and the
                // header built above is included.
                adapter.addData(topItemCount, newComments)
                sendCommentBean?.let { comments.add(0, it) }
                if (commentItems.isEmpty()) {
                    commentItems.addAll(newComments)
                } else {
                    // Index 1 keeps the existing header, at index 0 of commentItems, in front of
                    // the new rows.
                    commentItems.addAll(1, newComments)
                }
                commentCount++
                requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit).setCommentCount(
                    commentCount.toString())
                mToastUtils.toast("评论成功")
            } else {
                if (!TextUtils.isEmpty(t?.msg)) {
                    mToastUtils.toast(t?.msg ?: "")
                } else {
                    mToastUtils.toast("评论失败")
                }
            }

        })

        // Comment page result. Success clears the failure flag and shows the comment widget. Page
        // 1 also records whether it was empty and the total count, and an unparseable count leaves
        // the previous commentCount.
        commentModel.loadComment.observe(this, Observer { t ->
            if (t != null && t.error == 0) {
                loadCommentFailed = false
                requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit)?.visibility = View.VISIBLE
                if (page == 1) {
                    newCommentsEmpty = t.data.newComments.isEmpty()
                    try {
                        commentCount = Integer.parseInt(t.data.commentCount)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit).setCommentCount(
                        t.data.commentCount)
                }
                addCommentItems(t.data.newComments, false)
                // An empty page ends load-more. With no comments at all, loadMoreEnd(true) hides
                // the load-more footer; otherwise loadMoreEnd(false) shows the end state under the
                // comments.
                if (t.data.newComments.isEmpty()) {
                    if (comments.isEmpty()) {
                        adapter.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreEnd(false)
                    }
                } else {
                    adapter.loadMoreComplete()
                }
            } else {
                loadCommentFailed = true
                adapter.loadMoreFail()
            }
        })

    }

    /**
     * Only opens once the detail has loaded and while the window is not already showing. isFull
     * attaches it to the activity's decor view instead of rl_root.
     */
    private fun share(isFull: Boolean) {
        if (videoBean != null) {
            if (!shareWindow.isShowing()) {
                if (isFull) {
                    shareWindow.container = (Util.scanForActivity(activity).window.decorView as ViewGroup)
                } else {
                    shareWindow.container = (getView()?.findViewById<RelativeLayout>(R.id.rl_root))
                }
                shareWindow.setIsNewsShare(2)
                shareWindow.setHasAward(false)
                shareWindow.setSensorsAnalyData("资讯", videoBean?.tab, newsId, videoBean?.title,
                    videoBean?.getTagsToString(), "")
                // The flag is appended with "&" or "?" depending on whether the share URL already
                // has a query. For example, "x?a=1" becomes "x?a=1&is_has_special=1".
                var url = APIHelper.NODE_BASE_URL + "/" + videoBean?.shareUrl
                url += if (url.contains("?")) "&" else "?"
                url += "is_has_special="
                // The flag is 0 only when relatedVideo is present and empty; a null or non-empty
                // list gives 1.
                if (videoBean?.relatedVideo != null && videoBean?.relatedVideo!!.isEmpty()) {
                    url += "0"
                } else {
                    url += "1"
                }
                val weiboTitle = "#星河赛事#《${videoBean?.title}》更多精彩视频，请关注@星河赛事 $url"
                shareWindow.setShareUrl(url)
                // When there is no share image, the bundled default icon is used.
                if (!TextUtils.isEmpty(videoBean?.shareImg)) {
                    shareWindow.setShareMedia(UMImage(context, videoBean?.shareImg))
                } else {
                    shareWindow.setShareMedia(
                        UMImage(context, R.drawable.icon_share_default))
                }
                shareWindow.setWechatShareContent(videoBean?.shareText)
                shareWindow.setWeiboShareContent(weiboTitle)
                shareWindow.setWechatShareTitle(videoBean?.title)
                shareWindow.showShareWindow(true, false)
            }
        }
    }


    /**
     * ViewModel scoped to this fragment and created on first use.
     */
    private val videoModel: NewsVideoModel by lazy { ViewModelProviders.of(this)[NewsVideoModel::class.java] }
    /**
     * Every row passed to the adapter. newVideoItems and commentItems record subsets of these rows
     * so they can be removed again.
     */
    private val dataList: MutableList<MultipleItem> = mutableListOf()
    /**
     * Rows built by addVideoItems. It is only appended to, so callers clear it before rebuilding.
     */
    private val newVideoItems: MutableList<MultipleItem> = mutableListOf()
    /**
     * Comment section rows in order, including the header, empty-state and divider rows.
     */
    private val commentItems: MutableList<MultipleItem> = mutableListOf()
    /**
     * 1-based comment page. It is reset to 1 when a related video is played.
     */
    private var page = 1
    /**
     * Shared with the comment icon handler, which scrolls with it.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    override fun onResume() {
        super.onResume()
        if (videoView != null && videoView?.isPause == true) {
            videoView?.play()
        }
        // Registers the layout listener on the list so that onLayoutChange can detect the
        // keyboard.
        requireView().findViewById<RecyclerView>(R.id.news_list)?.addOnLayoutChangeListener(this)
    }

    private val commentModel: NewsCommnetModel by lazy { ViewModelProviders.of(this)[NewsCommnetModel::class.java] }

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Zero bottoms are ignored so that the first layout does not count. With a threshold of
        // 640, a bottom going from 1800 to 1000 counts as the keyboard opening and is only logged.
        // Growth beyond the threshold counts as the keyboard closing and makes the widget hide its
        // board.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            Dlog.i("键盘弹出----------------------------")
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            Dlog.i("键盘隐藏----------------------------")
            requireView().findViewById<NewsCommentEditWidget>(R.id.comment_edit).hideBoard()
        }
    }

    private var detailIsReady = false
    /**
     * Requests the detail and forwards activity results to shareWindow. Returning false leaves
     * those results unconsumed.
     */
    private fun initPage() {
        videoModel.initData(newsId)
        if (activity is SoraActivity) {
            (activity as SoraActivity).setOnActivityResultListener(object : PreferenceManager.OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                    shareWindow?.onActivityResult(requestCode, resultCode, data)
                    return false
                }
            })
        }
    }

    /**
     * Created lazily the first time share or back handling uses it, anchored on rl_root; the
     * activity must be present by then.
     */
    private val shareWindow: ShareWindow by lazy { ShareWindow(activity!!, getView()?.findViewById<RelativeLayout>(R.id.rl_root), false) }
    /**
     * Always returns true. Back closes an open share window first, then gives the player a chance
     * to handle it. Only after that does it leave the screen, provided the container still holds
     * the player.
     */
    override fun onBackPressed(): Boolean {
        if (ShareWindow.isShowingSingle && shareWindow.isShowing) {
            shareWindow.showAnimation(false)
        } else {
            if (videoView?.onBackPressed() != true) {
                val fragmentView = requireView().findViewById<FrameLayout>(R.id.player_container)
                if (fragmentView.getChildCount() != 0) {
                    // With an Adosorber attached and not animating, the player is handed back
                    // instead of released. In every other case, including while its animation
                    // runs, the player is released.
                    if (Adosorber.isAttach(activity) && !Adosorber.getViewAdosorber(
                                    activity).mAnimateRunning) {
                        val adosorber = Adosorber.getViewAdosorber(activity)
                        videoView?.setTopStatus(false, false, videoShowTitle ?: false, true)
                        // If the player still shows the original video, it is detached when there
                        // is no previous host. Otherwise it animates back to the old host view and
                        // is reparented there after the animation.
                        if (TextUtils.equals(videoView?.mVid, vid) || TextUtils.equals(videoView?.url,
                                        playUrl)) {
                            if (adosorber?.mOldAdosorberView == null) {
                                Adosorber.detach(activity)
                            } else {
                                adosorber?.floatView?.changeVideoParent(videoView, null)
                                adosorber!!.changeAdosorberView(adosorber!!.mOldAdosorberView,
                                    adosorber!!.mOldVerticalScrollView,
                                    object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator?) {
                                            adosorber.floatView?.changeVideoParent(videoView,
                                                adosorber.mOldAdosorberView as ViewGroup?)
                                        }
                                    })
                            }
                        } else {
                            // If a related video was playing, the player is moved to the old host
                            // immediately, the Adosorber is detached, and the original video's
                            // cover and data are loaded back without calling play.
                            adosorber?.floatView?.changeVideoParent(videoView,
                                adosorber!!.mOldAdosorberView as ViewGroup?)
                            Adosorber.detach(adosorber.mContext)
                            videoView?.coverImageView?.setImageURI(coverImg)
                            videoView?.setData(title, null, null, vid, playUrl)
                            videoView?.setExtraData(newsId, 0)
                        }
                    } else {
                        videoView?.release()
                    }
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        layoutHelper.release()
        EventBus.getDefault().unregister(this)
        // The player is released only while it still sits in this container; once handed back to
        // the Adosorber host, it is left alone.
        if (requireView().findViewById<FrameLayout>(R.id.player_container).getChildCount() > 0) {
            videoView?.release()
        }
        super.onDestroyView()
    }

    /**
     * Total comment count, taken from page 1 and incremented on each successful send. A value of 0
     * on page 1 makes addCommentItems add the empty-state rows.
     */
    private var commentCount = 0

    /**
     * Builds the rows above the comments. A title row is added only when there are no related
     * videos, a match row when match info exists, and a related-videos row otherwise. The rows are
     * inserted at position 0, and scrollIndex is set to their count.
     */
    private fun addVideoItems(bean: NewsVideoBean?) {
        val videoTitleBean = VideoTitleBean()
        videoTitleBean.setTitle(bean?.title)
        videoTitleBean.setTags(bean?.tag)
        videoTitleBean.setUpdateTime(bean?.update_time)
        val videos = bean?.getTotalRelatedVideo(playUrl)
        if (videos == null || videos.isEmpty()) {
            newVideoItems.add(MultipleItem(12,
                NewsVideoTitleItem(videoTitleBean)))
        }
        val relatedGameInfoBean = bean?.relatedGameInfo
        if (relatedGameInfoBean != null) {
            if (relatedGameInfoBean.matchInfo != null) {
                newVideoItems.add(MultipleItem(4,
                    NewsVideoRelatedMatchItem(relatedGameInfoBean)))
            }
        }
        if (videos != null && !videos.isEmpty()) {
            newVideoItems.add(MultipleItem(18,
                NewsRelatedVideoItem(videos)))
        }
        scrollIndex = newVideoItems.size
        adapter.addData(0, newVideoItems)
    }


    /**
     * True when page 1 returned no comments, so that the first sent comment removes the
     * placeholder rows.
     */
    private var newCommentsEmpty = false
    /**
     * Turns comment beans into rows and appends them to the adapter and to commentItems. When
     * clear is true, the current beans are replaced before the rows are built.
     */
    private fun addCommentItems(list: List<CommentChildBean>, clear: Boolean) {
        // The copy is needed because callers may pass comments itself, which is cleared just
        // below.
        val commentBeans: MutableList<CommentChildBean> = mutableListOf()
        commentBeans.addAll(list)
        if (clear) {
            comments.clear()
        }
        comments.addAll(commentBeans)

        val newsList = mutableListOf<MultipleItem>()
        // Before any comment exists on page 1, a header and an empty-state row are added.
        if (commentCount == 0 && page == 1) {
            val headerTypeBean = HeaderTypeBean()
            headerTypeBean.setType("new_comment")
            newsList.add(MultipleItem(6,
                NewsDetailRelatedHeaderItem(headerTypeBean)))
            newsList.add(MultipleItem(15, NewsDetailCommentEmpty()))
        }
        if (commentBeans.isNotEmpty()) {
            if (page == 1 || clear) {
                val headerTypeBean = HeaderTypeBean()
                headerTypeBean.setType("new_comment")
                newsList.add(MultipleItem(6,
                    NewsDetailRelatedHeaderItem(headerTypeBean)))
            }
            // Each comment becomes one comment row, at most two reply rows, and a reply divider
            // when it has replies. When the reply count is over 2, a "more" row carrying the count
            // is added, and a comment divider always closes the comment. For example, a count of 5
            // gives comment, two replies, divider, more row and comment divider, 6 rows in all.
            for (i in commentBeans.indices) {
                val commentBean = commentBeans[i]
                newsList.add(MultipleItem(0,
                    NewsDetailComentItem(commentBean, false)))
                val length = if (commentBean.getCommentReplyList().size > 2) 2 else commentBean.getCommentReplyList().size
                for (i2 in 0 until length) {
                    newsList.add(MultipleItem(9,
                        NewsDetailRevertItem(commentBean.getCommentReplyList()[i2])))
                }
                if (commentBean.getCommentReplyCount() > 2) {
                    newsList.add(MultipleItem(8,
                        NewsDetailRevertDividerItem(true)))
                    newsList.add(MultipleItem(2,
                        NewsDetailCommentRevertMoreItem(commentBean.getCommentReplyCount(),
                            commentBean)))
                } else if (commentBean.getCommentReplyCount() > 0) {
                    newsList.add(MultipleItem(8,
                        NewsDetailRevertDividerItem(false)))
                }
                newsList.add(
                    MultipleItem(1, NewsDetailCommentDividerItem(true)))
            }
        }
        adapter.addData(newsList)
        commentItems.addAll(newsList)
    }

    /**
     * Number of rows above the first comment row: the video rows plus one for the comment header
     * when comment rows exist. For example, 2 video rows with comments give 3, and no video rows
     * and no comments give 0.
     */
    private val topItemCount: Int
        get() = if (newVideoItems.isEmpty()) {
            if (commentItems.isEmpty()) {
                0
            } else {
                1
            }
        } else {
            if (commentItems.isEmpty()) {
                newVideoItems.size
            } else {
                newVideoItems.size + 1
            }
        }

    /**
     * Set just before sendComment is requested and read by its observer, which has no other way to
     * know which bean was sent.
     */
    private var sendCommentBean: CommentChildBean? = null


    /**
     * The like target, row view and adapter position are saved here because the likeComment
     * observer receives only the server result.
     */
    private var likeCommentBean: CommentChildBean? = null
    private var likeView: View? = null
    private var likePosition: Int = 0
    private var lookAllRevertComment: CommentChildBean? = null
    private lateinit var goodView: GoodView

    /**
     * Only eventType 1 is handled, and the like is sent only when LoginActivity.jump returns
     * false.
     */
    fun onEventMainThread(event: ComentLikeEvent) {
        if (event.eventType == 1) {
            val clickView = event.clickView
            if (!LoginActivity.jump("点赞")) {
                likeCommentBean = event.commentChildBean
                likeView = event.clickView
                likePosition = event.position
                commentModel.givLike(likeCommentBean!!.getCommentId(), videoBean?.tab, newsId)
            }
        }
    }

    /**
     * Only type 1 opens the replies screen, passing the comment as a Serializable along with
     * newsId and the detail's tab.
     */
    fun onEventMainThread(event: LookAllRevertEvent) {
        if (event.type == 1) {
            lookAllRevertComment = event.commentChildBean
            val anwser = Intent(activity!!, NewsAllRevertActivity::class.java)
            anwser.putExtra("comment", lookAllRevertComment as Serializable?)
            anwser.putExtra("news_id", newsId)
            anwser.putExtra("tab", videoBean?.tab)
            startActivity(anwser)
        }
    }


    /**
     * Both values are set during view setup and read by onLayoutChange.
     */
    private var screenHeight = 0
    private var keyboardThreshold = 0
}
