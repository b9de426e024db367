/*
 * Shows one tab of a news feed as a paged RecyclerView inside a pull-to-refresh layout. A pull
 * calls model.initData, and reaching the list end calls model.nextPage. Both results come back
 * through the model.newsList LiveData to dataObserver, which replaces or appends items, shows
 * empty, error or "new items" views, and always ends the refresh. Scrolling posts a
 * NewsScrollEvent once per gesture, and VideoScrollListener callbacks start or release inline
 * videos. EventBus registration follows the view's lifetime, because the event handler touches
 * views.
 */
package tv.douyu.news.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.chad.library.adapter.base.BaseViewHolder
import com.evmeto.player.widget.DYVideoView
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_news_list.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NewsSubTabBean
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.model.NewsListModel
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.VideoScrollListener
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.eventbus.NewsScrollEvent

class NewsListFragment : SoraFragment() {


    /**
     * Read from the "newsTab" argument in onViewCreatedForKotlin; its tab and name feed the model
     * queries, the scroll events and adapter.init.
     */
    var newsTab : NewsTabBean? = null
    private lateinit var videoScrollListener: VideoScrollListener
    /**
     * Comes from the "isAllVideo" argument (default 0) and is forced to 2 for tab "1001" before it
     * reaches adapter.init.
     */
    private var allVideo = 0
    private var subTab: NewsSubTabBean? = null

