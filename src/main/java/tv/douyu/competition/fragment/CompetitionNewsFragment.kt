/*
 * Shows one category of competition news for one game as a list with inline videos, and keeps a
 * no-data hint placed to suit the host activity's collapsing app bar. Data flows from loadData
 * through CompetitionNewsViewModel into two LiveData observers set up in initViewModel. Those
 * observers either fill NewsListAdapter or swap in the no-data or error views. onAttach must see a
 * host that implements AnchorCallback before onViewCreated runs, because onViewCreated reads that
 * app bar without a null check. The first global layout records the sizes that the offset listener
 * later uses to place the hint.
 */
package tv.douyu.competition.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evmeto.player.widget.DYVideoView
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.DoubleClickChecker

import tv.douyu.competition.model.CompetitionNewsViewModel
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.VideoScrollListener
import tv.douyu.retrofit.entity.ErrorStatus

class CompetitionNewsFragment : SoraFragment() {


    private lateinit var videoScrollListener: VideoScrollListener
    /**
     * Height of the root view, taken once on the first global layout. It is 0 until then, so
     * earlier offset callbacks place the hint from zero.
     */
    private var rootHeight: Int = 0
    /**
     * The app bar's total scroll range, read together with rootHeight. It stays 0 if no
     * AnchorCallback was attached at that time.
     */
    private var appBarScrollRange: Int = 0
    private var anchorCallback: AnchorCallback? = null
    /**
     * Kept only so onDestroyView can remove it from the activity's app bar, which lives longer
     * than this fragment's view.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var mGameId:String

    private val adapter: NewsListAdapter by lazy { NewsListAdapter() }

    private val model: CompetitionNewsViewModel by lazy { ViewModelProviders.of(this).get(CompetitionNewsViewModel::class.java) }

    /**
     * Holds -1 until read from the arguments. loadData ignores any value other than 7, 8 or 9.
     */
    private var newsType: Int = -1

