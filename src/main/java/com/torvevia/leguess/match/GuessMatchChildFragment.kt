/*
 * Shows one sport's page of the match list. It reads "type" from its arguments, binds
 * GuessMatchAdapter to the RecyclerView and renders GuessMatchModel.matchData. Loading starts when
 * the page becomes visible (loadData) and continues through load-more (loadMore). A single
 * observer tells the two apart by model.isFirstLoad: on a first load it replaces the data and adds
 * a footer, and otherwise it appends. mList and mLoadingLayout are lateinit, so initView must run
 * before onViewCreatedForKotlin or the observer touches them.
 */
package com.torvevia.leguess.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.bean.LeguessMatchBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.LoadingLayout

class GuessMatchChildFragment : SoraFragment() {
    private val model by lazy {
        ViewModelProviders.of(this).get(GuessMatchModel::class.java)
    }
    private val adapter by lazy {
        GuessMatchAdapter()
    }
    /**
     * Stays 0 until the arguments are read in onViewCreatedForKotlin; GuessMatchFragment passes 1
     * or 2.
     */
    private var type = 0
    private lateinit var mList: RecyclerView
    private lateinit var mLoadingLayout: LoadingLayout
    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initViews(view: View) {
        mList = view.findViewById(R.id.mList)
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    fun observeData() {
        // Observing with the fragment as owner ties updates to its lifecycle, so results arriving
        // after destruction are dropped.
        model.matchData.observe(this) { expertInfo: LeguessMatchBean? ->
            mLoadingLayout.showContent()
            if (model.isFirstLoad) {
                // The empty view is set only once, so repeated first loads do not inflate it
                // again.
                if (adapter.emptyView == null) {
                    this.adapter.setEmptyView(R.layout.empty_view_goal)
                }
                adapter.setNewData(expertInfo?.list)
                // The footer with the league logo is added only when the first page has items, so
                // an empty list shows just the empty view.
                if (adapter.data?.isNotEmpty() == true) {
                    val footerView = View.inflate(context, R.layout.guess_match_footer, null)
                    adapter.setFooterView(footerView)
                    val match_logo = footerView.findViewById<SimpleDraweeView>(R.id.match_logo)
                    match_logo.setImageURI(expertInfo?.logo)
                }
            } else {
                adapter.loadMoreComplete()
                val matchList = expertInfo?.list
                // A null or empty page counts as the end of the list.
                if (matchList?.isNotEmpty() == true) {
                    adapter.addData(matchList)
                } else {
                    // Passing true hides the load-more view instead of showing an end-of-list
                    // message.
                    adapter.loadMoreEnd(true)
                }
            }
            adapter.loadMoreComplete()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.layout_guess_match_list)
    }


    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        arguments?.apply {
            type = this.getInt("type")
        }
        mList.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(mList)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Each load-more request uses the same type as the first load, keeping paging within this
        // sport.
        adapter.setOnLoadMoreListener { model.loadMore(type) }
        observeData()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, lazyInit: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, lazyInit)
        // Reloads every time the page becomes visible, except on calls flagged lazyInit.
        if (isVisibleToUser && !lazyInit) {
            // Shows the spinner only while nothing has been shown yet, so later reloads keep the
            // current list on screen.
            if (model.isFirstLoad && adapter.emptyView == null) {
                mLoadingLayout.showLoading()
            }
            model.loadData(type)
        }
    }
}
