/*
 * A fragment that shows a two-way paged live feed of image-and-text entries for a match, with a
 * header row inserted wherever the quarter changes. A CompetitionAnchorEvent or the fragment
 * becoming visible starts an "up" load of the newest 20 entries. Each up request schedules a
 * handler poll that fetches up to 5 newer entries every five seconds, and scrolling to the end
 * requests older pages of 20. loadData's success callback builds header and item rows, appends or
 * prepends them to the adapter, and moves the firstId and lastId cursors. The host activity must
 * implement AnchorCallback, and its app bar offset sets the bottom margins of the list, the
 * quarter bar and the empty view.
 */
package tv.douyu.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.trello.rxlifecycle2.components.support.RxFragment

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_image_text_live.*

import tv.douyu.competition.bean.GraphicLiveHeaderBean
import tv.douyu.competition.fragment.AnchorCallback
import tv.douyu.competition.view.GraphicLiveHeader
import tv.douyu.competition.view.GraphicLiveItem
import tv.douyu.competition.view.GraphicMultipleItem
import tv.douyu.control.adapter.GraphicLiveAdapter
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.ToastUtils
import com.tencent.tv.qie.match.bean.ImageTextBean
import tv.douyu.news.widght.CustomLoadMoreView
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber
import tv.douyu.view.eventbus.CompetitionAnchorEvent

class ImageTextLiveFragment : RxFragment() {
    /**
     * Every loaded bean, with up pages inserted at the front and down pages appended at the end;
     * its first and last ids become the cursors for the next up and down requests.
     */
    private val imageTextBeans = ArrayList<ImageTextBean>()
    private val upDirection = "up"
    private val downDirection = "down"
    private var isLoadEnd = false

    /**
     * Makes the global layout listener record sizes on the first layout pass only.
     */
    private var layoutMeasured = false
    private var viewHeight = 0
    /**
     * Total scroll range of the host app bar; stays 0 when no AnchorCallback is attached at first
     * layout.
     */
    private var maxScrollRange = 0
    private var anchorCallback: AnchorCallback? = null
    /**
     * Quarter of the last row built in each direction; a header row is added before any entry
     * whose non-null quarter differs from it.
     */
    private var downLastQuarter: String? = null
    private var upLastQuarter: String? = null
    /**
     * Quarter of the newest bean before the current up page is merged, used to detect that the
     * page continues the quarter already at the top.
     */
    private var firstQuarter: String? = null
    private var firstId: String? = null
    private var lastId: String? = null
    /**
     * Stays true until the first non-empty page arrives; it decides whether an empty result shows
     * the no-data view and whether downLastQuarter follows the up pass.
     */
    private var isFirstLoad = true
    /**
     * Receives the first up page's rows and is passed to setNewData; tempMultipleItems is cleared
     * and refilled for each non-empty response.
     */
    private var multipleItems = ArrayList<GraphicMultipleItem>()
    private var tempMultipleItems = ArrayList<GraphicMultipleItem>()
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Maps quarter text to its latest header row, so the bar click can find it; removing before
     * put moves a repeated quarter to the end of the insertion order.
     */
    private var scoreMap: MutableMap<String, GraphicMultipleItem> = LinkedHashMap()
    private val graphicLiveAdapter: GraphicLiveAdapter by lazy { GraphicLiveAdapter(null) }
    private var categoryId: String? = null
    private var gameId: String? = null
    private var isUserVisible = false
    /**
     * Stores the ids carried by the event and loads the newest 20 entries only while the fragment
     * is visible; otherwise setUserVisibleHint makes the first load.
     */
    fun onEventMainThread(event: CompetitionAnchorEvent) {
        categoryId = event.detail.qqCategoryId
        gameId = event.detail.qqGameId
        if (isUserVisible) {
            loadData(categoryId, gameId, upDirection, firstId, "20")
        }
    }

