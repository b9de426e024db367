/*
 * Shows a two-column grid of guess entries backed by NewGuessViewModel, with pull-to-refresh,
 * retry, paged load-more and a filter header that can switch the listed schemes. Every load path
 * calls viewModel.loadData or switchSchemeList with selectedTag, and the single guessData observer
 * picks how to apply each result by its errorCode: replace, diff, append, rebuild with a filler
 * row, or show an error. Scrolling past the view model's schemeBarPosition shows the floating
 * mSchemeHeader and reports scroll offsets to the parent fragment. Purchase events from EventBus
 * mark the matching scheme as bought in place, and initViews must run before
 * onViewCreatedForKotlin because the latter uses the lateinit views.
 */
package com.torvevia.leguess.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.GuessMultiItemEntry
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.event.OnSchemeBuyEvent
import com.torvevia.leguess.homepage.LeGuessHomeFragment
import com.torvevia.leguess.view.LeGuessGridLayoutManager
import com.torvevia.leguess.view.LeGuessHeaderFilterView
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.LoadingLayout

/**
 * 资讯预测
 */
class NewGuessFragment : SoraFragment() {
    private val viewModel by lazy { createViewModel() }
    private val loadingHUD by lazy { createLoadingHud() }
    /**
     * Updated on every header-visibility pass with the adjusted first visible position.
     */
    private var lastFirstVisible = -1

    /**
     * Tag sent with every load request; the header listener also parses it with toInt() for the
     * adapter, so it must stay numeric.
     */
    private var selectedTag = "0"

    lateinit var mSchemeHeader: LeGuessHeaderFilterView
    lateinit var mGuessContent: RecyclerView
    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var mLoadingLayout: LoadingLayout
    lateinit var mAdapter: NewGuessAdapter

    /**
     * Taken from the "height" argument; it sets the refresh trigger distance, the refresh spinner
     * offset and the adapter's transHeight, and it is subtracted from the title row height when
     * the header is tracked.
     */
    var height = 0
    /**
     * While true, becoming visible does not trigger a reload (see onVisibleToUserChanged).
     */
    private var headerVisible = false


    fun getMKPHUD() = loadingHUD

