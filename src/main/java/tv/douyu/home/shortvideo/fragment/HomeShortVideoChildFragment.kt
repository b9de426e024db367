/*
 * Shows a pull-to-refresh list of short-video news items for one tag, with pages fetched through
 * ShortVideoViewModel. A refresh releases the current player, sets pageIndex to 1 and requests
 * ids. Scrolling to the end makes the adapter ask for more. Each videoList result replaces the
 * list on page 1 or is appended after it, and pageIndex then goes up. A scroll listener auto-plays
 * visible video items and releases players that scroll away. Becoming visible with no data starts
 * a refresh.
 */
package tv.douyu.home.shortvideo.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evmeto.player.widget.DYVideoView
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_news_list.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.home.shortvideo.viewmodel.ShortVideoViewModel
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.VideoScrollListener

/**
 * 单个推荐页面
 */
class HomeShortVideoChildFragment : SoraFragment() {
    //数据adapter
    private val adapter by lazy { NewsListAdapter() }
    //liveData model
    private val mModel by lazy { ViewModelProviders.of(this).get(ShortVideoViewModel::class.java) }
    /**
     * Decides how the next videoList result is used: at 1 it replaces the list, above 1 it is
     * appended. For example, a refresh sets 1, the first result replaces the list and pageIndex
     * becomes 2, so the next load-more result is appended and pageIndex becomes 3.
     */
    private var pageIndex = 1
    private lateinit var mTagId: String
    /**
     * Passed unchanged to every loadVideoIds call.
     */
    private var mIsFirst: Int = 0
    private lateinit var videoScrollListener: VideoScrollListener
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_list)
        return mRootView
    }

    override fun initDatas() {
        // Both arguments are required: a missing bundle or tag_id throws here. The refresh and
        // load-more listeners read the lateinit mTagId, so they must not fire before this runs.
        mIsFirst = arguments!!.getInt("is_first")
        mTagId = arguments!!.getString("tag_id")!!
    }

    override fun initUI() {
        val loadingView = BicycleLoadingLayout(activity)
        loadingView.setPadding(0, PixelUtl.dp2px(context, 16f), 0, PixelUtl.dp2px(context, 16f))
        refresh_layout.setHeaderView(loadingView)
        refresh_layout.setDisableLoadMore(true)
        refresh_layout.setEnableOverScroll(false)
        refresh_layout.setEnableKeepRefreshView(true)
        refresh_layout.setEnablePinRefreshViewWhileLoading(true)
        refresh_layout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Stops any playing video before the items it belongs to are replaced.
                NewsVideoView.releaseCurrentPlayer()
                if (Network.isConnected(SoraApplication.getInstance())) {
                    pageIndex = 1
                    // Refresh passes 1 as the second argument, where load more passes 0.
                    mModel.loadVideoIds(mTagId, 1, mIsFirst)
                } else {
                    // When offline, only the spinner is stopped, so the old list and pageIndex
                    // stay as they were.
                    refresh_layout.refreshComplete()
                }
                MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")
            }
        })
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        news_list.layoutManager = layoutManager
        news_list.setHasFixedSize(true)
        news_list.layoutAnimation = AnimationUtils.loadLayoutAnimation(mActivity, R.anim.reco_layout)
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            // only the two video item types can auto play
            override fun canPlay(recyclerView: RecyclerView?, position: Int): Boolean {
                return adapter.getItemViewType(position) == 100
                        || adapter.getItemViewType(position) == 101
            }

            override fun playPosition(recyclerView: RecyclerView?, position: Int) {
                // Auto-play needs Wi-Fi, or 4G play allowed and view type 101, and no global
                // pause. Type 100 therefore never auto-plays off Wi-Fi.
                if ((Network.isWifiConnected(context) || DYVideoView.canPlayOn4G && adapter.getItemViewType(position) == 101) && !NewsVideoView.hasPaused) {
                    val currentVideoPlayer = NewsVideoView.getCurrentVideoPlayer(context)
                    // Leaves a player that is already playing or preparing alone, so a second
                    // video does not start.
                    if (currentVideoPlayer is NewsVideoView && currentVideoPlayer.isPlayOrPrepare()) {
                        return
                    }
                    // Skips auto-play within 100 ms of the last click time kept by
                    // DoubleClickChecker.
                    if (System.currentTimeMillis() - DoubleClickChecker.lastClickTime >= 100) {
                        val videoView = adapter.getViewByPosition(position, R.id.news_video)
                        // Starts only a view whose state is 0 and that exists at this adapter
                        // position.
                        if (videoView != null && videoView is NewsVideoView && videoView.getCurrentState() == 0) {
                            videoView.playIfVisiable()
                        }
                    }
                }
            }

            override fun lightPosition(recyclerView: RecyclerView?, position: Int, child: View?) {

            }

            override fun unLightPosition(recyclerView: RecyclerView?, position: Int, child: View) {

            }

            override fun stopPlay(recyclerView: RecyclerView?, position: Int) {
                val viewHolder = news_list.findViewHolderForAdapterPosition(position)
                // Releases the item's player only when Adosorber is not attached to the activity
                // and the player's mode is 100.
                if (viewHolder != null && viewHolder is BaseViewHolder && !Adosorber.isAttach(mActivity)) {
                    val bindAdvNewsFrameLayout = viewHolder.getView<NewsVideoView>(R.id.news_video)
                    if (bindAdvNewsFrameLayout != null && bindAdvNewsFrameLayout.getCurrentMode() == 100) {
                        viewHolder.getView<NewsVideoView>(R.id.news_video)?.release()
                    }
                }
            }
        })
        news_list.addOnScrollListener(videoScrollListener)
        adapter.init(lifecycle, news_list, null, "首页视频", "", "", 1)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // pageIndex is not changed here: it is already above 1 after the first result, so
                // this page is appended.
                mModel.loadVideoIds(mTagId, 0, mIsFirst)
            }
        }, news_list)
    }


    override fun initViewModel() {
        mModel.videoIds.observe(this, Observer { newsIdsBean ->
            if (newsIdsBean != null) {
                val newsId = newsIdsBean.ids
                // An empty id list stops the refresh and shows the no-data view.
                if (newsId.isEmpty()) {
                    refresh_layout.refreshComplete()
                    adapter.setEmptyView(com.torvevia.task.R.layout.view_no_data)
                }
            }
        })
        mModel.videoList.observe(this, Observer { newsBeans ->
            if (pageIndex == 1) {
                adapter.setNewData(newsBeans)
                refresh_layout.refreshComplete()
                showNotice(newsBeans?.size ?: 0)

            } else {
                // An empty page calls loadMoreEnd(true), which ends loading more.
                if (newsBeans!!.isEmpty()) {
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                    adapter.addData(newsBeans)
                }
            }
            // Goes up after every result, empty ones included.
            pageIndex++
        })
        // Any error stops both the refresh and the load-more spinners and shows the no-data view,
        // whatever the status value.
        mModel.mErrorStatus.observe(this, Observer { errorStatus ->
            refresh_layout.refreshComplete()
            adapter.loadMoreComplete()
            adapter.setEmptyView(com.torvevia.task.R.layout.view_no_data)
        })
    }

    private fun showNotice(size: Int) {
        // Nothing is shown for a first page with no items.
        if (size != 0) {
            // For example, a page of 10 items shows "发现了10条新内容".
            tv_notice.text = "发现了${size}条新内容"
            tv_notice.setBackgroundResource(R.drawable.news_new_notice)
            tv_notice.visibility = View.VISIBLE
            tv_notice.clearAnimation()
            // Resets alpha and position so the notice slides down 16dp and fades in from the top
            // each time.
            tv_notice.alpha = 0f
            tv_notice.y = 0f
            tv_notice.animate().translationYBy(Util.dp2px(16f)).alpha(1f)
            val withdrawal = object : Runnable {
                override fun run() {
                    // only the latest posted dismiss action hides the notice
                    if (this == tv_notice?.tag) {
                        tv_notice?.animate()?.translationYBy(-Util.dp2px(16f))?.alpha(0f)
                        tv_notice?.tag = null
                    }
                }
            }
            tv_notice.tag = withdrawal
            // Hides the notice 1000 ms after it appears, unless a newer notice has replaced the
            // tag.
            tv_notice.postDelayed(withdrawal, 1000)
        }

    }


    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Refreshes only when the page becomes visible with no items. The 80 ms delay and the safe
        // calls allow for views that are gone by the time the post runs.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            news_list?.postDelayed({
                refresh_layout?.autoRefresh()
            }, 80)
        }
        // The adapter gets the visibility change on every call, not only when a refresh starts.
        adapter.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
