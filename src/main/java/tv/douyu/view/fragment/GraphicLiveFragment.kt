/*
 * Shows a live feed of video, image and text posts in a RecyclerView, using newer-item and
 * older-item requests to a paged endpoint. The category and game ids arrive through an EventBus
 * event. firstItemId and lastItemId mark the edges of the list: "up" requests ask for items after
 * the first, and "down" (load-more) requests ask for items after the last. Every up request also
 * schedules another 5-item up request five seconds later, so the feed keeps polling while requests
 * are made. AppBar offset changes resize the empty view, and onDestroy unregisters the listeners
 * and stops polling and any requests still running.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.android.material.appbar.AppBarLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_graphic_live.*
import tv.douyu.base.R as BaseR
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.competition.adapter.NewGraphicLiveAdapter
import tv.douyu.competition.fragment.AnchorCallback
import tv.douyu.competition.view.NewGraphicMultipleItem
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.match.bean.ImageTextBean
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.VideoScrollListener
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.view.eventbus.CompetitionAnchorEvent

class GraphicLiveFragment : SoraFragment() {
    private var mGameId: String? = null
    private var mCategoryId: String? = null
    /**
     * Ids of the adapter's first and last items, rewritten after each successful load; both are
     * null until the first load returns data, so the first up request sends a null cursor.
     */
    private var firstItemId: String? = null
    private var lastItemId: String? = null
    /**
     * These strings are sent as the request direction and also decide whether results are
     * prepended or appended.
     */
    private val directionUp = "up"
    private val directionDown = "down"
    private var anchorCallback: AnchorCallback? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Root view height, taken from the first layout pass that measures it above zero and never
     * updated after that; it stays 0 until then.
     */
    private var headerHeight = 0
    private val disposables = CompositeDisposable()
    private lateinit var videoScrollListener: VideoScrollListener
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_graphic_live)
    }

    override fun onViewCreatedForKotlin(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(rootView, savedInstanceState)
        //获取头部布局高度
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is never removed and runs on every layout pass, but it writes only
                // while the height is still 0.
                if (headerHeight == 0) {
                    headerHeight = rootView?.height ?: 0
                }
            }
        })
        EventBus.getDefault().register(this)
        graphic_list.layoutManager = LinearLayoutManager(context)
        mGraphicAdapter.bindToRecyclerView(graphic_list)
        mGraphicAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more fetches 20 items after lastItemId in the down direction.
        mGraphicAdapter.setOnLoadMoreListener({ loadData(mCategoryId, mGameId, directionDown, lastItemId, "20") })
        // The host activity must implement AnchorCallback; if it doesn't, this throws before the
        // app bar listener is attached.
        if (activity is AnchorCallback) {
            anchorCallback = activity as AnchorCallback
        } else {
            throw IllegalArgumentException("Activity must implement AnchorCallback.")
        }

        anchorCallback?.appbar()?.addOnOffsetChangedListener(
                object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // verticalOffset runs from 0 when expanded to -totalScrollRange when
                        // collapsed. For example, with headerHeight 1000 and range 300, the empty
                        // view gets 700 when expanded and 1000 when collapsed.
                        adjustEmptyViewHeight(headerHeight - appBarLayout.totalScrollRange - verticalOffset)
                    }
                }.also { offsetChangedListener = it }
        )
        videoScrollListener = VideoScrollListener(object : VideoScrollListener.VideoStatusCallback {
            override fun stopPlay(recyclerView: RecyclerView?, position: Int) {
                val viewHolder = graphic_list.findViewHolderForAdapterPosition(position)
                if (viewHolder != null && viewHolder is BaseViewHolder) {
                    // A video view is released when it scrolls out of view, but only if Adosorber
                    // is not attached to the activity and the view's current mode equals 100.
                    if (!Adosorber.isAttach(mActivity)) {
                        viewHolder.getView<NewsVideoView>(R.id.news_video)?.let {
                            if (it.currentMode == 100) {
                                viewHolder.getView<NewsVideoView>(R.id.news_video)?.release()

                            }
                        }
                    }
                }
            }

            override fun canPlay(recyclerView: RecyclerView?, position: Int): Boolean {
                // Returning false means scrolling never starts playback; the other callbacks are
                // left empty.
                return false
            }

            override fun lightPosition(recyclerView: RecyclerView?, position: Int, child: View?) {
            }

            override fun unLightPosition(recyclerView: RecyclerView?, position: Int, child: View) {
            }

            override fun playPosition(recyclerView: RecyclerView?, position: Int) {
            }
        })
        graphic_list.addOnScrollListener(videoScrollListener)
        // Pull-to-refresh does not reload anything; it only hides the spinner after 600 ms.
        mRefreshLayout.setOnRefreshListener {
            mRefreshLayout?.postDelayed(Runnable {
                mRefreshLayout?.isRefreshing = false
            }, 600)
        }
    }

    private fun adjustEmptyViewHeight(height: Int) {
        mGraphicAdapter.emptyView?.let {
            // Resizing is skipped while the empty view is hidden; the cast assumes the adapter
            // placed the view inside the RecyclerView.
            if (!it.isShown) {
                return
            }
            val layoutParams = it.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }
    }

    fun onEventMainThread(event: CompetitionAnchorEvent) {
        // The ids are stored even when hidden, so that onVisibleToUserChanged can load them later.
        mCategoryId = event.detail.qqCategoryId
        mGameId = event.detail.qqGameId
        if (isPreVisibleToUser) {
            loadData(mCategoryId, mGameId, directionUp, firstItemId, "20")
        }
    }

    private fun loadData(categoryId: String?, gameId: String?, direction: String?, itemId: String?, count: String?) {
        // Fetches on the io scheduler, splits the response list into single items, wraps each in a
        // typed multi-item, collects them back into a list and delivers it on the main thread.
        val disposable = HttpMethods.getInstance()
                .getGraphicContent(categoryId, gameId, direction, itemId, count)
                .subscribeOn(Schedulers.io())
                .flatMap { Observable.fromIterable(it) }
                .flatMap {
                    // Video wins over image and image over text, and ctype "1" picks the anchor
                    // variant; an item with both video and image and ctype "2" becomes
                    // VIDEO_NORMAL_TYPE.
                    when {
                        it.video != null -> when {
                            TextUtils.equals(it.ctype, "1") -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.VIDEO_ANCHOR_TYPE, it))
                            }
                            else -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.VIDEO_NORMAL_TYPE, it))
                            }
                        }
                        it.image != null -> when {
                            TextUtils.equals(it.ctype, "1") -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.IMAGE_ANCHOR_TYPE, it))
                            }
                            else -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.IMAGE_NORMAL_TYPE, it))
                            }
                        }
                        else -> when {
                            TextUtils.equals(it.ctype, "1") -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.TEXT_ANCHOR_TYPE, it))
                            }
                            else -> {
                                Observable.just<BaseMultiItem<ImageTextBean>>(BaseMultiItem(NewGraphicMultipleItem.TEXT_NORMAL_TYPE, it))
                            }
                        }
                    }
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when {
                        // When the adapter is empty, the result replaces its data whatever the
                        // direction, and the empty view is set in case the result is empty too.
                        mGraphicAdapter.data == null || mGraphicAdapter.data.isEmpty() -> {
                            mGraphicAdapter.emptyView = View.inflate(context, BaseR.layout.empty_view_goal, null)
                            mGraphicAdapter.setNewData(it)
                        }
                        // Up results go to the top; any other direction appends and ends the
                        // load-more spinner.
                        it.isNotEmpty() -> when (direction) {
                            directionUp -> prependItems(it)
                            else -> {
                                mGraphicAdapter.addData(it)
                                mGraphicAdapter.loadMoreComplete()
                            }
                        }
                        else -> when (direction) {
                            // An empty down result marks the end of loading; an empty up result
                            // changes nothing.
                            directionDown -> mGraphicAdapter.loadMoreEnd()
                        }
                    }
                    // Cursors come from the adapter's head and tail after the merge; if the
                    // adapter holds items A..Z, the next up request sends A's id and the next down
                    // request sends Z's.
                    if (mGraphicAdapter.data != null && mGraphicAdapter.data.isNotEmpty()) {
                        firstItemId = (mGraphicAdapter.data[0].data() as ImageTextBean).id
                        lastItemId = (mGraphicAdapter.data[mGraphicAdapter.data.size - 1].data() as ImageTextBean).id
                    }

                }, {
                    // On error, an empty adapter shows the empty view, a down request marks
                    // load-more failed, and an up request fails silently while the next poll is
                    // already scheduled.
                    if (mGraphicAdapter.data == null || mGraphicAdapter.data.isEmpty()) {
                        mGraphicAdapter.emptyView = View.inflate(context, BaseR.layout.empty_view_goal, null)
                    } else if (TextUtils.equals(direction, directionDown)) {
                        mGraphicAdapter.loadMoreFail()
                    }
                })
        disposables.add(disposable)
        // The next poll is scheduled as soon as the request is made, not when it finishes, and any
        // earlier pending message is dropped first; so there is at most one poll pending, and
        // polling goes on whether or not requests succeed.
        if (TextUtils.equals(direction, directionUp)) {
            autoRefreshHandler.removeCallbacksAndMessages(null)
            autoRefreshHandler.sendEmptyMessageDelayed(0, 5 * 1000)
        }
    }

    private fun prependItems(list: List<BaseMultiItem<ImageTextBean>>) {
        // The adapter's own list is changed in place and then handed back to setNewData to refresh
        // the view.
        val data = mGraphicAdapter.data
        data.addAll(0, list)
        mGraphicAdapter.setNewData(data)
        // The list jumps back to the top only if the first item was fully visible, so a reader who
        // has scrolled down is not moved.
        if ((graphic_list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
            graphic_list.scrollToPosition(0)
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Each time the fragment becomes visible with both ids set, it fetches up to 20 items
        // newer than firstItemId.
        if (isVisibleToUser && !mCategoryId.isNullOrBlank() && !mGameId.isNullOrBlank()) {
            loadData(mCategoryId, mGameId,directionUp, firstItemId, "20")
        }
        mGraphicAdapter.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The offset listener is removed from the activity's app bar, which outlives this
        // fragment, and removing the handler's messages ends the polling chain.
        offsetChangedListener?.let { anchorCallback?.appbar()?.removeOnOffsetChangedListener(it) }
        autoRefreshHandler.removeCallbacksAndMessages(null)
        // clear() disposes any requests still running, so no late result reaches the adapter.
        disposables.clear()
    }

    /**
     * Built on first use in onViewCreatedForKotlin; context!! requires the fragment to be attached
     * by then.
     */
    private val mGraphicAdapter by lazy { NewGraphicLiveAdapter(context!!, lifecycle) }

    private val autoRefreshHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Each message triggers a 5-item up request, and that request schedules the next
            // message, which keeps the polling loop going.
            loadData(mCategoryId, mGameId, directionUp, firstItemId, "5")
        }
    }
}
