/*
 * Shows a paged grid of followed content for a logged-in user. FollowModel, taken from
 * ViewModelProviders, loads one page at a time and publishes its results in liveResult and its
 * failures in error; initUI observes both. Both the loading code and the observers use the page
 * field. On page 0 a result replaces the adapter data or shows an empty or error placeholder, and
 * on later pages it appends, ends paging, or steps page back. Loading starts when the fragment
 * becomes visible with no data, and the adapter's load-more callback moves to the next page.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.fragment_follow_new.*

import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.user.adapter.FollowItemDecoration
import tv.douyu.user.model.FollowModel
import tv.douyu.user.model.FollowRecoAdapter

class LoginedFollowFragment : SoraFragment() {
    private val mModel: FollowModel by lazy { ViewModelProviders.of(this).get(FollowModel::class.java) }

    private val mAdapter by lazy { FollowRecoAdapter() }

    private val mLayoutManager by lazy {
        GridLayoutManager(mActivity, 10)
    }

    /**
     * Zero-based page index. The observers use it to tell a first load from an appended page.
     */
    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_follow_new)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Loads only when the adapter is still empty, so showing the fragment again keeps the rows
        // already loaded.
        if (isVisibleToUser && mAdapter.data.isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_logined_follow_list)
            loadData()
        }
        // The listener is set again on every visibility change. It raises page before loading, so
        // the observer treats the result as an appended page.
        mAdapter.setOnLoadMoreListener({
            page++
            loadData()
        }, mRvLive)
    }

    override fun initUI() {
        mRvLive.layoutManager = mLayoutManager
        mRvLive.itemAnimator = null
        mRvLive.addItemDecoration(FollowItemDecoration())

        mAdapter.bindToRecyclerView(mRvLive)

        mModel.liveResult.observe(this, object : Observer<List<BaseMultiItem<Any>>> {
            override fun onChanged(t: List<BaseMultiItem<Any>>?) {
                // On the first page, a non-empty result replaces the data and hides the loading
                // layout, and an empty result shows the empty status.
                if (page == 0) {
                    if (t!!.isNotEmpty()) {
                        mAdapter.setNewData(t)
                        mAdapter.loadMoreComplete()
                        mLoadingLayout.setGone()
                    } else {
                        mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                    }
                } else {
                    // On later pages, an empty result means there is nothing more, so paging ends.
                    if (t!!.isNotEmpty()) {
                        mAdapter.addData(t)
                        mAdapter.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
            }
        })

        mModel.error.observe(this, object : Observer<ErrorStatus> {
            override fun onChanged(t: ErrorStatus?) {
                // A failure with nothing on screen shows an error placeholder whose retry reloads
                // the current page.
                if (page == 0 && mAdapter.data.isEmpty()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, object :
                            LoadingStatusLayout.OnRefreshDataInterface {
                        override fun onRefreshData() {
                            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_logined_follow_list)
                            loadData()
                        }
                    })
                } else if (page > 0) {
                    page--
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    private fun loadData() {
        // The model loads the requested page, and the result arrives through the liveResult and
        // error observers set up in initUI.
        mModel.loadMyfollowData(page)
    }
}
