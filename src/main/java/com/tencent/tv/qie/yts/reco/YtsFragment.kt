/*
 * Shows a two-column recommendation list fed by a view model. A pull-to-refresh, or the fragment
 * becoming visible, resets the next page to 2 and reloads the first screen. Load-more requests
 * fetch page mPage, and the load-more observer advances it only when items arrive. Full reloads go
 * to a separate observer, while load-more results are appended to the adapter. Item clicks branch
 * on item type to open a web page, live room, category or on-demand video, then report an
 * analytics event built from the clicked item and its section header.
 */
package com.tencent.tv.qie.yts.reco

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.yts.EmptyLoadMoreView
import com.tencent.tv.qie.yts.R
import com.tencent.tv.qie.yts.bean.YtsBannerBean
import com.tencent.tv.qie.yts.bean.YtsClassBean
import com.tencent.tv.qie.yts.bean.YtsShowBean

import kotlinx.android.synthetic.main.fragment_yts.*

import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout

class YtsFragment : SoraFragment() {

    /**
     * Created on first access and scoped to this fragment through ViewModelProviders.
     */
    private val mViewModule by lazy { ViewModelProviders.of(this).get(YtsRecoModule::class.java) }
    internal val mAdapter by lazy { YtsRecoAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_yts)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // initList binds the adapter to mYtsList before observeData registers the observers that
        // fill it.
        initList()
        observeData()
        mLoadingLayout.setPlaceholderImage(R.drawable.bg_reco_page_default)
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        val loadingLayout = BicycleLoadingLayout(context)
        loadingLayout.setPadding(0, PixelUtl.dp2px(mActivity, 16f), 0, PixelUtl.dp2px(mActivity, 16f))
        mRefreshLayout.headerView = loadingLayout
        // Only pull-to-refresh is used here; paging comes from the adapter's load-more instead.
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true)
        mRefreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Resets paging so the first load-more after this reload requests page 2 again.
                mPage = 2
                mViewModule.getYtsRecoData()
            }

            override fun onRefreshComplete(isSuccessful: Boolean) {
            }

        })

    }

    /**
     * Page number passed to getYtsMoreData. It starts at 2, rises by one per non-empty load-more
     * result, and returns to 2 on refresh or when the fragment becomes visible.
     */
    private var mPage = 2

    private fun observeData() {
        mViewModule.ytsLoadMoreData.observe(this, Observer<List<YtsItemEntry>> {
            // A null or empty page ends paging via loadMoreEnd and leaves mPage unchanged; for
            // example, with mPage at 3 an empty reply keeps it at 3.
            if ( it == null || it.isEmpty()){
                mAdapter.loadMoreComplete()
                mAdapter.loadMoreEnd()
            }else{
                // Incremented before appending so the next load-more asks for the following page.
                ++mPage
                mAdapter.addData(it)
                mAdapter.loadMoreComplete()
            }
        })
        // Full reloads are handled by a separate observer class that receives this fragment.
        mViewModule.ytsRecoData.observe(this, YtsRecoData2Observer(this))
    }

    private fun initList() {

        // Each entry's span decides how many of the two columns it takes.
        mYtsList.layoutManager = GridLayoutManager(context, 2)
        mAdapter.setLoadMoreView(EmptyLoadMoreView())
        mAdapter.bindToRecyclerView(mYtsList)
        mYtsList.addItemDecoration(YtsRecoDecoration())
        // Returns the entry's own span, or 0 for a null entry or any position outside the data
        // list.
        mAdapter.setSpanSizeLookup { gridLayoutManager, i ->
            if (i < mAdapter.data.size && mAdapter.data[i] != null) mAdapter.data[i].span else 0
        }


        val view1 = View(context)

        // Banner clicks navigate like a banner item and report a one-based position, so the first
        // page is reported as "1".
        mAdapter.setOnShowCaseClickedListener { it, pos ->
            onShowCaseClicked(it)
            reportSensorData("轮播图", "${pos + 1}", it.title, "")
        }

        mAdapter.setOnItemClickListener { adapter, view, positionInteger ->
            if (!SoraApplication.getInstance().isNetworkAvailable) ToastUtils.getInstance().toast(R.string.network_disconnect)
            else {
                val itemEntry = adapter?.data?.get(positionInteger) as YtsItemEntry
                // These are the analytics values; each item type fills the ones it knows and
                // leaves the rest empty.
                var subList = ""
                var clickPos = ""
                var clickId = ""
                var clickTitle = ""
                when (itemEntry.itemType) {
                    2 -> {
                        // clickId becomes "2" when the previous entry is also type 2 and "1"
                        // otherwise; at position 0 it stays empty.
                        if (positionInteger > 0) {
                            clickId = if ((adapter.data[positionInteger - 1] as YtsItemEntry).itemType == 2) "2" else "1"
                        }

                        clickPos = "推荐位"
                        val bannerBean = itemEntry.data as YtsBannerBean
                        clickTitle = bannerBean.title
                        onShowCaseClicked(bannerBean)
                    }
                    3 -> {

                        val bean = itemEntry.data as YtsShowBean

                        // the entry in front of the first show item is its section header
                        val index = adapter.data.indexOfFirst { (it as? YtsItemEntry)?.itemType == 3 }
                        // The clicked item is type 3, so index is never -1. index is the first
                        // type-3 entry in the whole list, not necessarily in the clicked item's
                        // section. At index 0 there is no header and clickPos stays empty.
                        if (index != 0) {
                            clickPos = (adapter.data[index - 1] as YtsItemEntry).data.toString()
                        }
                        clickId = bean.room_id
                        clickTitle = bean.room_name
                        ARouterNavigationManager.instance.goToPlayerActivity(bean.room_id, bean.show_style, "青训", 0, bean.cate_type)
                    }
                    4 -> {
                        val classStr = itemEntry.data as String
                        clickPos = "更多"
                        // The string is split on '@' and the parts are passed in reverse order, so
                        // "a@b" calls gotoClassifyLive("b", "a").
                        val split = classStr.split("@")
                        ARouterNavigationManager.instance.gotoClassifyLive(split[1], split[0])
                    }
                    5 -> {
                        val bean = itemEntry.data as YtsClassBean
                        // the entry in front of the first class item is its section header
                        val index = adapter.data.indexOfFirst { (it as? YtsItemEntry)?.itemType == 5 }
                        // Same header lookup as for show items, using the first type-5 entry.
                        if (index != 0) {
                            clickPos = (adapter.data[index - 1] as YtsItemEntry).data.toString()
                        }
                        // is_cheap equal to "0" reports the first label; any other value,
                        // including an empty one, reports the second.
                        subList = if (bean.is_cheap == "0") "培训课程" else "培训套餐"
                        clickId = bean.video_id
                        clickTitle = bean.title
                        ARouterNavigationManager.instance.gotoDemandPlayer(bean.video_id)
                    }
                }
                // Sent for every item type, including unmatched ones, which report all-empty
                // values.
                reportSensorData(clickPos, clickId, clickTitle, subList)
            }
        }
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Requests the current mPage; the result arrives through ytsLoadMoreData, whose
            // observer advances mPage.
            mViewModule.getYtsMoreData(mPage)
        }, mYtsList)
    }

    /**
     * Dispatches on banner type: "1" opens link as a web page, "2" opens link as a live room id,
     * "3" plays video_id, and any other or empty type does nothing.
     */
    private fun onShowCaseClicked(it: YtsBannerBean) {
        val type = it.type
        if (TextUtils.isEmpty(type) == false && type == "1") ARouterNavigationManager.instance.gotoWebActivity(it.link, false)
        else if (TextUtils.isEmpty(type) == false && type == "2") ARouterNavigationManager.instance.goToPlayerActivity(it.link, it.show_style, "青训", 0, it.cate_type)
        else if (TextUtils.isEmpty(type) == false && type == "3") ARouterNavigationManager.instance.gotoDemandPlayer(it.video_id)
    }

    /**
     * Builds one analytics event with a fixed landing page and click type, adding the four values
     * given by the caller.
     */
    private fun reportSensorData(clickPos: String, clickId: String, clickTitle: String, subList: String) {
        SensorsManager.SensorsHelper()
                .put("landPage", "热门推荐")
                .put("subList", subList)
                .put("clickType", "点击")
                .put("clickPosition", clickPos)
                .put("contentID", clickId)
                .put("contentName", clickTitle)
                .track("TrainDetailsView")
    }

    /**
     * Only forwards the listener to the adapter; this fragment never calls it itself.
     */
    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        mAdapter.setOnColorChangedListener(listener)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        // Each time the fragment becomes visible, the first screen is reloaded and paging restarts
        // at 2, the same steps as a pull-to-refresh.
        if (isVisibleToUser){
            mPage = 2
            mViewModule.getYtsRecoData()
        }
    }

}
