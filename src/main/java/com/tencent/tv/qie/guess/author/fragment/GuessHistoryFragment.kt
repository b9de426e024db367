/*
 * Shows a paged list of past guesses with pull-to-refresh and load-more. The view model is scoped
 * to the activity, so it is shared with other users of the same activity. The first time the
 * fragment becomes visible it loads page 1 and turns on the refresh spinner. A pull resets page to
 * 1 and replaces the list, and load-more increments page and appends. One listener in loadData
 * handles both modes.
 */
package com.tencent.tv.qie.guess.author.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.adapter.GuessManagerHistoryAdapter
import com.tencent.tv.qie.guess.author.bean.GuessGoingListBean
import com.tencent.tv.qie.guess.author.viewmodel.GuessViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout

class GuessHistoryFragment : SoraFragment() {
    private var model: GuessViewModel? = null

    private lateinit var rv_guess: RecyclerView
    private lateinit var refresh_layout: SwipeRefreshLayout

    private val mAdapter by lazy {
        createAdapter()
    }

    /**
     * Page number sent to getGuessHistoryList, starting at 1; callers set it before calling
     * loadData.
     */
    private var page = 1
    /**
     * Cleared only after a successful load, so a failed first load leaves it true.
     */
    private var mIsFirstLoad = true

    override fun initView() {
        super.initView()

        val view = requireView()

        initViews(view)
    }

    private fun initViews(view: View) {
        rv_guess = view.findViewById(R.id.rv_guess)
        refresh_layout = view.findViewById(R.id.refresh_layout)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        model =
            ViewModelProviders.of(requireActivity()).get(GuessViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_fragment_history)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        if (mIsFirstLoad) {
            loadData(true)

            rv_guess.postDelayed({
                refresh_layout.isRefreshing = true
            }, 20)

        }
    }


    private fun loadData(isRefresh: Boolean) {
        // isRefresh picks between replacing and appending the data, and decides whether a failure
        // rolls back the page.
        model?.getGuessHistoryList(page, object : QieEasyListener2<GuessGoingListBean>(this) {
            override fun onComplete() {
                super.onComplete()
                refresh_layout.isRefreshing = false
            }

            override fun onQieSuccess(result: QieResult<GuessGoingListBean>) {
                if (isRefresh) {
                    mAdapter.setNewData(result.data.guess_list)
                } else {
                    mAdapter.addData(result.data.guess_list)
                    mAdapter.loadMoreComplete()
                }
                // Compares the rows held with the server total; with a total of 25, load-more ends
                // once the adapter holds 25 rows or more.
                if (mAdapter.data.size >= result.data.total) {
                    mAdapter.loadMoreEnd()
                }
                mIsFirstLoad = false
            }

            override fun onFailure(result: QieResult<GuessGoingListBean>) {
                ToastUtils.getInstance().toast(result.msg)
                // A failed refresh keeps the current list and page. A failed load-more undoes the
                // listener's page++, so the retry asks for the same page.
                if (!isRefresh) {
                    page--
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        rv_guess.layoutManager = LinearLayoutManager(mActivity)

        mAdapter.bindToRecyclerView(rv_guess)
        mAdapter.setEmptyView(R.layout.guess_view_no_data, rv_guess)

        mAdapter.setOnLoadMoreListener {
            // page is incremented before loading, and onFailure relies on that to step back one.
            page++
            loadData(false)
        }
        val layout2 = BicycleLoadingLayout(
            activity
        )
        layout2.setBackgroundColor(resources.getColor(R.color.white))
        layout2.setPadding(
            0,
            PixelUtl.dp2px(
                requireContext(),
                16f
            ),
            0,
            PixelUtl.dp2px(
                requireContext(),
                16f
            )
        )

        refresh_layout.setColorSchemeColors(
            ContextCompat.getColor(
                mActivity,
                R.color.color_FFD800
            )
        )
        refresh_layout.setProgressViewOffset(true, 0, 100)
        refresh_layout.setOnRefreshListener {
            // A pull always restarts from the first page, and the refresh path replaces rather
            // than appends.
            page = 1
            loadData(true)
        }

    }

    private fun createAdapter() = GuessManagerHistoryAdapter()


    companion object {
        fun newInstance(): GuessHistoryFragment {
            return GuessHistoryFragment()
        }
    }
}
