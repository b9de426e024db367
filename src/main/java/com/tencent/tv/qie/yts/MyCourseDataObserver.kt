package com.tencent.tv.qie.yts

import android.view.View
import androidx.lifecycle.Observer
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.yts.YtsMyCourseFragment.Companion.YTS_MY_COURSE_PAGE_LIMIT
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout

/**
 * Puts a page of the user's courses into the list. Page 1 replaces the list, later pages are
 * appended; a page shorter than the limit ends paging. A failed later page can be retried from
 * the footer (the page counter steps back); a failed first page shows the error view.
 */
class MyCourseDataObserver(private val fragment: YtsMyCourseFragment) : Observer<QieResult<List<YtsMyCourseBean>>> {

    override fun onChanged(result: QieResult<List<YtsMyCourseBean>>?) {
        val root = fragment.view ?: return
        val adapter = fragment.myCourseAdapter ?: return
        root.findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).refreshComplete()
        val loadingLayout = root.findViewById<LoadingStatusLayout>(R.id.mLoadingLayout)
        if (result != null && result.error == 0) {
            loadingLayout.setGone()
            // the empty layout stays clickable: hidden, it no longer takes the taps meant for the list
            loadingLayout.visibility = View.GONE
            val list = result.data ?: emptyList()
            if (fragment.page == 1) {
                adapter.setNewData(list)
            } else {
                adapter.addData(list)
            }
            if (list.size < YTS_MY_COURSE_PAGE_LIMIT) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else if (fragment.page > 1) {
            fragment.page--
            adapter.loadMoreFail()
        } else if (adapter.data.isEmpty()) {
            loadingLayout.visibility = View.VISIBLE
            loadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) { fragment.loadFirstData() }
        }
    }
}