    private  val adapter by lazy  { NewsListAdapter() }
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so the same model instance outlives
     * view recreation.
     */
    private val model by lazy { ViewModelProviders.of(this).get(NewsListModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_list)
        // Paired with unregister in onDestroyView, so onEventMainThread never reaches
        // refresh_layout after the view is gone.
        EventBus.getDefault().register(this@NewsListFragment)
        return mRootView

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this@NewsListFragment)
        super.onDestroyView()
    }

    /**
     * Only the model's tab "999" with stab "1" reacts to login changes; clearing the adapter first
     * makes the following refresh take the empty-list path, calling initData(true, ...).
     */
    fun onEventMainThread(event : LoginStateRefreshEvent) {
        if (TextUtils.equals("999",model.tab) && TextUtils.equals("1",model.stab)){
            adapter.setNewData(null)
            refresh_layout.autoRefresh(false,false)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any value held from an earlier view so it is not redelivered to the new observer;
        // dataObserver ignores the null.
        model.newsList.value = null
        model.newsList.observe(this, dataObserver)


    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Both beans are optional; a missing argument leaves null, and the model then receives
        // null tab or stab values.
        subTab = arguments?.getSerializable("subTab") as? NewsSubTabBean

        newsTab = arguments?.getSerializable("newsTab") as? NewsTabBean
        allVideo = arguments?.getInt("isAllVideo")?: 0

        val header = BicycleLoadingLayout(activity)
        header.setPadding(0, PixelUtl.dp2px(context, 16f), 0, PixelUtl.dp2px(context, 16f))
        refresh_layout.headerView = header
        // Paging is done by the adapter's load-more listener, not by the refresh layout, so the
        // layout's own load-more is disabled.
        refresh_layout.isDisableLoadMore = true
        refresh_layout.isEnableOverScroll = false
        refresh_layout.isEnableKeepRefreshView = true
        refresh_layout.isEnablePinRefreshViewWhileLoading = true
        refresh_layout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            // The first initData argument is true only when the adapter holds no items. Offline
            // with items, the refresh ends at once and nothing is requested; offline with an empty
            // list, initData is still called. The toast appears on every offline pull.
            override fun onRefreshBegin(isRefresh: Boolean) {

                if (Network.isConnected(SoraApplication.getInstance())) {
                    if (adapter.data.isEmpty()) {
                        model.initData(true,newsTab?.tab, subTab?.stab)
                    } else {
                        model.initData(false, newsTab?.tab,subTab?.stab)
                    }
                } else {
                    if (adapter.data.isEmpty()) {
                        model.initData(true,newsTab?.tab,subTab?.stab)
                    } else {
                        refresh_layout.refreshComplete()
                    }
                    val toast = Toast.makeText(context!!, "无网络连接,请检查网络", Toast.LENGTH_SHORT)
                    toast.show()
                }
                MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")

            }
        })

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        news_list.layoutManager = manager
        news_list.setHasFixedSize(true)
        news_list.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.reco_layout)
       // Tells other listeners whether the list moved down or up, posting at most one event until
       // the scroll state returns to idle.
       news_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Posts one scroll event per gesture; reset once scrolling stops
            private var scrollEventPosted = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) scrollEventPosted = false

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Downward content movement (dy > 0) posts false at once, but upward movement
                // needs dy below -40. For example, dy = -30 posts nothing and leaves the flag
                // unset.
                if (dy > 0) {
                    if (!scrollEventPosted) {
                        EventBus.getDefault().post(NewsScrollEvent(false,newsTab?.name))
                        scrollEventPosted = true
                    }
                } else if (dy < -40) {
                    if (!scrollEventPosted) {
                        EventBus.getDefault().post(NewsScrollEvent(true,newsTab?.name))
                        scrollEventPosted = true
                    }
                }
            }
        })
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            // Only view types 100 and 101 are candidates for autoplay.
            override fun canPlay(parent: RecyclerView?, position: Int): Boolean {
                return adapter.getItemViewType(position) == 100
                        || adapter.getItemViewType(position) == 101
            }

            override fun playPosition(recyclerView: RecyclerView?, position: Int) {
                // Since && binds tighter than ||, playback needs Wi-Fi, or 4G permission on a type
                // 101 item; in both cases NewsVideoView.hasPaused must be false.
                if ((Network.isWifiConnected(context) || DYVideoView.canPlayOn4G && adapter.getItemViewType(position) == 101) && !NewsVideoView.hasPaused) {
                    val qsVideoView = NewsVideoView.getCurrentVideoPlayer(context) as? NewsVideoView
                    // A player that is already playing or preparing blocks a new start, and a
                    // click within the last 100 ms also suppresses autoplay.
                    if (qsVideoView == null || !qsVideoView.isPlayOrPrepare)
                        if (System.currentTimeMillis() - DoubleClickChecker.lastClickTime >= 100) {
                            val newsVideoView =  adapter.getViewByPosition(position, R.id.news_video)
                            if (newsVideoView != null && newsVideoView is NewsVideoView
                                    && newsVideoView.currentState == 0) {
                                newsVideoView.playIfVisiable()
                            }
                        }
                }
            }

            override fun stopPlay(recyclerView: RecyclerView?, position: Int) {
                // A player is released only when its holder is still bound,
                // Adosorber.isAttach(mActivity) is false and its currentMode is 100.
                val viewHold = news_list.findViewHolderForAdapterPosition(position)
                if (viewHold != null && viewHold is BaseViewHolder && !Adosorber.isAttach(mActivity)) {
                    if (viewHold.getView<NewsVideoView>(R.id.news_video) != null && viewHold.getView<NewsVideoView>(R.id.news_video)!!.currentMode == 100) {
                        viewHold.getView<NewsVideoView>(R.id.news_video)?.release()
                    }
                }
            }

            override fun lightPosition(recyclerView: RecyclerView?, position: Int, child: View?) {

            }

            override fun unLightPosition(recyclerView: RecyclerView?, position: Int, child: View) {

            }
        })
        news_list.addOnScrollListener(videoScrollListener)

        // This must run before adapter.init, which takes allVideo as a value.
        if ("1001" == newsTab?.tab) {
            allVideo = 2
        }



        adapter.init(
            lifecycle, news_list, model.getNewsDao(), "资讯列表", newsTab?.name, subTab?.name, allVideo)

        // nextPage is given the model's current startIndex; a false return marks the end of the
        // list so the adapter stops asking.
        adapter.setOnLoadMoreListener {
            if (!model.nextPage(model.startIndex)) {
                adapter.loadMoreEnd()

            }
        }
    }


    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // The first time the tab becomes visible with no items, a refresh starts 20 ms later. The
        // null check covers a view destroyed during that delay.
        if (isVisibleToUser && adapter.data.isEmpty()) {

            val recyclerView = news_list
            recyclerView?.postDelayed({ if (refresh_layout != null) refresh_layout.autoRefresh(); }, 20)
        }

        // Forwarded on every visibility change, not only when loading.
        adapter.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * A size of 0 does nothing. Otherwise the notice slides down 16 dp while fading in, then hides
     * one second later.
     */
    private fun showNotice(size: Int) {
        if (size != 0) {
            tv_notice.text="发现了"+size+"条新内容"
            tv_notice.setBackgroundResource(R.drawable.news_new_notice)
            tv_notice.visibility = View.VISIBLE
            tv_notice.clearAnimation()
            tv_notice.alpha = 0f
            tv_notice.y = 0f
            tv_notice.animate().translationYBy(Util.dp2px(16F).toFloat()).alpha(1f)
            // Only the most recently scheduled runnable (stored as the tag) may hide the notice
            val runnable = object : Runnable {
                override fun run() {
                    if (this == tv_notice?.tag) {
                        tv_notice?.animate()?.translationYBy(-Util.dp2px(16F).toFloat())?.alpha(0f)
                        tv_notice?.tag = null
                    }
                }
            }

            tv_notice?.tag = runnable
            tv_notice?.postDelayed(runnable, 1000)
        }

    }

    /**
     * Null-checked because callers may invoke this before the view exists or after it is
     * destroyed.
     */
    fun scrollToTop() {
        if (news_list != null) {
            news_list.smoothScrollToPosition(0)
        }
    }

    /**
     * Reads the arguments directly, so the title is available before onViewCreatedForKotlin sets
     * newsTab.
     */
    override fun getTitle(): String? {
        return  (arguments?.getSerializable("newsTab") as? NewsTabBean)?.name
    }

    /**
     * Whether a refresh is running decides between replacing and appending the list. Error 0 with
     * data updates the list, and other errors show an empty or error view only when the list is
     * empty. refreshComplete runs for every non-null result.
     */
    private val dataObserver = object :Observer<HttpResult<List<NormalNewsBean>>>{
        override fun onChanged(it: HttpResult<List<NormalNewsBean>>?) {
            it?.let {result->
                if (result.error == 0 ){
                    if (result.data != null){

                        if (refresh_layout.isRefreshing) {
                            // Captured before setNewData, so the layout animation plays only when
                            // an empty list is first filled.
                            val emptyDefault = adapter.data.isEmpty()
                            adapter.setNewData(result.data)
                            if (emptyDefault) {
                                news_list.startLayoutAnimation()
                            }
                            // The count comes from the model after a refresh; 0 shows nothing.
                            showNotice(model.getUpdateNum())
                        } else {
                            adapter.addData(result.data)
                        }

                    }
                    adapter.loadMoreComplete()

                }else{
                    if (adapter.data.isEmpty()) {
                        // Errors 1 and 3 on an empty list show the plain empty layout; any other
                        // code shows the error layout, whose button starts a new refresh.
                        if (result.error == 3||result.error==1) {
                            adapter.setEmptyView(com.torvevia.task.R.layout.view_loading_layout_empty)
                            adapter.emptyView.invalidate()
                        } else {

                            adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout)
                            val emptyView = adapter.emptyView
                            val btnRefresh = emptyView.findViewById<View>(com.torvevia.task.R.id.btn_refresh_data)
                            btnRefresh.setOnClickListener {
                                refresh_layout.autoRefresh()
                            }
                        }
                    } else {
                        // With items already shown, error 1 ends paging unless a refresh is
                        // running. Other errors show the server message, if any, and mark the
                        // load-more as failed so the user can retry.
                        if (result.error==1){
                            showNotice(0)
                            if (!refresh_layout.isRefreshing) adapter.loadMoreEnd()
                        }else{
                            result.msg?.let {
                                val toast = Toast.makeText(context!!, it, Toast.LENGTH_SHORT)
                                toast.show()
                            }

                            adapter.loadMoreFail()
                        }

                    }
                }

                // Runs for every non-null result, so the header never stays pinned after an error.
                refresh_layout.refreshComplete()
            }

        }
    }



}
