/*
 * Shows a live image-and-text feed for one category and game, both read from the fragment
 * arguments, in a RecyclerView backed by NewGraphicLiveAdapter. Every request goes through
 * loadData to GraphicLiveViewModel, and the observer in initViewModel merges each response: "up"
 * results are prepended as newer items, "down" results are appended for load-more. After each
 * merge, the ids of the first and last items become mFirstId and mLastId, the cursors for the next
 * up and down requests. Each up request also schedules another one 5 seconds later through
 * mHandler, so one visible load starts a repeating poll that runs until onDestroy clears it.
 */
package com.tencent.tv.qie.match.detail

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.bean.ImageTextBean
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener
import com.tencent.tv.qie.player.QieVideoView
import com.tencent.tv.qie.util.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.competition.adapter.NewGraphicLiveAdapter
import tv.douyu.control.adapter.home.reco.BaseMultiItem

/*
 * 图文直播fragment
 */
class GraphicLiveFragment : SoraFragment() {
    private lateinit var graphic_list: RecyclerView
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var videoScrollListener: VideoScrollListener
    private var mGameId: String? = null
    private var mCategoryId: String? = null
    /**
     * Empty until the first merge, so the first up request carries an empty id; later requests
     * send the id of the newest item shown.
     */
    private var mFirstId = ""
    private var mLastId: String? = null
    /**
     * Captured once from the view's height on a global layout pass; while that height is still 0
     * it stays 0 and is retried on the next layout.
     */
    private var mContentHeight = 0
    private val DIRECTION_UP = "up"
    private val DIRECTION_DOWN = "down"
    private val mGraphicAdapter: NewGraphicLiveAdapter by lazy { createGraphicAdapter() }
    private var compositDisposable = CompositeDisposable()
    private val viewModel by lazy { createViewModel() }
    /**
     * Any message triggers a poll for up to 5 items from mFirstId; since that goes through
     * loadData with direction up, the poll reschedules itself.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadData(mCategoryId, mGameId, DIRECTION_UP, mFirstId, "5")
        }
    }

    private fun updateContentHeight(view: View?) {
        if (mContentHeight == 0) {
            mContentHeight = view?.height ?: 0
        }
    }

    private fun addNewGraphicData(imageTextBean: MutableList<BaseMultiItem<ImageTextBean>>) {
        // Only called from the branch where the adapter already has items, so the new items are
        // prepended at index 0.
        if (mGraphicAdapter.data?.isNotEmpty() == true) {
            mGraphicAdapter.addData(0, imageTextBean)
        }
        val manager: LinearLayoutManager = graphic_list.layoutManager as LinearLayoutManager
        // If the first fully visible item was position 0, the list scrolls back to the top so the
        // prepended items show; otherwise the scroll position is left as it is.
        val firstItem: Int = manager.findFirstCompletelyVisibleItemPosition()
        if (firstItem == 0) {
            graphic_list.scrollToPosition(0)
        }
    }

    private fun createGraphicAdapter(): NewGraphicLiveAdapter {
        return NewGraphicLiveAdapter(requireContext(), lifecycle)
    }

    private fun loadMore() {
        loadData(mCategoryId, mGameId, DIRECTION_DOWN, mLastId, "20")
    }

    private fun onRefreshRequested() {
        // Refreshing only dismisses the spinner after 600 ms; it sends no request, and newer items
        // come from the 5-second poll.
        mRefreshLayout.postDelayed({ mRefreshLayout.isRefreshing = false }, 600)
    }

    private fun createViewModel(): GraphicLiveViewModel {
        return ViewModelProviders.of(this).get(GraphicLiveViewModel::class.java)
    }


    override fun initViewModel() {
        viewModel.graphicData.observe(this) {
            // With items already shown, responses are merged by direction; without any, the
            // response becomes the initial list.
            if (mGraphicAdapter.data != null && mGraphicAdapter.data.isNotEmpty()) {
                // An empty down response means there are no more pages, so load-more is ended; an
                // empty up response changes nothing.
                if (it == null || it.itemList.isEmpty()) {
                    if (it?.direction == DIRECTION_DOWN) {
                        mGraphicAdapter.loadMoreEnd(true)
                    }
                } else {
                    if (it.direction == DIRECTION_UP) {
                        addNewGraphicData(it.itemList as MutableList<BaseMultiItem<ImageTextBean>>)
                    } else {
                        mGraphicAdapter.addData(it.itemList as MutableList<BaseMultiItem<ImageTextBean>>)
                        mGraphicAdapter.loadMoreComplete()
                    }
                }
            } else {
                // The empty view is set on every response that arrives while the adapter is empty,
                // so it shows if that batch has no items.
                val emptyView = View.inflate(context, R.layout.empty_view_goal, null)
                mGraphicAdapter.setEmptyView(emptyView)
                // The !! throws if a non-null response carries a null itemList.
                if (it != null && it.itemList?.isNotEmpty()!!) {
                    mGraphicAdapter.setNewData(it.itemList as MutableList<BaseMultiItem<ImageTextBean>>)
                }
            }

            if (mGraphicAdapter.data != null && mGraphicAdapter.data.isNotEmpty()) {
                // Example: after items with ids 9 and 8 are prepended to a list ending with id 3,
                // mFirstId becomes 9 and mLastId stays 3.
                mFirstId = mGraphicAdapter.data[0].data().id
                mLastId = mGraphicAdapter.data[mGraphicAdapter.data.size - 1].data().id
            }

        }
    }

    private fun initViews(view: View) {
        graphic_list = view.findViewById(R.id.graphic_list)
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout)
    }

    private fun loadData(
        categoryId: String?,
        gameId: String?,
        direction: String?,
        id: String?,
        count: String
    ) {
        viewModel.loadGraphicLive(categoryId, gameId, direction, id, count)
        // Only up requests restart the poll; clearing pending messages first keeps at most one
        // poll queued, so a visibility reload resets the 5-second timer rather than adding a
        // second one.
        if (TextUtils.equals(direction, DIRECTION_UP)) {
            mHandler.removeCallbacksAndMessages(null)
            mHandler.sendEmptyMessageDelayed(0, 5000)
        }
    }

    private fun locateEmptyView(headerHeight: Int) {
        val emptyView = mGraphicAdapter.emptyView
        if (emptyView != null && emptyView.isShown) {
            val layoutParams = emptyView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = headerHeight
            emptyView.layoutParams = layoutParams
        }
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_graphic_live)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-rescheduling poll when the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        compositDisposable.clear()
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // The listener is only added while the observer is alive; it records the content height on
        // layout passes.
        if (mRootView.viewTreeObserver.isAlive) {
            mRootView.viewTreeObserver.addOnGlobalLayoutListener { updateContentHeight(view) }
        }

        graphic_list.layoutManager = LinearLayoutManager(context)
        mGraphicAdapter.bindToRecyclerView(graphic_list)
        mGraphicAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more asks for 20 items after mLastId in the down direction.
        mGraphicAdapter.setOnLoadMoreListener { loadMore() }
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            override fun playPosition(recyclerView: RecyclerView, position: Int) {

            }

            override fun lightPosition(recyclerView: RecyclerView, position: Int, bottom: View) {

            }

            override fun unLightPosition(recyclerView: RecyclerView, position: Int, bottom: View) {

            }

            // Releases the video view of a position leaving play, but only when its currentMode
            // equals 100.
            override fun stopPlay(recyclerView: RecyclerView, position: Int) {
                val holder = graphic_list.findViewHolderForAdapterPosition(position)
                if (holder != null && holder is BaseViewHolder) {
                    val videoView: QieVideoView? = holder.getView(R.id.news_video)
                    if (videoView != null && videoView.currentMode == 100) {
                        holder.getView<QieVideoView>(R.id.news_video)?.release()
                    }
                }

            }

            // Only the two video item types count as playable positions.
            override fun canPlay(recyclerView: RecyclerView, position: Int): Boolean {
                return (mGraphicAdapter.getItemViewType(position)
                        == NewGraphicMultipleItem.VIDEO_NORMAL_TYPE) || (mGraphicAdapter.getItemViewType(
                    position
                ) == NewGraphicMultipleItem.VIDEO_ANCHOR_TYPE)
            }


        })
        graphic_list.addOnScrollListener(videoScrollListener)
        mRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, isFirst: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, isFirst)
        // Arguments are reread on every visibility change; a load happens only when visible with
        // both ids non-blank.
        mGameId = arguments?.getString("qq_game_id")
        mCategoryId = arguments?.getString("qq_category_id")

        if (isVisibleToUser) {
            if (mCategoryId != null && mCategoryId!!.isNotBlank()) {
                if (mGameId != null && mGameId!!.isNotBlank()) {
                    // Loads 20 items from mFirstId in the up direction, which also restarts the
                    // poll; on the first visit mFirstId is empty.
                    loadData(mCategoryId, mGameId, DIRECTION_UP, mFirstId, "20")
                }
            }
        }

        // Visibility is forwarded to the adapter in every case, including when no load was made.
        mGraphicAdapter.onVisibleToUserChanged(isVisibleToUser, isFirst)
    }


}