    // Polls for newer entries every five seconds
    private val handler = object : Handler() {
        // Each message requests up to 5 entries newer than firstId; loadData posts the next
        // message, so the poll keeps itself going.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            loadData(categoryId, gameId, upDirection, firstId, "5")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_text_live, container, false);
        // The listener runs on every layout pass but captures the view height and app bar range
        // once; the offset listener needs both for its margin math.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!layoutMeasured) {
                    viewHeight = view.height
                    if (anchorCallback != null) {
                        maxScrollRange = anchorCallback?.appbar()!!.totalScrollRange
                    }
                    layoutMeasured = true
                }
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // verticalOffset runs from 0 down to -maxScrollRange, so maxScrollRange + verticalOffset
        // is the part of the app bar range not yet scrolled. For example, with range 300 and
        // offset -100, the list's bottom margin is 200 and the bar's is 230. The no-data top
        // margin is then (viewHeight - 200) / 2 minus its own height.
        offsetListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val noDataParams = view.findViewById<View>(R.id.ll_no_data)!!.layoutParams as FrameLayout.LayoutParams
                noDataParams.setMargins(noDataParams.leftMargin, (viewHeight - (maxScrollRange + verticalOffset)) / 2 - view.findViewById<View>(R.id.ll_no_data)!!.height, noDataParams.rightMargin, noDataParams.bottomMargin)
                view.findViewById<View>(R.id.ll_no_data).layoutParams = noDataParams
                view.findViewById<View>(R.id.ll_no_data).invalidate()

                val barParams = view.findViewById<View>(R.id.rl_bar)!!.layoutParams as FrameLayout.LayoutParams
                barParams.setMargins(0, 0, 0, maxScrollRange + verticalOffset + 30)
                view.findViewById<View>(R.id.rl_bar).layoutParams = barParams
                view.findViewById<View>(R.id.rl_bar).invalidate()