    /**
     * The indexOfFirst predicate has a side effect: it sets is_buy to "1" on the first scheme
     * whose id matches. Only that one row is rebound, and nothing happens when no row matches.
     */
    fun onEventMainThread(event: OnSchemeBuyEvent) {
        isDetached
        val index = mAdapter.data.indexOfFirst {
            val data = it.data
            if (data is GuessSchemeBean && data.id == event.id) {
                data.setIs_buy("1")
                true
            } else
                false
        }
        // indexOfFirst returns -1 when nothing matches, so this check skips the notify.
        if (index >= 0 && index < mAdapter.data.size) {
            mAdapter.notifyItemRangeChanged(index, 1)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return onCreateView(inflater, group, bundle, R.layout.fragment_new_guess)
    }

    /**
     * Pairs with the register call in onViewCreatedForKotlin.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        val rootView = requireView()
        initViews(rootView)
    }

    private fun initViews(rootView: View) {
        mGuessContent = rootView.findViewById(R.id.mGuessContent)
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mSchemeHeader = rootView.findViewById(R.id.mSchemeHeader)
        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout)
    }

    /**
     * Registers for EventBus and wires the refresh, retry, scroll, filter and bottom-bar events.
     * It needs the views bound by initViews and the "height" argument, which requireArguments
     * throws without.
     */
    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        EventBus.getDefault().register(this)
        height = requireArguments().getInt("height")
        mRefreshLayout.setColorSchemeResources(R.color.color_pink)
        mRefreshLayout.setDistanceToTriggerSync(height)
        mRefreshLayout.setProgressViewEndTarget(true, 850)
        mRefreshLayout.setProgressViewEndTarget(
            true, DisPlayUtil.dip2px(context, 80f) + height
        )
        // The adapter is created and bound in initAdapter, called further down, before the view
        // model is observed so results always have an adapter to go into.
        val pool = RecyclerView.RecycledViewPool()
        mGuessContent.setRecycledViewPool(pool)
        mGuessContent.layoutManager = LeGuessGridLayoutManager(context, 2)
        mGuessContent.itemAnimator = null
        mGuessContent.isFocusableInTouchMode = false

        mRefreshLayout.setOnRefreshListener {
            viewModel.loadData(selectedTag)
        }

        mLoadingLayout.setRetryListener { view ->
            mLoadingLayout.showLoading()
            viewModel.loadData(selectedTag)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mGuessContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // schemeBarPosition <= 0 is skipped because updateSchemeHeaderVisibility reads
                // data[schemeBarPosition - 1].
                if (!isVisibleToUser() || viewModel.schemeBarPosition <= 0)
                    return
                updateSchemeHeaderVisibility(recyclerView)
            }
        })
        initAdapter()
        observeViewModel()

        // If the list is scrolled past the scheme bar, it jumps back to the bar before switching.
        // The HUD is dismissed by the result handler for codes 2 and -2.
        mSchemeHeader.setSelectedListener {
            val layoutManager = mGuessContent.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > viewModel.schemeBarPosition) {
                mGuessContent.scrollToPosition(viewModel.schemeBarPosition)
            }
            loadingHUD.show()
            selectedTag = it
            viewModel.switchSchemeList(it)
            // Throws NumberFormatException when the tag is not an integer string.
            mAdapter.selectedTag = it.toInt()
        }

        // A bottom-bar refresh only acts on the visible page. The 20 ms post scrolls to the top,
        // shows the spinner and reloads; the spinner is cleared when the next guessData value
        // arrives.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(eventName: String?, params: Any?) {
                if (!isVisibleToUser()) return
                mGuessContent.postDelayed({
                    mGuessContent.scrollToPosition(0)
                    mRefreshLayout.isRefreshing = true
                    viewModel.loadData(selectedTag)
                }, 20)
            }
        })
    }

    override fun onVisibleToUserChanged(visibleToUser: Boolean, invokeInit: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, invokeInit)
        // When the page shows while the floating header is hidden, it reloads and shows the
        // full-page loading view only if the list is still empty.
        if (visibleToUser && !headerVisible) {
            if (mAdapter.data.isEmpty()) {
                mLoadingLayout.showLoading()
            }
            viewModel.loadData(selectedTag)
        }
    }

    private fun observeViewModel() {
        viewModel.guessData.observe(this) {
            // Any result, including errors, stops the pull-to-refresh spinner.
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.isRefreshing = false
            }
            // A null value or an unlisted code matches no branch, so nothing else changes.
            when (it?.errorCode) {
                0 -> {
                    val data = it.data
                    // If the new data already holds a filler row (type 13 or 14), load-more is
                    // turned off, because that row ends the list.
                    val firstOrNull =
                        data?.firstOrNull { entity -> 13 <= entity.itemType && entity.itemType < 15 }
                    mAdapter.setEnableLoadMore(firstOrNull == null)
                    if (firstOrNull == null) {
                        mAdapter.setOnLoadMoreListener { viewModel.loadMoreScheme(selectedTag) }
                    }
                    mLoadingLayout.showContent()
                    mAdapter.loadMoreComplete()
                    // The first fill skips diffing, since there is nothing to diff against.
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.setNewData(it.data)
                        return@observe
                    }
                    updateListAsync(it.data!!)
                }

                // Result of a filter switch: load-more stays on only when the filtered list has
                // items.
                2 -> {
                    val data = it.data
                    if (data.isNullOrEmpty()) {
                        mAdapter.setEnableLoadMore(false)
                    } else {
                        mAdapter.setEnableLoadMore(true)
                        mAdapter.setOnLoadMoreListener { viewModel.loadMoreScheme(selectedTag) }
                    }
                    showFilteredList(it.data)
                }

                -1 -> {
                    // An error only replaces the screen when nothing is shown; otherwise the
                    // current list stays.
                    if (mAdapter.data.isEmpty()) {
                        mLoadingLayout.showError()
                    }
                }
                // Appends a page. An empty page ends load-more, and the true argument hides the
                // end view.
                1 -> {
                    mAdapter.loadMoreComplete()
                    mAdapter.addData(it.data!!)
                    if (it.data?.isEmpty() == true) {
                        mAdapter.loadMoreEnd(true)
                    }
                }

                -2 -> {
                    if (loadingHUD.isShowing) {
                        loadingHUD.dismiss()
                    }
                    mAdapter.loadMoreComplete()
                    mAdapter.loadMoreFail()
                }
            }
        }
        viewModel.cardNum.observe(this) {
            showCardTips(it)
        }
    }

    /**
     * Shows a tip only for a non-empty value; it casts parentFragment, so this fragment has to sit
     * inside LeGuessHomeFragment.
     */
    private fun showCardTips(color: String?) {
        if (!color.isNullOrEmpty()) {
            (parentFragment as LeGuessHomeFragment).showTips(color)
        }
    }

    private fun updateListAsync(data: MutableList<GuessMultiItemEntry>) {
        val oldData = ArrayList(mAdapter.data)
        doAsync {
            // The diff runs off the main thread against a snapshot of the adapter's list. Updates are
            // dispatched first, and then the backing list is replaced in place on the UI thread.
            val diffResult = DiffUtil.calculateDiff(DiffCallBack(oldData, data))
            uiThread {
                // If the list changed while diffing, the result no longer applies.
                if (mAdapter.data != oldData) {
                    mAdapter.setNewData(data)
                } else {
                    diffResult.dispatchUpdatesTo(mAdapter)
                    // The backing list is swapped after dispatch so later reads of mAdapter.data
                    // match the notified positions.
                    mAdapter.data.clear()
                    mAdapter.data.addAll(data)
                }
            }
        }
    }

    /**
     * Rebuilds the list for a filtered result. It keeps the current items that are not types 4, 13
     * or 14, appends the new schemes, and sizes a filler row so the list can still scroll the
     * header into place.
     */
    private fun showFilteredList(data: MutableList<GuessMultiItemEntry>?) {
        doAsync {
            val textView = TextView(context)
            textView.textSize = 16f
            val winWidth =
                DisPlayUtil.getScreenWidth(textView.context) - DisPlayUtil.dip2px(textView.context, 30f)
            var totalHeight = 0

            // Estimate the height of each scheme item to size the filler footer
            data?.forEach {
                // The cast assumes every filtered entry carries a GuessSchemeBean.
                val bean = it.data as GuessSchemeBean
                val measureText = textView.paint.measureText(bean.title)
                // A title counts as huge when its width at 16sp is greater than the screen width
                // minus 30dp.
                val titleHuge = measureText > winWidth
                val manyScheme = (bean.match_info?.size ?: 0) > 1

                // Each estimated height is in dp and converted to pixels. For example, a huge
                // title with two match_info entries adds dip2px(295F); a short title with one
                // entry adds dip2px(239.67F).
                val height = when {
                    !titleHuge && !manyScheme -> 239.67F
                    !titleHuge && manyScheme -> 276F
                    titleHuge && !manyScheme -> 258.67F
                    titleHuge && manyScheme -> 295F
                    else -> 0F
                }
                totalHeight += DisPlayUtil.dip2px(textView.context, height)
            }

            // Space left on screen after the estimated items and the header. Example: a real
            // height of 2000 px, items adding 1500 px and a 100 px header leave 400 px for the
            // filler row.
            val remainingHeight =
                DisPlayUtil.getScreenRealHeight(activity) - totalHeight - mSchemeHeader.measuredHeight
            val mutableListOf = arrayListOf<GuessMultiItemEntry>()
            mutableListOf.addAll(mAdapter.data)
            mutableListOf.removeAll {
                 isFullSpan(it)
            }
            uiThread {
                if (!data.isNullOrEmpty()) {
                    addItemsWithFooter(mutableListOf, data, remainingHeight)
                } else {
                    showEmptyState(mutableListOf)
                }
            }
        }
    }

    /**
     * Marks the entry types stripped before a filtered rebuild: 4, plus the two filler types 13
     * and 14 this fragment creates.
     */
    private fun isFullSpan(it: GuessMultiItemEntry) =
        it.itemType == 4 || it.itemType == 13 || it.itemType == 14

    private fun addItemsWithFooter(
        mutableListOf: ArrayList<GuessMultiItemEntry>,
        data: MutableList<GuessMultiItemEntry>,
        remainingHeight: Int
    ) {
        mutableListOf.addAll(data)
        // When the items do not fill the screen, load-more is ended and a type-13 row spanning
        // both columns fills the remaining height. Otherwise load-more state stays as
        // observeViewModel set it.
        if (remainingHeight > 0) {
            mAdapter.loadMoreEnd(true)
            mutableListOf.add(
                GuessMultiItemEntry(
                    remainingHeight,
                    13,
                    2
                )
            )
        }
        mAdapter.setNewData(mutableListOf)
        if (loadingHUD.isShowing) {
            loadingHUD.dismiss()
        }
    }

    /**
     * With no filtered results, it appends a type-14 row spanning both columns. Its height is the
     * real screen height minus the header height and status bar height, so the empty page fills
     * the fragment.
     */
    private fun showEmptyState(mutableListOf: ArrayList<GuessMultiItemEntry>) {
        if (loadingHUD.isShowing) {
            loadingHUD.dismiss()
        }
        val fragmentHeight =
            (DisPlayUtil.getScreenRealHeight(activity) - mSchemeHeader.measuredHeight) - ImmersionBar.getStatusBarHeight(requireActivity())
        mutableListOf.add(GuessMultiItemEntry(fragmentHeight, 14, 2))
        mAdapter.setNewData(mutableListOf)
    }

    /**
     * Finds where the scheme bar sits relative to the viewport and decides whether the floating
     * header shows, whether the parent is told a partial offset, or whether the parent is told the
     * scroll ended.
     */
    private fun updateSchemeHeaderVisibility(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager as LinearLayoutManager
        var firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        // If the row just before the bar is half width, the first visible position is nudged by
        // one, so a half-width row beside it does not hide the title row.
        if (mAdapter.data[viewModel.schemeBarPosition - 1].span == 1) {
            firstVisibleItemPosition += 1
        }
        if (firstVisibleItemPosition == viewModel.schemeBarPosition - 1) {
            val titleHeaderView = recyclerView.findChildViewUnder(0F, 5F)
            val titleHeight = titleHeaderView?.measuredHeight ?: return
            // Example: a 300 px title row with height 100 gives headerHeadHeight 200 and headRange
            // -300..-200. A top of -250 reports onScrolling(-50), and the reported value always
            // lies between -100 and 0.
            val headerHeadHeight = titleHeight - height
            val headRange = (-titleHeight..-headerHeadHeight)
            val top = titleHeaderView.top
            if (headRange.contains(top)) {
                if (mSchemeHeader.visibility == View.VISIBLE)
                    setHeaderVisible(false)
                (parentFragment as HeaderScrollable).onScrolling(top + headerHeadHeight)
            } else if (titleHeaderView.top == 0) {
                (parentFragment as HeaderScrollable).onScrollEnd(false)
                setHeaderVisible(true)
            }
        } else if (firstVisibleItemPosition >= viewModel.schemeBarPosition) {
            (parentFragment as HeaderScrollable).onScrollEnd(false)
            setHeaderVisible(true)
        } else {
            (parentFragment as HeaderScrollable).onScrollEnd(true)
            setHeaderVisible(false)
        }
        lastFirstVisible = firstVisibleItemPosition
    }

    /**
     * headerVisible is stored even when the visibility is already right. The title is hidden only
     * when the visibility actually changes.
     */
    private fun setHeaderVisible(visible: Boolean) {
        headerVisible = visible
        val toVisibility = if (visible) View.VISIBLE else View.GONE
        if (mSchemeHeader.visibility == toVisibility) return
        mSchemeHeader.hideTitle()
        mSchemeHeader.visibility = toVisibility
    }

    private fun createViewModel() =
        ViewModelProviders.of(this).get(NewGuessViewModel::class.java)

    private fun createLoadingHud() = QieCustomLoaingView.getInstance().create(mActivity)

    /**
     * Must run after height is read, since the adapter copies it.
     */
    fun initAdapter() {
        mAdapter = NewGuessAdapter()
        mAdapter.transHeight = height
        mAdapter.statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())

        mAdapter.bindToRecyclerView(mGuessContent)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.disableLoadMoreIfNotFullPage()
        // Each row's span comes from its entry's span field; positions past the data, such as the
        // load-more row, get 0.
        mAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            if (position < mAdapter.data.size && mAdapter.data[position] != null)
                mAdapter.data[position].span else 0
        }
        // A filter chosen inside the list mirrors its selection onto the floating header before
        // the switch is requested.
        mAdapter.setOnSchemeFilterClickedListener {
            loadingHUD.show()
            selectedTag = it
            (mSchemeHeader).setSelected(it)
            viewModel.switchSchemeList(it)
        }
    }
    /**
     * Drives the DiffUtil pass in updateListAsync. Rows match when their wrapped data objects are
     * equal, and a null old data never matches.
     */
    inner class DiffCallBack
        (val old: List<GuessMultiItemEntry>, val new: List<GuessMultiItemEntry>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition >= old.size || newItemPosition >= new.size)
                return false
            val data = old[oldItemPosition].data ?: return false
            return data == new[newItemPosition].data
        }

        // Always true, so matched rows are moved but not rebound; only inserted and removed rows
        // change on screen.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }
    }

}