    private var layoutReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_competition_news)
        // This listener is never removed and fires on every layout pass, so layoutReady limits the
        // measuring to the first pass.
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!layoutReady) {
                    rootHeight = mRootView.height
                    if (anchorCallback != null) {
                        appBarScrollRange = anchorCallback?.appbar()!!.totalScrollRange
                    }
                    layoutReady = true
                }
            }
        })
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the no-data hint centred in the part of the page left visible by the app bar
        anchorCallback?.appbar()!!
                .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                        // Cast without a null check, so a layout without mNoData, or with a parent
                        // other than FrameLayout, throws here.
                        val layoutParams = getView()!!.findViewById<TextView>(R.id.mNoData)?.layoutParams as FrameLayout.LayoutParams
                        // The top margin is (rootHeight - (appBarScrollRange + verticalOffset)) /
                        // 2 minus the hint's height. For example, with rootHeight 1000, range 300
                        // and height 40: at offset 0 it is 350 - 40 = 310, and at offset -300 it
                        // is 500 - 40 = 460.
                        layoutParams.setMargins(
                                layoutParams.leftMargin,
                                (rootHeight - (appBarScrollRange + verticalOffset)) / 2 - getView()!!.findViewById<TextView>(R.id.mNoData).height,
                                layoutParams.rightMargin,
                                layoutParams.bottomMargin
                        )
                        getView()!!.findViewById<TextView>(R.id.mNoData)?.layoutParams = layoutParams
                        getView()!!.findViewById<TextView>(R.id.mNoData)?.invalidate()
                    }
                }.also { offsetChangedListener = it })
    }

    override fun onDestroyView() {
        // Detaches the listener so the app bar stops calling into a view that no longer exists.
        anchorCallback?.appbar()?.removeOnOffsetChangedListener(offsetChangedListener)
        offsetChangedListener = null
        super.onDestroyView()
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // arguments!! throws if the fragment was created without its "news_type" and "game_id"
        // arguments.
        newsType = arguments!!.getInt("news_type")
        mGameId = arguments!!.getString("game_id")
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.news_list).layoutManager = linearLayoutManager
        getView()!!.findViewById<RecyclerView>(R.id.news_list).setHasFixedSize(true)
        getView()!!.findViewById<RecyclerView>(R.id.news_list).layoutAnimation = AnimationUtils.loadLayoutAnimation(
                mActivity, R.anim.reco_layout)
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            override fun canPlay(recyclerView: RecyclerView?, position: Int): Boolean {
                // Only items with view type 100 or 101 are offered to the scroll listener for
                // playback.
                return adapter.getItemViewType(position) == 100 || adapter.getItemViewType(position) == 101
            }

            override fun lightPosition(recyclerView: RecyclerView?, position: Int, videoView: View?) {

            }

            override fun unLightPosition(recyclerView: RecyclerView?, position: Int, videoView: View) {

            }

            override fun playPosition(recyclerView: RecyclerView?, position: Int) {
                // Because && binds tighter than ||, playback is allowed on Wi-Fi for both types.
                // Off Wi-Fi it is allowed only for type 101, and only when DYVideoView.canPlayOn4G
                // is set.
                if (!(Network.isWifiConnected(context) || DYVideoView.canPlayOn4G && adapter.getItemViewType(position) == 101)) {
                    return
                }
                // Autoplay is skipped when playback was paused, or when the current player is
                // already playing or preparing.
                if (NewsVideoView.hasPaused) {
                    return
                }
                NewsVideoView.getCurrentVideoPlayer(context)?.let {
                    if (it is NewsVideoView && it.isPlayOrPrepare()) {
                        return
                    }
                }
                // Skips autoplay within 100 ms of the last click recorded by DoubleClickChecker.
                if (System.currentTimeMillis() - DoubleClickChecker.lastClickTime < 100) {
                    return
                }

                adapter.getViewByPosition(position, R.id.news_video)?.let {
                    // Starts only a player whose current state is 0, so a player in any other
                    // state is left alone.
                    if (it is NewsVideoView && it.getCurrentState() == 0) {
                        it.playIfVisiable()
                    }
                }
            }

            override fun stopPlay(recyclerView: RecyclerView?, position: Int) {
                // Returns null when the item at this position has no bound holder, and then
                // nothing is released.
                var viewHolder = getView()!!.findViewById<RecyclerView>(R.id.news_list).findViewHolderForAdapterPosition(position)
                if (viewHolder != null && viewHolder is BaseViewHolder) {
                    if (!Adosorber.isAttach(mActivity)) {
                        // A player is released only when Adosorber.isAttach is false for the
                        // activity and the player's mode is 100.
                        if (viewHolder.getView<NewsVideoView>(R.id.news_video)?.getCurrentMode() == 100) {
                            viewHolder.getView<NewsVideoView>(R.id.news_video)?.release()
                        }
                    }
                }
            }

        })
        getView()!!.findViewById<RecyclerView>(R.id.news_list).addOnScrollListener(videoScrollListener)
        // Passes the fragment's lifecycle and the list to the adapter, with a fixed label and two
        // empty strings.
        adapter.init(lifecycle, getView()!!.findViewById<RecyclerView>(R.id.news_list), null, "赛事战报", "", "")
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Fails at once if the host does not implement AnchorCallback, because onViewCreated
        // depends on it.
        if (activity !is AnchorCallback) {
            throw IllegalArgumentException("Activity must implement AnchorCallback.")
        } else {
            anchorCallback = activity
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after detaching.
        anchorCallback = null
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Data is loaded the first time the page becomes visible with an empty list, and again on
        // later visible changes while the list is still empty.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            loadData()
        }
        // Forwards the visibility change to the adapter, whether or not a load was started.
        adapter.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    fun loadData() {
        // Each of types 7, 8 and 9 calls a different view-model load with the same game id. A
        // refresh for any other type never finishes, so its spinner stays on.
        if (newsType == 7) {
            model.loadQianZhan(mGameId)
        } else if (newsType == 8) {
            model.loadPlayNews(mGameId)
        } else if (newsType == 9) {
            model.loadCompetitionCollection(mGameId)
        }
    }

    override fun initViewModel() {
        // Observers are tied to the fragment's lifecycle. Each result first stops the
        // pull-to-refresh spinner.
        model.dataResult.observe(this, object : Observer<List<NormalNewsBean>> {
            override fun onChanged(t: List<NormalNewsBean>?) {
                getView()!!.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
                // A null list throws here. An empty list hides the RecyclerView and shows
                // ns_no_data, but leaves the adapter's old items in place.
                t!!.let {
                    if (it.isEmpty()) {
                        getView()!!.findViewById<NestedScrollView>(R.id.ns_no_data).visibility = View.VISIBLE
                        getView()!!.findViewById<RecyclerView>(R.id.news_list).visibility = View.GONE
                    } else {
                        getView()!!.findViewById<NestedScrollView>(R.id.ns_no_data).visibility = View.GONE
                        getView()!!.findViewById<RecyclerView>(R.id.news_list).visibility = View.VISIBLE
                        adapter.setNewData(it)
                    }
                }

            }

        })
        // On an error, the retry layout is shown only when no items are loaded yet. Otherwise the
        // existing list stays visible. Its button calls loadData again.
        model.mErrorStatus.observe(this, object : Observer<ErrorStatus> {
            override fun onChanged(t: ErrorStatus?) {
                getView()!!.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
                if (adapter.data.isEmpty()) {
                    adapter.setEmptyView(com.torvevia.tv.leguess.R.layout.loading_error_layout)
                    adapter.emptyView.findViewById<View>(com.torvevia.tv.leguess.R.id.btn_refresh_data).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            loadData()
                        }
                    })
                }
            }

        })
    }
}
