/*
 * Shows a paged list of subscribed schemes from GuessSubscribeSchemeModel with pull-to-refresh and
 * load-more. Becoming visible while logged in, or a pull-to-refresh, calls loadData on the model.
 * Reaching the list end calls loadMore. Each result from the model's guess data goes through
 * observeData, which either replaces or appends items depending on isFirstLoad. The adapter's
 * empty view is reused for a not-logged-in prompt and a no-schemes prompt, each with its own
 * button action.
 */
package com.torvevia.leguess.subscribe.scheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.leguess.event.GoToSubEvent
import com.torvevia.leguess.schemelist.PlanListAdapter
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import me.dkzwm.widget.srl.SmoothRefreshLayout
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager

class GuessSubscribeSchemeFragment : SoraFragment() {

    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so the same model instance serves
     * every call to getModel.
     */
    private val viewModel by lazy { createModel() }
    private val adapter by lazy { createAdapter() }
    /**
     * mList, mRefreshLayout and mLoadingLayout are set in initViews, and the three empty* views
     * are set in onViewCreatedForKotlin. Reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mList: RecyclerView
    lateinit var emptyIcon: ImageView
    lateinit var emptyHint: TextView
    lateinit var emptyBtn: TextView
    lateinit var mLoadingLayout: LoadingLayout
    lateinit var mRefreshLayout: CustomSmoothRefreshLayout

    private fun initViews(rootView: View) {
        mList = rootView.findViewById(R.id.mList)
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout)
    }

    private fun createModel(): GuessSubscribeSchemeModel {
        return ViewModelProviders.of(this)[GuessSubscribeSchemeModel::class.java]
    }

    fun getModel(): GuessSubscribeSchemeModel {
        return viewModel
    }

    private fun createAdapter(): PlanListAdapter {
        return PlanListAdapter(false)
    }

    /**
     * On a first load, the refresh is ended and the adapter's data is replaced. Otherwise the
     * load-more is ended, and a non-empty page is appended while an empty one calls
     * loadMoreEnd(true) to stop further paging.
     */
    private fun observeData() {
        getModel().getGuessData().observe(this) {
            mLoadingLayout.showContent()
            if (getModel().isFirstLoad()) {
                // Only installs the goal layout when no empty view exists, so a layout already set
                // is kept.
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(R.layout.empty_view_goal)
                }
                mRefreshLayout.refreshComplete()
                adapter.setNewData(it)
            } else {
                adapter.loadMoreComplete()
                if (!it.isNullOrEmpty()) {
                    adapter.addData(it)
                } else {
                    adapter.loadMoreEnd(true)
                }
            }
            // The no-schemes prompt needs both an empty delivery and an empty adapter. For
            // example, an empty later page after ten loaded items leaves the list as it is.
            if (it.isNullOrEmpty() && adapter.data.isEmpty()) {
                emptyBtn.visibility = View.VISIBLE
                emptyIcon.setImageResource(R.drawable.sub_no_scheme)
                emptyHint.text = this.requireContext().resources.getString(R.string.sub_no_scheme)
                emptyBtn.text = this.requireContext().resources.getString(R.string.to_sub)
                emptyBtn.setOnClickListener {
                    onSubscribeClick(it)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_smooth_list)
    }

    /**
     * Relies on initViews having already assigned mList and mRefreshLayout. setEmptyView must run
     * before the three findViewById lookups on adapter.emptyView below.
     */
    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        (mList.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        mList.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(mList)
        adapter.setEmptyView(R.layout.empty_subscribe)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Paging is driven by the adapter. The refresh layout's own load-more is disabled further
        // down, which is why its onLoadingMore is empty.
        adapter.setOnLoadMoreListener {
            getModel().loadMore()
        }
        emptyIcon = adapter.emptyView.findViewById(R.id.empty_icon)
        emptyHint = adapter.emptyView.findViewById(R.id.empty_hint)
        emptyBtn = adapter.emptyView.findViewById(R.id.empty_btn)
        // Starts in the login prompt when there is no logged-in user, so an empty list offers a
        // login button rather than a subscribe one.
        if (!UserInfoManager.getInstance().hasLogin()) {
            emptyBtn.visibility = View.VISIBLE
            emptyIcon.setImageResource(R.drawable.sub_not_login)
            emptyHint.text = this.requireContext().resources.getString(R.string.sub_not_login)
            emptyBtn.text = this.requireContext().resources.getString(R.string.to_login)
            emptyBtn.setOnClickListener {
                onEmptyLoginClick(it)
            }
        }
        val headerView = BicycleLoadingLayout(context)
        // Pads the refresh header by 16dp, converted to pixels, above and below.
        headerView.setPadding(0, DisPlayUtil.dip2px(context, 16f), 0, DisPlayUtil.dip2px(context, 16f))
        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)
        mRefreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                getModel().loadData()
            }

            override fun onLoadingMore() {
            }
        })
        observeData()
        // Only the visible fragment reacts to a bottom-bar refresh. After a 20 ms delay it jumps
        // to the top, and autoRefresh then reaches onRefreshing and loadData.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(key: String?, data: Any?) {
                if (isVisibleToUser()) {
                    mList.postDelayed({
                        mList.scrollToPosition(0)
                        mRefreshLayout.autoRefresh()
                    }, 20L)
                }
            }
        })
    }

    /**
     * While logged in, every time the fragment becomes visible it reloads. The loading layout is
     * shown only before the first load completes. While logged out, becoming visible resets the
     * empty view to the login prompt.
     */
    override fun onVisibleToUserChanged(visible: Boolean, fromUser: Boolean) {
        super.onVisibleToUserChanged(visible, fromUser)
        if (visible && UserInfoManager.getInstance().hasLogin()) {
            if (getModel().isFirstLoad()) {
                mLoadingLayout.showLoading()
                getModel().loadData()
            } else {
                getModel().loadData()
            }
        } else if (visible) {
            emptyBtn.visibility = View.VISIBLE
            emptyIcon.setImageResource(R.drawable.sub_not_login)
            emptyHint.text = this.requireContext().resources.getString(R.string.sub_not_login)
            emptyBtn.text = this.requireContext().resources.getString(R.string.to_login)
            emptyBtn.setOnClickListener {
                onLoginClick(it)
            }
        }
    }

    /**
     * Click handlers are static, so they hold no reference to the fragment. Both login handlers
     * open login with the same argument and then record the click for analytics.
     */
    companion object {

        @JvmStatic
        private fun onSubscribeClick(view: View) {
            // Posts to greenrobot's default EventBus, so whichever subscriber handles GoToSubEvent
            // performs the navigation.
            EventBus.getDefault().post(GoToSubEvent())
        }

        @JvmStatic
        private fun onLoginClick(view: View) {
            ARouterNavigationManager.getInstance().login("彩经方案")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        private fun onEmptyLoginClick(view: View) {
            ARouterNavigationManager.getInstance().login("彩经方案")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
