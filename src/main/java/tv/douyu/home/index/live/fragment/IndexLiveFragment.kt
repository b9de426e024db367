/*
 * Shows live categories as a pull-to-refresh grid, and fetches them from a fragment-scoped view
 * model on pull and when the page becomes visible with an empty list. Two LiveData sources feed
 * one adapter: the tab list shared through the activity's LiveTabModel and the fragment's own
 * liveResult. Whichever one changes, the list is rebuilt with the tab entries placed in front.
 * Empty, error and loaded outcomes each end the refresh animation.
 */
package tv.douyu.home.index.live.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.fragment_index_live.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.home.index.live.IndexLiveViewModel
import tv.douyu.home.index.live.LiveTabModel
import tv.douyu.home.index.live.adapter.IndexLiveAdapter
import tv.douyu.home.index.live.adapter.IndexLiveItemDecoration
import tv.douyu.retrofit.entity.ErrorStatus

class IndexLiveFragment : SoraFragment() {

    private val mModel: IndexLiveViewModel by lazy {
        ViewModelProviders.of(this).get(IndexLiveViewModel::class.java)
    }

    private val mAdapter: IndexLiveAdapter by lazy {
        IndexLiveAdapter()
    }

    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mActivity, 10)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_index_live)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Loads only when nothing is shown, so returning to a filled page does not refetch; a
            // pull is the way to reload then.
            if (mAdapter.data.isEmpty()) {
                mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_classify)
                mModel.loadLiveData()
            }
        }
    }


    override fun initUI() {
        mRvLive.layoutManager = mLayoutManager
        mRvLive.addItemDecoration(IndexLiveItemDecoration())
        mAdapter.bindToRecyclerView(mRvLive)
        // The refresh header gets 16dp of padding above and below.
        val header = BicycleLoadingLayout(activity)
        header.setPadding(0, PixelUtl.dp2px(context, 16f), 0, PixelUtl.dp2px(context, 16f))
        mRefreshLayout.setHeaderView(header)
        // Refresh only: load-more is off, and the header is kept and pinned while loading until
        // refreshComplete is called.
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                mModel.loadLiveData()
            }
        })
    }


    override fun initDatas() {
        val liveTabModel = ViewModelProviders.of(activity!!).get(LiveTabModel::class.java)
        liveTabModel.liveTab.observe(this, Observer { tabs ->
            val datas = mModel.liveResult.value?.filter {
                it.itemType != 1 && it.itemType != 3
            }?.toMutableList()
            // The first nine tabs become single items, the rest one folded entry
            if (tabs != null) {
                // For 12 tabs, indexes 0 to 8 each get a type 1 item, index 9 gets one type 3 item
                // holding all 12 tabs, and the loop stops, giving 10 leading entries.
                for (index in 0 until tabs.size) {
                    if (index >= 9) {
                        datas?.add(index, BaseMultiItem<Any>(3, tabs))
                        break
                    } else {
                        datas?.add(index, BaseMultiItem<Any>(1, tabs[index]))
                    }
                }
            }
            mAdapter.setNewData(datas)
        })
        mModel.liveResult.observe(this, Observer<MutableList<BaseMultiItem<Any>>> { t ->
            if (t == null || t.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                mRefreshLayout.refreshComplete()
                return@Observer
            }
            // Adds tab entries directly into the emitted list, so the stored liveResult value then
            // holds them. This is why the tab observer filters types 1 and 3 out first.
            liveTabModel.liveTab.value?.let {
                for (index in 0 until it.size) {
                    if (index >= 9) {
                        t.add(index, BaseMultiItem<Any>(3, it))
                        break
                    } else {
                        t.add(index, BaseMultiItem<Any>(1, it[index]))
                    }
                }
            }
            mAdapter.setNewData(t)
            mLoadingLayout.setGone()
            mRefreshLayout.refreshComplete()
            // The category tip is shown once, when there are more than eight tabs
            val canTip = MMKV.defaultMMKV().getBoolean("live_categary_tip", false)
            if (!canTip && liveTabModel.liveTab.value != null && liveTabModel.liveTab.value!!.size > 8) {
                // A ViewStub can be inflated only once; writing the flag right after keeps this
                // branch from running again.
                val view = getView()!!.findViewById<ViewStub>(R.id.live_categary_tip).inflate()
                val iv = getView()!!.findViewById<ImageView>(R.id.tip_img)
                iv.setOnClickListener { view.visibility = View.GONE }
                MMKV.defaultMMKV().putBoolean("live_categary_tip", true)
            }
        })

        mModel.error.observe(this, Observer<ErrorStatus> {
            // The retry state replaces the list only when nothing is displayed; otherwise the
            // current items stay and only the refresh ends.
            if (mAdapter.data.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, object : LoadingStatusLayout.OnRefreshDataInterface {
                    override fun onRefreshData() {
                        mModel.loadLiveData()
                    }
                })
            }
            mRefreshLayout.refreshComplete()
        })
    }

    override fun getTitle(): String = "分类"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
