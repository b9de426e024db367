/*
 * Shows a refreshable, paged list of short videos for one tag, fed by a ShortVideoViewModel
 * through three LiveData streams: id lists, video lists and errors. Pull-to-refresh resets the
 * page to 1 and asks the model for ids with 1 as the second argument, while adapter load-more asks
 * with 0. A scroll listener autoplays playable rows under network rules and releases them when
 * they scroll away. initDatas must fill mTagId and mIsFirst before any request, because both are
 * passed to every loadVideoIds call.
 */
package com.tencent.tv.qie.shortvideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.litesuits.common.assist.Network
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NewsIdsBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.Adosorber
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener
import com.tencent.tv.qie.player.QieVideoView
import com.tencent.tv.qie.shortvideo.viewmodel.ShortVideoViewModel
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import org.pelvolix.videoplayer.QSVideoView

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout

class HomeShortVideoChildFragment : SoraFragment() {

    /**
     * Read from the "is_first" argument and passed unchanged to every id request.
     */
    private var mIsFirst: Int = 0
    private lateinit var mTagId: String
    private lateinit var news_list: RecyclerView
    private lateinit var refresh_layout: CustomSmoothRefreshLayout
    private lateinit var tv_notice: TextView
    private lateinit var videoScrollListener: VideoScrollListener
    /**
     * At 1, the next list replaces the data. Otherwise it is appended.
     */
    private var mPage: Int = 1
    private val adapter by lazy { createAdapter() }
    private val mModel by lazy { createViewModel() }

    /**
     * Example: a refresh returns 10 items, so the data is replaced, the notice shows 10 and mPage
     * becomes 2. A later empty list ends load-more and mPage becomes 3. A null first-page list
     * clears the data and shows no notice.
     */
    private fun applyVideoList(list: List<NormalNewsBean>?) {
        if (mPage == 1) {
            adapter.setNewData(list)
            refresh_layout.refreshComplete()
            showNotice(list?.size ?: 0)
        } else {
            if (list!!.isEmpty()) {
                adapter.loadMoreEnd(true)
            } else {
                adapter.loadMoreComplete()
                adapter.addData(list)
            }
        }
        // Incremented after every applied list, including the final empty one.
        mPage++

    }

    private fun createViewModel(): ShortVideoViewModel {
        return ViewModelProviders.of(this).get(ShortVideoViewModel::class.java)
    }

    private fun createAdapter(): NewsListAdapter {
        return NewsListAdapter()
    }

    /**
     * Load-more path; it differs from refresh only in passing 0 instead of 1 and in leaving mPage
     * unchanged.
     */
    private fun requestVideoIds() {
        mModel.loadVideoIds(mTagId, 0, mIsFirst)
    }

    /**
     * Only an empty id list is handled here: it stops the refresh spinner and shows the no-data
     * view. A null bean or non-empty ids cause no action in this method.
     */
    private fun onVideoIdsLoaded(bean: NewsIdsBean?) {
        bean?.run {
            val ids = bean.ids
            if (ids.isEmpty()) {
                refresh_layout.refreshComplete()
                adapter.setEmptyView(R.layout.view_no_data)
            }
        }

    }

    /**
     * Ends both the refresh and load-more states so neither spinner stays visible; the status
     * itself is not inspected.
     */
    private fun onVideoLoadError(status: ErrorStatus) {
        refresh_layout.refreshComplete()
        adapter.loadMoreComplete()
        adapter.setEmptyView(R.layout.view_no_data)
    }

    private fun initViews(view: View) {
        news_list = view.findViewById(R.id.news_list)
        refresh_layout = view.findViewById(R.id.refresh_layout)
        tv_notice = view.findViewById(R.id.tv_notice)
    }

    /**
     * Both arguments are required: missing arguments or a missing "tag_id" throw here through !!.
     */
    override fun initDatas() {
        mIsFirst = arguments!!.getInt("is_first")
        mTagId = arguments!!.getString("tag_id")!!
    }

