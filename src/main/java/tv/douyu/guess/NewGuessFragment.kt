/*
 * Shows a two-column guess list that loads from NewGuessViewModel, with pull-to-refresh, paged
 * loading and a loading/error layout. Setup in onViewCreatedForKotlin wires the refresh layout,
 * RecyclerView and adapter to the view model's load calls, and one observer on guessData routes
 * each result by its errorCode. A later full load is merged through calculateDiff, which diffs on
 * a background thread with DiffCallBack and applies the result on the UI thread. Becoming visible
 * to the user triggers a fresh load each time.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.barlibrary.ImmersionBar
import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.fragment_new_guess.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.guess.model.NewGuessViewModel
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.news.widght.CustomLoadMoreView
import tv.douyu.view.view.SafeGridLayoutManager

/**
 * 竞猜列表
 */

class NewGuessFragment : SoraFragment() {

    private val mViewModel by lazy { ViewModelProviders.of(this).get(NewGuessViewModel::class.java) }
    /**
     * Set in onViewCreatedForKotlin; the span lookup, the observer and onVisibleToUserChanged all
     * read its data list, so they must run after view setup.
     */
    private lateinit var mAdapter: NewGuessAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_new_guess)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mRefreshLayout.setColorSchemeResources(R.color.color_pink)
        mRefreshLayout.setDistanceToTriggerSync(300)
        mRefreshLayout.setProgressViewEndTarget(true, DisPlayUtil.dip2px(context, 80f))
        val pool = RecyclerView.RecycledViewPool()
        mGuessContent.setRecycledViewPool(pool)
        mGuessContent.layoutManager = SafeGridLayoutManager(context, 2)
        // With no animator, diff updates and appended pages show at once instead of animating.
        mGuessContent.itemAnimator = null
        mAdapter = NewGuessAdapter()
        mAdapter.bindToRecyclerView(mGuessContent)
        val customLoadMoreView = CustomLoadMoreView()
        mAdapter.setLoadMoreView(customLoadMoreView)
        // The observer below handles the load-more outcomes, codes 1 and -2.
        mAdapter.setOnLoadMoreListener { mViewModel.loadMoreData() }
        // Each item sets its own width out of the 2 grid columns through span; positions past the
        // data list, or null items, get 0.
        mAdapter.setSpanSizeLookup { gridLayoutManager, i ->
            if (i < mAdapter.data.size && mAdapter.data[i] != null) {
                mAdapter.data[i].span
            } else {
                0
            }
        }
        mRefreshLayout.setOnRefreshListener {
            mViewModel.loadData()
        }
        val statusBarHeight = ImmersionBar.getStatusBarHeight(mActivity)
        // The title grows by the status bar height so its content sits below the immersive status
        // bar.
        mGuessTitle.layoutParams.height += statusBarHeight
        mGuessContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The title stays hidden while the first item is visible and appears once the list
                // scrolls past it.
                if (((recyclerView?.layoutManager) as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                    mGuessTitle.visibility = View.GONE
                } else {
                    mGuessTitle.visibility = View.VISIBLE
                }
            }
        })

        mViewModel.guessData.observe(this, Observer {
            if (mRefreshLayout.isRefreshing)
                mRefreshLayout.isRefreshing = false
            // Codes: 0 is a full load, 1 a further page, -1 a failed full load, -2 a failed page
            // load.
            when (it?.errorCode) {
                0 -> {
                    mLoadingLayout.showContent()
                    mAdapter.loadMoreComplete()
                    // The first full load fills the adapter directly; later ones are diffed so
                    // unchanged rows are kept.
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.setNewData(it.data)
                    } else {
                        calculateDiff(it.data!!)
                    }
                }
                1 -> {
                    mAdapter.addData(it.data!!)
                    // An empty page ends paging; true hides the end-of-list footer.
                    if (it.data?.isEmpty() == true)
                        mAdapter.loadMoreEnd(true)
                    else
                        mAdapter.loadMoreComplete()
                }
                -1 -> {
                    // The error view shows only when there is nothing to show; existing rows stay
                    // on screen.
                    if (mAdapter.data.isEmpty())
                        mLoadingLayout.showError()
                }
                -2 -> {
                    mAdapter.loadMoreComplete()
                    mAdapter.loadMoreFail()
                }
            }
        })
        mLoadingLayout.setRetryListener {
            mLoadingLayout.showLoading()
            mViewModel.loadData()
        }
    }

    /**
     * Computes the diff in the background, then applies it and swaps the data on the UI thread.
     */
    private fun calculateDiff(data: List<GuessMultiItemEntry>) {
        // A snapshot copy, so the background diff reads a list that UI-thread changes cannot alter
        // while it runs.
        val oldData = ArrayList(mAdapter.data)
        doAsync {
            val diffResult = DiffUtil.calculateDiff(DiffCallBack(oldData, data))
            uiThread {
                // If the adapter data changed while the diff ran, the diff is stale, so the whole
                // list is replaced instead.
                if (mAdapter.data != oldData) {
                    mAdapter.setNewData(data)
                } else {
                    diffResult.dispatchUpdatesTo(mAdapter)
                    // The contents are swapped in place, so the adapter keeps the same list
                    // object.
                    mAdapter.data.clear()
                    mAdapter.data.addAll(data)
                }
            }
        }

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // On each show, an empty list shows the spinner; otherwise a show that isn't from resume
        // or pause scrolls back to the top. A load runs in both cases.
        if (isVisibleToUser) {
            if (mAdapter.data.isEmpty())
                mLoadingLayout.showLoading()
            else if (!invokeInResumeOrPause)
                mGuessContent.scrollToPosition(0)
            mViewModel.loadData()
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class DiffCallBack(val old: List<GuessMultiItemEntry>, val new: List<GuessMultiItemEntry>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition < old.size && newItemPosition < new.size)
                // Rows match only by equal, non-null data; old [A, B] against new [B, C] gives a
                // removal of A and an insertion of C.
                return old[oldItemPosition].data != null &&
                        old[oldItemPosition].data == new[newItemPosition].data
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always true, so matched rows are never rebound; only insertions, removals and moves
            // are dispatched.
            return true
        }
    }
}
