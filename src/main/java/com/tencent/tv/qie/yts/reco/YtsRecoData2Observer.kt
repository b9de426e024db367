package com.tencent.tv.qie.yts.reco

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.fragment_yts.*
import tv.douyu.base.view.LoadingStatusLayout

/**
 * Fills the youth-training home list from a fresh recommendation load. The list replaces what was
 * shown and the refresh header closes. A null list means the load failed: an empty page then
 * shows the error view, whose retry loads again.
 */
class YtsRecoData2Observer(private val fragment: YtsFragment) : Observer<List<YtsItemEntry>> {

    override fun onChanged(list: List<YtsItemEntry>?) {
        if (fragment.view == null) return
        fragment.mRefreshLayout.refreshComplete()
        if (list != null) {
            fragment.mLoadingLayout.setGone()
            fragment.mAdapter.setNewData(list)
        } else if (fragment.mAdapter.data.isEmpty()) {
            fragment.mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                ViewModelProviders.of(fragment).get(YtsRecoModule::class.java).getYtsRecoData()
            }
        }
    }
}