    override fun initUI() {
        val view = requireView()
        initViews(view)
        //refreshview
        val loadingView = BicycleLoadingLayout(activity)
        loadingView.setPadding(
            0, PixelUtl.dp2px(
                requireContext(),
                16f
            ), 0, PixelUtl.dp2px(requireContext(), 16f)
        )
        refresh_layout.headerView = loadingView
        // Paging is driven by the adapter's load-more listener set below, so the refresh layout's
        // own load-more is turned off.
        refresh_layout.setDisableLoadMore(true)
        refresh_layout.setEnableOverScroll(false)
        refresh_layout.setEnableKeepRefreshView(true)
        refresh_layout.setEnablePinRefreshViewWhileLoading(false)
        refresh_layout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            // Releases the current player before reloading so a playing video does not outlive the
            // list it belongs to. When offline, the refresh just ends with no request. The
            // analytics event is sent in both cases.
            override fun onRefreshing() {
                QSVideoView.releaseCurrentPlayer()
                if (Network.isConnected(SoraApplication.getInstance())) {
                    mPage = 1
                    mModel.loadVideoIds(mTagId, 1, mIsFirst)
                } else {
                    refresh_layout.refreshComplete()
                }
                MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")
            }
        })
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        news_list.layoutManager = layoutManager
        news_list.setHasFixedSize(true)
        news_list.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(mActivity, R.anim.reco_layout)
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            override fun canPlay(view: RecyclerView?, position: Int): Boolean {
                // Only rows of view type 100 or 101 are candidates for autoplay.
                return adapter.getItemViewType(position) == 100 || adapter.getItemViewType(position) == 101
            }

            override fun lightPosition(view: RecyclerView?, position: Int, itemView: View?) {
            }

            override fun unLightPosition(view: RecyclerView?, position: Int, itemView: View) {
            }

            override fun playPosition(view: RecyclerView?, position: Int) {
                // Autoplay needs Wi-Fi, or 4G allowed by KingSimCardManager for a type-101 row,
                // and playback not globally paused.
                if ((Network.isWifiConnected(context) ||
                            (KingSimCardManager.canPlayOn4G && adapter!!.getItemViewType(position) == 101)) && !QieVideoView.hasPaused
                ) {

                    val currentVideoPlayer = QSVideoView.getCurrentVideoPlayer(context)
                    // Leaves an already playing or preparing NewsVideoView alone so scrolling does
                    // not switch videos.
                    if (currentVideoPlayer != null &&
                        currentVideoPlayer is NewsVideoView &&
                        currentVideoPlayer.isPlayOrPrepare()
                    ) {
                        return
                    }

                    // Skips autoplay within 100 ms of the last global click; e.g. a click at t and
                    // this callback at t+50 ms does nothing.
                    if (System.currentTimeMillis() - DoubleClickChecker.lastClickTimeGlobal >= 100) {
                        val view = adapter?.getViewByPosition(position, R.id.news_video)
                        // Starts only a player whose state is 0; other states are left as they
                        // are.
                        if (view != null && view is NewsVideoView && view.getCurrentState() == 0) {
                            view.playIfVisiable()
                        }
                    }
                }
            }

            override fun stopPlay(view: RecyclerView?, position: Int) {
                val holder = news_list.findViewHolderForAdapterPosition(position)
                // Nothing is released while Adosorber reports itself attached to the activity.
                // Otherwise only a player in mode 100 is released.
                if (holder != null && holder is BaseViewHolder && !Adosorber.isAttach(
                        mActivity
                    )
                ) {
                    val baseViewHolder = holder
                    val newsVideo =
                        baseViewHolder.getView<NewsVideoView>(R.id.news_video)
                    if (null != newsVideo && newsVideo.getCurrentMode() == 100) {
                        val view = baseViewHolder.getView<NewsVideoView>(R.id.news_video)
                        view?.release()
                    }
                }
            }
        })
        news_list.addOnScrollListener(videoScrollListener)
        adapter.init(lifecycle, news_list, null, "首页视频", "", "", 1)
        // Each load-more request fetches the next page of ids; mPage decides how the resulting
        // list is applied.
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                requestVideoIds()
            }, news_list
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base overload builds the view from fragment_news_list; the fragment returns the
        // base's mRootView.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_list)
        return mRootView
    }

    override fun initViewModel() {
        // Observers are bound to the fragment's lifecycle, not the view's.
        mModel.videoIds.observe(this, Observer { t -> onVideoIdsLoaded(t) })
        mModel.videoList.observe(this, Observer { list -> applyVideoList(list) })
        mModel.mErrorStatus.observe(this, Observer { status -> onVideoLoadError(status) })
    }

    private fun showNotice(size: Int) {
        if (size == 0) return
        tv_notice.text = "发现了" + size + "条新内容"
        tv_notice.setBackgroundResource(R.drawable.news_new_notice)
        tv_notice.visibility = View.VISIBLE
        tv_notice.clearAnimation()
        tv_notice.alpha = 0f
        // Resets position and alpha so each notice starts from the top and slides down 16 dp while
        // fading in.
        tv_notice.y = 0f
        tv_notice.animate().translationYBy(Util.dp2px(16f)).alpha(1f)

        val hideRunnable: Runnable = object : Runnable {
            override fun run() {
                // The tag holds only the latest runnable, so if a second notice appears within one
                // second, the earlier runnable sees a mismatch and skips hiding. Only the newest
                // notice slides back up and fades out.
                if (this === tv_notice.getTag()) {
                    tv_notice.animate()?.translationYBy(-Util.dp2px(16f))?.alpha(0f)
                    tv_notice.tag = null
                }
            }
        }
        tv_notice.tag = hideRunnable
        tv_notice.postDelayed(hideRunnable, 1000)
    }

    override fun onVisibleToUserChanged(visibleToUser: Boolean, invokeInResume: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, invokeInResume)
        // When the page becomes visible with an empty list, it starts an automatic refresh after
        // an 80 ms delay.
        if (visibleToUser && adapter!!.getData()!!.isEmpty()) {
            news_list.postDelayed({ refresh_layout.autoRefresh() }, 80)
        }
        // Passes the visibility change on to the adapter in every case, not only when a refresh
        // starts.
        adapter?.onVisibleToUserChanged(visibleToUser, invokeInResume)
    }
}
