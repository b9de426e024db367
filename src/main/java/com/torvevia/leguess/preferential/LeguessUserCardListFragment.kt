/*
 * Shows one type of the logged-in user's cards as a paged list and refetches from page 1 each time
 * the fragment becomes visible. Each request goes through the view model. The single cardData
 * observer either replaces, appends to or ends the adapter's list, depending on whether the list
 * is empty and on the response. Scrolling to the end raises pageNum and calls loadSubData. The
 * host can switch the type through loadSubData or clear it through resetType.
 */
package com.torvevia.leguess.preferential

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager

class LeguessUserCardListFragment : SoraFragment() {
    /**
     * Page of the latest request, starting at 1; load-more raises it before fetching, and a failed
     * response lowers it again.
     */
    private var pageNum: Int = 1
    /**
     * Card type sent to the view model as a string; it is first read from the "type" argument and
     * then replaced by loadSubData or resetType.
     */
    private var cardType: Int = 0

    private lateinit var viewModel: LeguessUserCardViewModel

    private lateinit var adapter: LeguessUserCardListAdapter
    private lateinit var loadingLayout: LoadingLayout
    private lateinit var recyclerView: RecyclerView

    private fun initViews(rootView: View) {
        recyclerView = rootView.findViewById(R.id.mList)
        loadingLayout = rootView.findViewById(R.id.mLoadingLayout)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        cardType = requireArguments().getInt("type")
        mRootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        adapter = LeguessUserCardListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEnableLoadMore(true)
        // Load-more passes the current type, so loadSubData skips the type switch and fetches
        // through its pageNum != 1 branch (for example, page 1 is shown, so pageNum becomes 2 and
        // page 2 is requested).
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNum++
            loadSubData(cardType)
        }, recyclerView)
        adapter.disableLoadMoreIfNotFullPage(recyclerView)
        viewModel = ViewModelProviders.of(this).get(LeguessUserCardViewModel::class.java)
        viewModel.run {
            // Every response first finishes the load-more spinner, then picks how to apply the
            // result.
            this.cardData.observe(this@LeguessUserCardListFragment, Observer {
                adapter.loadMoreComplete()
                if (it != null && it.error == 0) {
                    // An empty adapter means the list was just cleared or never filled, so this
                    // response is page 1 and replaces the content.
                    if (adapter.data.isEmpty()) {
                        adapter.setNewData(requireContext(), it.data)
                    } else {
                        if (it.data.isNotEmpty()) {
                            adapter.addData(it.data)
                        } else {
                            // A later page with no items means the list is exhausted, so load-more
                            // stops.
                            adapter.loadMoreEnd()
                        }
                    }
                } else {
                    // Undoes the increment so the next load-more asks for the same page again (for
                    // example, page 3 fails, pageNum goes back to 2, and the next scroll requests
                    // 3 again).
                    if (pageNum > 1) pageNum--
                    adapter.showError(requireContext())
                }
            })
        }
    }

    private fun loadData() {
        // Without a login no request is made, and the adapter shows its login state instead.
        if (!UserInfoManager.instance.hasLogin()) {
            adapter.showLogin(requireContext())
            return
        }
        pageNum = 1
        // On the first load the request runs from the loading view's callback; otherwise the old
        // rows are cleared so the observer sees an empty list and replaces it.
        if (adapter.data.isEmpty()) {
            adapter.showLoading(requireContext()) {
                viewModel.getCardList(cardType.toString(), pageNum)
            }
        } else {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            viewModel.getCardList(cardType.toString(), pageNum)
        }
    }

    fun loadSubData(type: Int) {
        if (UserInfoManager.instance.hasLogin()) {
            // Switching type restarts at page 1; pageNum is then 1, so the branch below does not
            // send a second request (for example, type 2 while on type 0 sends exactly one page-1
            // request).
            if (type != cardType) {
                cardType = type
                pageNum = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                viewModel.getCardList(cardType.toString(), pageNum)
            }

            if (pageNum != 1) {
                viewModel.getCardList(cardType.toString(), pageNum)
            }
        }
    }

    override fun onVisibleToUserChanged(visibleToUser: Boolean, invoke: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, invoke)
        // Each time the fragment becomes visible, the list reloads from page 1.
        if (visibleToUser) {
            loadData()
        }
    }

    /**
     * Clears the list and state without fetching; the next loadData, triggered on visibility,
     * requests page 1 of type 0.
     */
    fun resetType(){
        cardType = 0
        pageNum = 1
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }
}
