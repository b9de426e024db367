/*
 * Shows the signed-in user's scheme records as a paged list, or a login prompt when nobody is
 * signed in. Each time the fragment becomes visible, it checks login, resets to page 1 and asks
 * the view model for that page. `initView` wires up the views, the adapter, the load-more listener
 * and an observer on the view model's list data. The `page` and `lastPageSize` fields are shared
 * by the load-more listener and that observer. The observer decides from `page` whether to replace
 * the list, append to it, or roll `page` back after a failure.
 */
package com.torvevia.leguess.recoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.SchemeListAdapter
import com.torvevia.leguess.bean.SchemeListItemBean
import com.torvevia.leguess.schemedetail.GuessSchemeDetailActivity
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager

class PlanRecordFragment : SoraFragment() {
    private lateinit var loadingLayout: LoadingLayout
    private lateinit var recyclerView: RecyclerView
    private var adapter: SchemeListAdapter? = null
    /**
     * Item count of the last successful response; fewer than 10 is taken to mean there are no
     * further pages.
     */
    private var lastPageSize = 0
    private lateinit var loginLayout: RelativeLayout
    private lateinit var loginButton: TextView
    private val viewModel by lazy { ViewModelProviders.of(this).get(PlanRecordModel::class.java) }
    /**
     * 1-based page currently requested; raised before a load-more request and lowered again if
     * that request fails.
     */
    private var page = 1
    /**
     * Only the very first request shows the full-screen loading state, and any response clears
     * this flag.
     */
    private var isFirstLoad = true

    private fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)
        loadingLayout = view.findViewById(R.id.mLoadingLayout)
        loginButton = view.findViewById(R.id.btn_login)
        loginLayout = view.findViewById(R.id.layout_login)
    }

    /**
     * Without a network the error view is shown and no request is sent.
     */
    private fun loadData() {
        if (isFirstLoad) {
            loadingLayout.showLoading()
        }
        if (!SoraApplication.getInstance().isNetworkAvailable){
            loadingLayout.showError()
            return
        }

        loadingMsg()
    }

    fun initRefreshListView() {
        adapter = SchemeListAdapter(true).apply { setEntry("方案记录") }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener {
            // For example, if the last page returned 7 items, loading ends instead of requesting
            // another page; page 1 and later pages call `loadMoreEnd` differently.
            if (lastPageSize < 10) {
                if (page > 1) adapter?.loadMoreEnd() else adapter?.loadMoreEnd(true)
            } else {
                // Raised before the request so the observer sees `page > 1` and appends rather
                // than replaces.
                page++
                loadingMsg()
            }
        }

    }

    private fun loadingMsg() {
        viewModel.getList(page)
    }

    override fun initView() {
        initViews(requireView())

        initRefreshListView()

        adapter?.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // A missing item leaves `id` null, and that null is what goes into the bundle.
            val item = this@PlanRecordFragment.adapter?.getItem(position) as SchemeListItemBean?
            val id = item?.id
            bundle.putString("shceme_id", id)
            bundle.putString("from", "方案列表页")
            NavigationManager.getInstance()
                .toTo(requireActivity(), GuessSchemeDetailActivity::class.java, bundle)
        }
        // Every response, first page or later, arrives through this one observer.
        viewModel.getListData().observe(this) {
            if (it != null && it.error == 0) {
                loadingLayout.showContent()
                val data = it.data.orEmpty()
                lastPageSize = data.size
                // Page 1 replaces the list, and an empty first page shows the no-data view
                // instead.
                if (page == 1) {
                    if (data.isEmpty()) {
                        adapter?.setEmptyView(R.layout.view_no_data)
                    } else
                        adapter?.setNewData(data)
                } else {
                    adapter?.addData(data)
                }
                isFirstLoad = false
                adapter?.loadMoreComplete()
            } else {
                isFirstLoad = false
                // Rolling back lets the next load-more retry the same page; for example, a failed
                // page 3 sets `page` to 2, and the next scroll raises it to 3 again.
                if (page > 1) {
                    page--
                    adapter?.loadMoreFail()
                } else {
                    loadingLayout.showError()
                }
            }

        }
        loginButton.setOnClickListener {

            ARouterNavigationManager.getInstance().login("订单记录")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return onCreateView(inflater, group, bundle, R.layout.activity_plan_record)
    }

    /**
     * On each change to visible, the login check runs again, and the login layout is shown or
     * hidden to match it.
     */
    override fun onVisibleToUserChanged(visibleToUser: Boolean, isInit: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, isInit)
        if (visibleToUser) {
            //判断是否登录
            val hasLogin = UserInfoManager.getInstance().hasLogin()
            if (!hasLogin) {
                loginLayout.visibility = View.VISIBLE
                return
            } else loginLayout.visibility = View.GONE

            // Resetting to 1 makes the response replace whatever list is showing.
            page = 1
            loadData()
        }

    }

    //重写屏蔽父类的写法
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
