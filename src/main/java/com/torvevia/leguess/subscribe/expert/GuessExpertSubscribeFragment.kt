/*
 * Shows a paged, pull-to-refresh list of subscribed experts backed by
 * GuessExpertSubscribeListModel, whose expertData LiveData feeds updateExpertList.
 * onViewCreatedForKotlin needs initViews to have set mList, mRefreshLayout and mLoadingLayout
 * first, or the lateinit reads throw. Loading starts when the fragment becomes visible to a
 * logged-in user, while a logged-out user sees a login prompt in the adapter's empty view. The
 * model's isFirstLoad flag decides whether a result replaces the list or is added as the next
 * page. Tapping a row opens GuessExpertInfoActivity with that expert's uid.
 */
package com.torvevia.leguess.subscribe.expert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.ExpertBean
import com.torvevia.leguess.event.GoToSubEvent
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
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

class GuessExpertSubscribeFragment : SoraFragment() {
    private lateinit var mList: RecyclerView
    private lateinit var emptyIcon: ImageView
    private lateinit var emptyHint: TextView
    private lateinit var emptyBtn:TextView
    private lateinit var mLoadingLayout: LoadingLayout
    private lateinit var mRefreshLayout: CustomSmoothRefreshLayout

    /**
     * Lazy, so the ViewModel scoped to this fragment is fetched on first use only.
     */
    private val listModel by lazy { createListModel() }
    private val adapter by lazy { createAdapter() }

    /**
     * On a first load the result replaces the data and ends the pull refresh. Later results are
     * appended; a null or empty page calls loadMoreEnd(true), so a second page of size 0 ends
     * paging after loadMoreComplete.
     */
    private fun updateExpertList(it: List<ExpertBean>?) {
        mLoadingLayout.showContent()
        if (listModel.isFirstLoad) {
            // onViewCreatedForKotlin normally installs empty_subscribe already, so this keeps that
            // layout, whose icon, hint and button are held in fields.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.empty_view_goal)
            }
            mRefreshLayout.refreshComplete()
            adapter.setNewData(it)
        } else {
            adapter.loadMoreComplete()
            if (it?.isNotEmpty() == true) {
                adapter.addData(it)
            } else {
                adapter.loadMoreEnd(true)
            }
        }

        // The result is empty and no rows are shown, so the empty view switches to the
        // no-subscriptions state, and its button posts GoToSubEvent on the default EventBus.
        if((it ==null||it.isEmpty())&&adapter.data.isEmpty()){
            emptyBtn.visibility = View.VISIBLE
            emptyIcon.setImageResource(R.drawable.sub_no_sub)
            emptyHint.text = requireContext().resources.getString(R.string.sub_no_sub)
            emptyBtn.text = requireContext().resources.getString(R.string.to_sub)
            emptyBtn.setOnClickListener {
                EventBus.getDefault().post(GoToSubEvent())
            }
        }

    }
    private fun createListModel(): GuessExpertSubscribeListModel {
        return ViewModelProviders.of(this)[GuessExpertSubscribeListModel::class.java]
    }

    private fun observeData() {
        listModel.expertData.observe(this, ::updateExpertList)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_smooth_list)
    }

    override fun onViewCreatedForKotlin(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(rootView, savedInstanceState)

        (mList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        mList.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(mList)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Adds a blank 20dp footer in the background colour below the rows.
        val footer = View.inflate(context, R.layout.item_blank, null)
        footer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(context, 20f))
        footer.setBackgroundColor(requireContext().resources.getColor(R.color.background_new))
        adapter.setFooterView(footer)
        // Paging goes through the adapter's load-more callback; the refresh layout's own load-more
        // is disabled further down.
        adapter.setOnLoadMoreListener { listModel.loadMore() }
        // The empty view must exist before its children are looked up into the fields used by the
        // empty-state branches.
        adapter.setEmptyView(R.layout.empty_subscribe)
        emptyIcon = adapter.emptyView.findViewById(R.id.empty_icon)
        emptyHint = adapter.emptyView.findViewById(R.id.empty_hint)
        emptyBtn = adapter.emptyView.findViewById(R.id.empty_btn)
        // Sets up the initial logged-out prompt before any data arrives.
        if(!UserInfoManager.getInstance().hasLogin()){
            emptyBtn.visibility = View.VISIBLE
            emptyIcon.setImageResource(R.drawable.sub_not_login)
            emptyHint.text = requireContext().resources.getString(R.string.sub_not_login)
            emptyBtn.text = requireContext().resources.getString(R.string.to_login)
            emptyBtn.setOnClickListener { onLoginButtonClick(it) }
        }

        adapter.setOnItemClickListener { adapter, view1, position ->
             if(position >= adapter.data.size){
                 return@setOnItemClickListener
             }
            val bundle = Bundle()
            bundle.putString("uid", (adapter.data[position] as ExpertBean).uid)
            bundle.putString("from","全部专家")
            NavigationManager.getInstance().toTo(requireActivity(), GuessExpertInfoActivity::class.java, bundle)
        }

        val headerView = BicycleLoadingLayout(context)
        headerView.setPadding(0, DisPlayUtil.dip2px(context, 16f), 0, DisPlayUtil.dip2px(context, 16f))
        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)
        // Pulling to refresh reloads through loadData. onLoadingMore is left empty because paging
        // is handled by the adapter.
        mRefreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                listModel.loadData()
            }

            override fun onLoadingMore() {

            }
        })
        observeData()

        // On the bottom bar refresh event, and only while visible, the list scrolls to the top and
        // then triggers an auto refresh, posted 20ms later on the list.
        QieBaseEventBus.observe<Any>(this, object : EventObserver() {
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(type: String, data: Any?) {
                if (isVisibleToUser()) {
                    mList.postDelayed({
                        mList.scrollToPosition(0)
                        mRefreshLayout.autoRefresh()
                    }, 20)
                }
            }
        })
    }

    companion object {

        @JvmStatic
        fun onLoginButtonClick(view: View) {
            ARouterNavigationManager.getInstance().login("彩经专家")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @JvmStatic
        fun onEmptyLoginClick(view: View) {
            ARouterNavigationManager.getInstance().login("彩经专家")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initViews(rootView: View) {
        mList = rootView.findViewById(R.id.mList)
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout)
    }

    private fun createAdapter(): GuessExpertSubAdapter {
        return GuessExpertSubAdapter()
    }

    /**
     * Reloads every time the fragment becomes visible to a logged-in user. Only the first load
     * shows the loading layout. A visible, logged-out user gets the login prompt instead, and
     * becoming invisible does nothing.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResume: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResume)
        if (isVisibleToUser&&UserInfoManager.getInstance().hasLogin()) {
            if (listModel.isFirstLoad) {
                //这里不用自动刷新控件 因为加载布局内部已经显示loading状态
                mLoadingLayout.showLoading()
                listModel.loadData()
            } else {
                listModel.loadData()
            }
        }else if(isVisibleToUser){
            // Clears any old rows so that the empty view holding the login prompt shows.
            if(adapter.data.isNotEmpty()){
                adapter.setNewData(null)
            }
            emptyBtn.visibility = View.VISIBLE
            emptyIcon.setImageResource(R.drawable.sub_not_login)
            emptyHint.text = requireContext().resources.getString(R.string.sub_not_login)
            emptyBtn.text = requireContext().resources.getString(R.string.to_login)
            emptyBtn.setOnClickListener { onEmptyLoginClick(it) }

        }
    }

}
