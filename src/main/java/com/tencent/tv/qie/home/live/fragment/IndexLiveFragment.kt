/*
 * Shows a paged live feed in a grid with pull-to-refresh and load-more, loading each page from
 * "v1/app/index". A pull, a bottom-bar refresh event, or becoming visible with an empty list sets
 * page back to 1; load-more raises it by one. Every successful page adds the ids of its news and
 * guess items to two lists, and each later request sends them as comma-joined strings until the
 * next page-1 request clears them. The status layout covers the first load, errors with a retry,
 * and the empty feed.
 */
package com.tencent.tv.qie.home.live.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.home.live.adapter.NewLiveTabAdapter
import com.tencent.tv.qie.home.reco.util.SpaceRecoDecoration
import com.tencent.tv.qie.mainpage.IndexRecoGuessBean
import com.tencent.tv.qie.mainpage.IndexRecoNewsBean
import com.tencent.tv.qie.mainpage.MainListItem
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout

class IndexLiveFragment : SoraFragment() {

    private lateinit var mLoadingLayout: LoadingStatusLayout
    private lateinit var mRefreshLayout: CustomSmoothRefreshLayout
    private lateinit var mRvLive: RecyclerView

    private val mAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): NewLiveTabAdapter = NewLiveTabAdapter()

    private val mLayoutManager by lazy {
        createLayoutManager()
    }

    /**
     * The grid has a span count of 10.
     */
    private fun createLayoutManager(): GridLayoutManager =
        GridLayoutManager(mActivity, 10)


    /**
     * One-based page index. The value 1 means a refresh: data is replaced and both id lists are
     * cleared.
     */
    private var page = 1


    /**
     * Ids gathered from the news and guess items received since the last page-1 request, sent back
     * as parameters with every request.
     */
    private val new_ids = ArrayList<String>()
    private val guess_ids = ArrayList<String>()

    /**
     * Joins ids with commas and no trailing comma, for example ["a", "b", "c"] gives "a,b,c" and
     * ["a"] gives "a".
     */
    private fun getTagStr(list: ArrayList<String>): String {
        val sb = StringBuffer()

        list.forEachIndexed { index, id ->
            if (index < list.size - 1) {
                sb.append(id)
                sb.append(",")
            } else {
                sb.append(id)
            }

        }
        return sb.toString()
    }

    override fun getTitle(): String {
        return "全部"
    }

    override fun initDatas() {
        QieBaseEventBus.observe(this, object : EventObserver() {

            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(key: String?, value: Any?) {
                // Only the tab that is visible reacts. After 20 ms it scrolls to the top and
                // starts a refresh, which runs onRefreshing and so resets page to 1.
                if (isVisibleToUser()) {
                    mRvLive.postDelayed({
                        mRvLive.scrollToPosition(0)
                        mRefreshLayout.autoRefresh()
                    }, 20)
                }
            }
        })
    }

    override fun initUI() {

        // Assigns the lateinit views; every later access to them depends on this step.
        initViews(requireView())

        mRvLive.layoutManager = mLayoutManager
        mAdapter.pageType = title
        mRvLive.addItemDecoration(SpaceRecoDecoration())
        mAdapter.bindToRecyclerView(mRvLive)
        // The adapter drives paging through loadNextPage, since the refresh layout's own load-more
        // is disabled below.
        mAdapter.setOnLoadMoreListener(
            { loadNextPage() },
            mRvLive
        )

        val mHeader = BicycleLoadingLayout(activity)
        mHeader.setPadding(
            0, PixelUtl.dp2px(requireContext(), 16f),
            0, PixelUtl.dp2px(requireContext(), 16f)
        )
        mRefreshLayout.headerView = mHeader
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {
                page = 1
                requestData()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Calls the base overload with the layout id, then returns mRootView.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_index_live)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, firstTimeVisible: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, firstTimeVisible)
        // The first request starts only while the adapter is empty, so returning to a tab that
        // already has data does not reload it.
        if (isVisibleToUser && mAdapter.data.isEmpty()) {
            mLoadingLayout.loadingCustom(R.layout.view_loading_layout_loading)
            page = 1
            requestData()
        }
    }

    private fun initViews(rootView: View) {
        mRvLive = rootView.findViewById<RecyclerView>(R.id.mRvLive)
        mRefreshLayout = rootView.findViewById<CustomSmoothRefreshLayout>(R.id.mRefreshLayout)
        mLoadingLayout = rootView.findViewById<LoadingStatusLayout>(R.id.mLoadingLayout)

    }


    private fun loadNextPage() {
        page++
        requestData()
    }

    private fun requestData() {
        // A fresh feed starts with no excluded ids.
        if (page == 1) {
            guess_ids.clear()
            new_ids.clear()
        }

        QieNetClient2.getIns()
            .put("page", page.toString())
            .put("guess_ids", getTagStr(guess_ids))
            .put("new_ids", getTagStr(new_ids))
            .GET("v1/app/index", object : QieEasyListener2<List<MainListItem>>(this) {
                override fun onFailure(errRes: QieResult<List<MainListItem>>) {
                    // A failed next page is asked for again on the next load-more.
                    if (page > 1) page--

                    if (mAdapter.data.isEmpty()) {

                        // The error view with retry shows only when nothing is listed. The retry
                        // requests the page that failed, because page has already been
                        // decremented.
                        mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                            requestData()
                        }

                    }
                    // Both completion calls run whichever action started the request, so neither
                    // spinner stays active.
                    mRefreshLayout.refreshComplete()
                    mAdapter.loadMoreComplete()
                }

                override fun onQieSuccess(result: QieResult<List<MainListItem>>) {
                    // The current adapter list is passed along with the raw response; null data is an empty page.
                    val mainListItems = MainListItem.parseList(result.data as List<MainListItem>? ?: emptyList(), mAdapter.data)

                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        mAdapter.setNewData(mainListItems)
                        mRefreshLayout.refreshComplete()
                    } else {
                        mAdapter.addData(mainListItems)
                        mAdapter.loadMoreComplete()
                    }
                    // Load-more ends when the raw response data is null or empty. This checks the
                    // raw data, not the parsed list.
                    if ((result.data as Collection<*>?)?.isEmpty() != false) {
                        mAdapter.loadMoreEnd()
                    }

                    // Ids come from the parsed items. The casts rely on "news" items carrying
                    // IndexRecoNewsBean and "guess" items carrying IndexRecoGuessBean.
                    mainListItems.forEach {
                        if (TextUtils.equals(it.type, "news")) {
                            new_ids.add((it.data as IndexRecoNewsBean).newsId)
                        } else if (TextUtils.equals(it.type, "guess")) {
                            guess_ids.add((it.data as IndexRecoGuessBean).id)
                        }



                    }

                    // Hides the status layout once anything is listed. Otherwise it shows the
                    // empty state, with no retry action.
                    if (mAdapter.data.isNotEmpty()) {
                        mLoadingLayout.setGone()
                    } else {
                        mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                    }
                }
            })
    }


}