                val params = view.findViewById<View>(R.id.content_list)!!.layoutParams as FrameLayout.LayoutParams
                Dlog.i("maxOffset:" + maxScrollRange + "    verticalOffset:" + verticalOffset)
                params.setMargins(0, 0, 0, maxScrollRange + verticalOffset)
                view.findViewById<View>(R.id.content_list).layoutParams = params
                view.findViewById<View>(R.id.content_list).invalidate()
                Dlog.i("RecyclerView Height:" + view.findViewById<View>(R.id.content_list).height + "--------" + params.bottomMargin)
            }
        }
        // Needs anchorCallback, which onAttach sets; the !! throws if it is missing.
        anchorCallback?.appbar()!!.addOnOffsetChangedListener(offsetListener)
        setupViews()
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Rejects any host that does not implement AnchorCallback, so appbar() can be reached from
        // the layout and view callbacks.
        if (activity !is AnchorCallback) {
            throw IllegalArgumentException("Activity must implement AnchorCallback.")
        }
        anchorCallback = activity
    }

    override fun onDetach() {
        super.onDetach()
        anchorCallback = null
    }

    private fun setupViews() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        content_list.layoutManager = LinearLayoutManager(context)
        graphicLiveAdapter.bindToRecyclerView(content_list)
        graphicLiveAdapter.setLoadMoreView(CustomLoadMoreView())
        // End-of-list requests a page of 20 entries older than lastId.
        graphicLiveAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(categoryId, gameId, downDirection, lastId, "20")
            }
        })
        rl_bar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // Scrolls to the header row stored in scoreMap for the quarter the bar is showing.
                content_list.scrollToPosition(multipleItems.indexOf(scoreMap[tv_bar_content.text]))
            }
        });
        // Shows the quarter of the last visible row in the floating bar, whether that row is an
        // entry or a header. The bar is hidden when the quarter is null or empty, or when the row
        // is another kind, such as the load-more footer.
        content_list.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView?.layoutManager
                if (manager is LinearLayoutManager) {
                    var position = manager.findLastVisibleItemPosition()
                    var item = graphicLiveAdapter.getItem(position)
                    val viewModel = item?.getViewModel()
                    if (viewModel is GraphicLiveItem) {
                        val imageTextBean = viewModel.imageTextBean
                        if (imageTextBean!!.quarter != null && imageTextBean.quarter!!.isNotEmpty()) {
                            rl_bar?.visibility = View.VISIBLE
                            tv_bar_content?.text = imageTextBean.quarter
                        } else {
                            rl_bar?.visibility = View.GONE
                        }
                    } else if (viewModel is GraphicLiveHeader) {
                        val graphicLiveHeaderBean = viewModel.graphicLiveHeaderBean
                        if (graphicLiveHeaderBean!!.quarter != null && graphicLiveHeaderBean.quarter!!.isNotEmpty()) {
                            rl_bar?.visibility = View.VISIBLE
                            tv_bar_content?.text = graphicLiveHeaderBean.quarter
                        } else {
                            rl_bar?.visibility = View.GONE
                        }
                    } else {
                        rl_bar?.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * 获取消息列表
     */
    private fun loadData(categoryId: String?, gameId: String?, direction: String?, startId: String?, pageSize: String?) {
        val subscriber = RequestSubscriber<HttpResult<List<ImageTextBean>>>(object : HttpResponseListener<List<ImageTextBean>> {
            override fun onSuccess(t: List<ImageTextBean>) {
                // Only a non-empty page builds rows; the else branches below handle empty results.
                if (t.isNotEmpty()) {
                    tempMultipleItems.clear()
                    ns_no_data?.visibility = View.GONE
                    content_list?.visibility = View.VISIBLE
                    // A non-empty down page finishes the adapter's pending load-more.
                    if (TextUtils.equals(direction, downDirection)) {
                        if (t.isEmpty()) {
                            isLoadEnd = true;
                            graphicLiveAdapter.loadMoreEnd();
                        } else {
                            graphicLiveAdapter.loadMoreComplete();
                        }
                    }
                    // Read before this page is merged into imageTextBeans, so it holds the quarter
                    // of the previous newest entry.
                    if (!imageTextBeans.isEmpty()) {
                        firstQuarter = imageTextBeans[0].quarter
                    }
                    if (TextUtils.equals(direction, downDirection)) {
                        // Down pass example: with downLastQuarter Q2 and a page with quarters [Q2,
                        // Q2, Q1], the rows are item, item, header Q1, item, and downLastQuarter
                        // ends as Q1.
                        for (i in t.indices) {
                            if (t[i].quarter != null && !TextUtils.equals(t[i].quarter, downLastQuarter)) {
                                val graphicLiveHeaderBean = GraphicLiveHeaderBean()
                                graphicLiveHeaderBean.quarter = t[i].quarter
                                graphicLiveHeaderBean.awayGoal = t[i].awayGoal
                                graphicLiveHeaderBean.homeGoal = t[i].homeGoal
                                val graphicLiveHeader = GraphicLiveHeader()
                                graphicLiveHeader.graphicLiveHeaderBean = graphicLiveHeaderBean
                                val graphicMultipleItem = GraphicMultipleItem(0, graphicLiveHeader)
                                tempMultipleItems.add(graphicMultipleItem)
                                if (scoreMap.containsKey(t[i].quarter)) {
                                    scoreMap.remove(t[i].quarter)
                                }
                                scoreMap.put(t[i].quarter!!, graphicMultipleItem)
                            }
                            val graphicLiveItem = GraphicLiveItem()
                            graphicLiveItem.imageTextBean = t[i]
                            val graphicMultipleItem = GraphicMultipleItem(1, graphicLiveItem)
                            tempMultipleItems.add(graphicMultipleItem)
                            downLastQuarter = t[i].quarter
                        }
                    } else {
                        for (i in t.indices) {
                            // If the page's first entry is in the same quarter as the current top
                            // entry, the row at index 0 is dropped and upLastQuarter is reset. A
                            // fresh header for that quarter then leads the prepended rows, so the
                            // quarter does not get two headers.
                            if (i == 0 && TextUtils.equals(direction, upDirection) && !multipleItems.isEmpty() && TextUtils.equals(t[i].quarter, firstQuarter)) {
                                multipleItems.removeAt(0)
                                graphicLiveAdapter.notifyItemRemoved(0)
                                upLastQuarter = null;
                            }
                            if (t[i].quarter != null && !TextUtils.equals(t[i].quarter, upLastQuarter)) {
                                val graphicLiveHeaderBean = GraphicLiveHeaderBean()
                                graphicLiveHeaderBean.quarter = t[i].quarter
                                graphicLiveHeaderBean.awayGoal = t[i].awayGoal
                                graphicLiveHeaderBean.homeGoal = t[i].homeGoal
                                val graphicLiveHeader = GraphicLiveHeader()
                                graphicLiveHeader.graphicLiveHeaderBean = graphicLiveHeaderBean
                                val graphicMultipleItem = GraphicMultipleItem(0, graphicLiveHeader)
                                tempMultipleItems.add(graphicMultipleItem)
                                if (scoreMap.containsKey(t[i].quarter)) {
                                    scoreMap.remove(t[i].quarter)
                                }
                                scoreMap.put(t[i].quarter!!, graphicMultipleItem)
                            }
                            val graphicLiveItem = GraphicLiveItem()
                            graphicLiveItem.imageTextBean = t[i]
                            val graphicMultipleItem = GraphicMultipleItem(1, graphicLiveItem)
                            tempMultipleItems.add(graphicMultipleItem)
                            upLastQuarter = t[i].quarter
                            // On the first load the down cursor's quarter follows the last row
                            // built, so the first older page does not repeat that quarter's
                            // header.
                            if (isFirstLoad) {
                                downLastQuarter = upLastQuarter;
                            }
                        }
                    }
                    // Down rows are appended; up rows either seed the adapter when it is empty or
                    // are inserted at position 0.
                    if (TextUtils.equals(direction, downDirection)) {
                        graphicLiveAdapter.addData(tempMultipleItems)
                    } else if (tempMultipleItems.isNotEmpty()) {
                        if (multipleItems.isEmpty()) {
                            multipleItems.addAll(tempMultipleItems)
                            graphicLiveAdapter.setNewData(multipleItems)
                        } else {
                            graphicLiveAdapter.addData(0, tempMultipleItems)
                        }
                    }

                    // If the list was showing its top row, it jumps back to position 0 so the new
                    // entries come into view; otherwise the user's position is left alone.
                    val firstCompletelyVisibleItemPosition = (content_list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (firstCompletelyVisibleItemPosition == 0 && TextUtils.equals(direction, upDirection)) {
                        content_list.scrollToPosition(0)
                    }
                    isFirstLoad = false
                } else if (isFirstLoad) {
                    ns_no_data?.visibility = View.VISIBLE
                    content_list?.visibility = View.GONE
                    rl_bar?.visibility = View.GONE
                } else if (TextUtils.equals(direction, downDirection)) {
                    graphicLiveAdapter.loadMoreEnd()
                    ToastUtils(context).toast("没有更多数据啦~")
                }
                // Keeps imageTextBeans in feed order, with up pages at the front, so index 0 and
                // the last index are the cursors set below.
                if (TextUtils.equals(direction, downDirection)) {
                    imageTextBeans.addAll(t)
                } else {
                    imageTextBeans.addAll(0, t)
                }
                if (imageTextBeans.isNotEmpty()) {
                    lastId = imageTextBeans[imageTextBeans.size - 1].id
                    firstId = imageTextBeans[0].id
                }
            }

            // Only a down request puts load-more into its failed state; a failed up poll is
            // already rescheduled, because loadData schedules the next poll when it sends the
            // request.
            override fun onError(msg: String?) {
                Log.i("image_info", "load_error: " + msg)
                if (TextUtils.equals(direction, downDirection)) {
                    graphicLiveAdapter.loadMoreFail()
                }
            }
        })
        subscriber.setFragmentProvider(this)
        // The request reads the categoryId and gameId fields; every caller here passes those same
        // fields.
        HttpMethods.getInstance().getImageTextList(subscriber, this.categoryId, this.gameId, direction, startId, pageSize)
        // Each up request clears any pending message and posts one for 5000 ms later, so at most
        // one poll is ever waiting.
        if (TextUtils.equals(direction, upDirection)) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 5000)
        }
    }

    /**
     * Triggers the first load only when the fragment becomes visible before any data has loaded
     * and an event has already supplied both ids.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.i("image_info", "setUserVisibleHint")
        isUserVisible = isVisibleToUser;
        if (isFirstLoad && isVisibleToUser && !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(gameId)) {
            loadData(categoryId, gameId, upDirection, firstId, "20")
        }
    }

    /**
     * Stops the EventBus delivery, the pending poll and the app bar listener that refers to this
     * view; anchorCallback itself is cleared in onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        anchorCallback?.appbar()?.removeOnOffsetChangedListener(offsetListener)
        offsetListener = null
    }
}
