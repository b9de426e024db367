/*
 * Shows a pull-to-refresh, paged news feed for the tab and sub-tab passed in the fragment
 * arguments, and autoplays inline videos as the list scrolls. Refresh gestures and load-more
 * callbacks ask NewsListModel for data. Results come back through the model's newsList LiveData to
 * one observer. That observer uses refresh_layout.isRefreshing to decide whether to replace or
 * append items, and uses the error code to pick an empty view, a toast or a load-more state. The
 * lateinit view fields are set only in initViews, so every method that touches them relies on
 * initView having run first.
 */
package com.tencent.tv.qie.news.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.litesuits.common.assist.Network
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NewsSubTabBean
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.event.NewsScrollEvent
import com.tencent.tv.qie.news.model.NewsListModel
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.Adosorber
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener
import com.tencent.tv.qie.player.QieVideoView
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import org.pelvolix.videoplayer.QSVideoView
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.view.eventbus.LoginStateRefreshEvent

class NewsListFragment : SoraFragment() {
    private val adapter: NewsListAdapter by lazy { NewsListAdapter() }
    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so its newsList value can
     * outlive the fragment's view.
     */
    private val model: NewsListModel by lazy { ViewModelProviders.of(this).get(NewsListModel::class.java) }
    private lateinit var news_list: RecyclerView
    private lateinit var refresh_layout: CustomSmoothRefreshLayout
    private lateinit var tv_notice: TextView
    private lateinit var videoScrollListener: VideoScrollListener
    private var subTab: NewsSubTabBean? = null
    var newsTab: NewsTabBean? = null
    /**
     * Read from the arguments, forced to 2 for tab "1001", and then handed to adapter.init.
     */
    private var isAllVideo = 0
    override fun getTitle(): String? {
        // Reads the argument directly instead of the newsTab field, so a title is available before
        // onViewCreatedForKotlin fills that field.
        return (arguments?.getSerializable("newsTab") as? NewsTabBean)?.name
    }

    override fun initView() {
        super.initView()
        initViews(mRootView!!)
    }

    private fun initViews(rootView: View) {
        news_list = rootView.findViewById(R.id.news_list)
        refresh_layout = rootView.findViewById(R.id.refresh_layout)
        tv_notice = rootView.findViewById(R.id.tv_notice)
    }

    private fun showNotice(msgNum: Int) {
        if (msgNum == 0) return
        tv_notice.text = "发现了${msgNum}条新内容"
        tv_notice.setBackgroundResource(R.drawable.news_new_notice)
        tv_notice.visibility = View.VISIBLE
        tv_notice.clearAnimation()
        // Alpha and y are reset on every call, so each notice slides down 16dp and fades in from
        // the same start, even if an earlier animation was still running.
        tv_notice.alpha = 0f
        tv_notice.y = 0f
        tv_notice.animate()
            .translationYBy(Util.dp2px(16f))
            .alpha(1f)
        val runnable = object : Runnable {
            override fun run() {
                // Only the runnable still stored in the tag hides the notice. A newer showNotice
                // call replaces the tag, so an older pending runnable does nothing and the newer
                // notice stays up for its own full 1000 ms.
                if (this == tv_notice.tag) {
                    tv_notice.animate().translationYBy(-Util.dp2px(16f))
                        .alpha(0f)
                    tv_notice.tag = null
                }
            }
        }
        tv_notice.tag = runnable
        tv_notice.postDelayed(runnable, 1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_news_list
        )
        // Registration here is paired with unregister in onDestroyView, so events are delivered
        // only while a view exists. The greenrobot EventBus finds onEventMainThread by its method
        // name.
        EventBus.getDefault().register(this)
        return mRootView
    }


    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Acts only when the model's tab is "999" and stab is "1". Clearing the data first makes the
     * refresh listener take its empty-list path, initData(true, ...).
     */
    fun onEventMainThread(event: LoginStateRefreshEvent) {
        if (!TextUtils.equals("999", model.tab)) return
        if (!TextUtils.equals("1", model.stab)) return
        adapter.setNewData(null)
        refresh_layout.autoRefresh(false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel may still hold a result from an earlier view. Setting it to null before
        // observing means the first delivery is null, which the observer ignores, so old data is
        // not applied again.
        model.newsList.value = null
        model.newsList.observe(this, oberver)
    }

    private val oberver = Observer<HttpResult<List<NormalNewsBean>>> {
        if (it == null) return@Observer
        if (it.error == 0) {
            if (it.data != null) {
                // Tells a pull-to-refresh result, which replaces the list, apart from a load-more
                // result, which is appended.
                if (refresh_layout.isRefreshing) {
                    val oldEmpty = adapter.data.isEmpty()
                    adapter.setNewData(it.data)
                    // The layout animation runs only when the list was empty before, as on a first
                    // load, and not when existing items are swapped.
                    if (oldEmpty)
                        news_list.startLayoutAnimation()
                    showNotice(model.updateNum)
                } else {
                    adapter.addData(it.data!!)
                }
            }
            // Called after every successful result, including refreshes, so the adapter's
            // load-more footer resets.
            adapter.loadMoreComplete()
        } else if (adapter.data.isEmpty()) {
            if (it.error == 3 || it.error == 1) {
                adapter.setEmptyView(R.layout.view_loading_layout_empty)
                adapter.emptyView.invalidate()
            } else {
                adapter.setEmptyView(R.layout.loading_error_layout)
                adapter.emptyView.findViewById<android.view.View>(R.id.btn_refresh_data).setOnClickListener {
                    refresh_layout.autoRefresh()
                }
            }
        } else {
            if (it.error == 1) {
                // showNotice returns at once for 0, so error 1 with items already listed shows
                // nothing; on a load-more it marks load-more as finished.
                showNotice(0)
                if (!refresh_layout.isRefreshing) adapter.loadMoreEnd()
            } else {
                // Any other error while items are listed shows the server message, if there is
                // one, and marks load-more as failed.
                it.msg?.let { msg ->
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
                        .show()
                }
                adapter.loadMoreFail()
            }
        }
        // Runs on every non-null result, so the refresh header always stops, whatever branch was
        // taken.
        refresh_layout.refreshComplete()
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        subTab = arguments?.getSerializable("subTab") as? NewsSubTabBean
        newsTab = arguments?.getSerializable("newsTab") as? NewsTabBean
        // getInt gives 0 for a missing key, and the elvis operator covers null arguments.
        isAllVideo = arguments?.getInt("isAllVideo") ?: 0
        val loadingLayout = BicycleLoadingLayout(activity)
        loadingLayout.setPadding(
            0,
            PixelUtl.dp2px(
                requireContext(),
                16f
            ), 0, PixelUtl.dp2px(requireContext(), 16f)
        )
        refresh_layout.setHeaderView(loadingLayout)
        // Paging is handled by the adapter's own load-more (see setOnLoadMoreListener below), not
        // by the refresh layout.
        refresh_layout.setDisableLoadMore(true)
        refresh_layout.setEnableOverScroll(false)
        refresh_layout.setEnableKeepRefreshView(true)
        refresh_layout.setEnablePinRefreshViewWhileLoading(false)
        refresh_layout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {
                // Online, an empty list asks for initData(true, ...) and a filled one for
                // initData(false, ...). Offline, an empty list still tries initData(true, ...), a
                // filled one just stops the header, and a toast is shown in both cases.
                if (Network.isConnected(SoraApplication.getInstance())) {
                    if (adapter.data.isEmpty()) {
                        model.initData(true, newsTab?.tab, subTab?.stab)
                    } else {
                        model.initData(false, newsTab?.tab, subTab?.stab)
                    }
                } else {
                    if (adapter.data.isEmpty()) {
                        model.initData(true, newsTab?.tab, subTab?.stab)
                    } else {
                        refresh_layout.refreshComplete()
                    }
                    Toast.makeText(requireContext(), "无网络连接,请检查网络", Toast.LENGTH_SHORT).show()
                }
                MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")
            }
        })
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        news_list.layoutManager = layoutManager
        news_list.setHasFixedSize(true)
        news_list.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.reco_layout)
        news_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Limits posting to one NewsScrollEvent per scroll gesture. It is cleared when
            // scrolling goes idle.
            var alreadyPost = false

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    alreadyPost = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {//down
                    if (!alreadyPost) {
                        EventBus.getDefault()
                            .post(NewsScrollEvent(false, newsTab?.name))
                        alreadyPost = true
                    }
                } else if (dy < -40) {//up
                    if (!alreadyPost) {
                        EventBus.getDefault()
                            .post(NewsScrollEvent(true, newsTab?.name))
                        alreadyPost = true
                    }
                }
            }
        })
        videoScrollListener = VideoScrollListener(object :
            VideoScrollListener.VideoStatusCallback {
            override fun canPlay(
                mRecyclerView: RecyclerView,
                justPlayPosition: Int
            ): Boolean {
                // Only items of view type 100 or 101 are candidates for autoplay.
                return adapter.getItemViewType(justPlayPosition) == 100
                        || adapter.getItemViewType(justPlayPosition) == 101
            }

            override fun playPosition(
                mRecyclerView: RecyclerView,
                playPosition: Int
            ) {
                // Plays on Wi-Fi. Without Wi-Fi it plays only when KingSimCardManager.canPlayOn4G
                // is set and the item's view type is 101.
                if (Network.isWifiConnected(context) || (KingSimCardManager.canPlayOn4G
                        && adapter.getItemViewType(playPosition) == 101)
                ) {
                    if (QieVideoView.hasPaused) return
                    val currentVideoPlayer =
                        QSVideoView.getCurrentVideoPlayer(context)
                    val playingPlayerView: NewsVideoView? = currentVideoPlayer as? NewsVideoView
                    // A new video starts only if no NewsVideoView is currently playing or
                    // preparing, so autoplay never interrupts one.
                    if (playingPlayerView == null || !playingPlayerView.isPlayOrPrepare()) {
                        // Skips autoplay if the global last click was less than 100 ms ago.
                        if (System.currentTimeMillis() - DoubleClickChecker.lastClickTimeGlobal >= 100) {
                            val view =
                                adapter.getViewByPosition(playPosition, R.id.news_video)
                            if (view != null && view is NewsVideoView) {
                                // Only a player in state 0 is started. Players in other states are
                                // left alone.
                                if (view.currentState == 0) {
                                    view.playIfVisiable()
                                }
                            }
                        }
                    }
                }
            }

            override fun stopPlay(
                mRecyclerView: RecyclerView,
                stopPosition: Int
            ) {
                val holder = news_list.findViewHolderForAdapterPosition(stopPosition)
                // Releases the player only when the holder is a BaseViewHolder, Adosorber.isAttach
                // is false for the activity, and the player's mode is 100.
                if (holder != null && holder is BaseViewHolder && !Adosorber.isAttach(mActivity)) {
                    if (holder.getView<NewsVideoView>(R.id.news_video)?.currentMode == 100) {
                        holder.getView<NewsVideoView>(R.id.news_video)?.release()
                    }
                }
            }

            // No highlight behaviour. Both light callbacks are left empty.
            override fun lightPosition(
                recyclerView: RecyclerView?,
                position: Int,
                currentHolder: View?
            ) {
            }

            override fun unLightPosition(
                recyclerView: RecyclerView?,
                position: Int,
                currentHolder: View?
            ) {
            }

        })
        news_list.addOnScrollListener(videoScrollListener)
        if ("1001" == newsTab?.tab) {
            isAllVideo = 2
        }
        // The adapter needs the lifecycle, the list and the model's DAO, plus the labels and the
        // video mode computed above.
        adapter.init(lifecycle, news_list, model.newsDao, "资讯列表", newsTab?.name, subTab?.name, isAllVideo)
        adapter.setOnLoadMoreListener({ loadMore() }, news_list)
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(value = ["event_bottom_bar_refresh"])
            override fun onReceive(key: String, data: Any?) {
                if (isVisibleToUser()) {//只有在当前的界面才能响应
                    // The 20 ms post defers scrollAndRefresh to a later pass of the main thread
                    // instead of running it inside the event callback.
                    news_list.postDelayed({
                        scrollAndRefresh()
                    }, 20)
                }
            }
        })
    }

    private fun scrollAndRefresh() {
        // Jumps to the top without animation before refreshing, so the refresh header is
        // reachable.
        news_list.scrollToPosition(0)
        refresh_layout.autoRefresh()
    }

    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Only an empty list refreshes by itself when shown. The adapter is told about every
        // visibility change, for example so it can react for its videos.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            news_list.postDelayed({
                autoRefreshList()
            }, 20)
        }
        adapter.onVisibleToUserChanged(
            isVisibleToUser,
            invokeInResumeOrPause
        )
    }

    private fun autoRefreshList() {
        refresh_layout.autoRefresh()
    }

    private fun loadMore() {
        // nextPage gets the model's current startIndex. When it returns false the footer shows the
        // end, and otherwise the page arrives later through the observer.
        if (!model.nextPage(model.startIndex)) {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Smooth-scrolls to the top without refreshing, unlike scrollAndRefresh.
     */
    fun scrollToTop() {
        news_list.smoothScrollToPosition(0)
    }
}
