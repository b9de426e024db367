/*
 * Shows recommended streams in a ten-span grid, loaded through FollowModel when the page becomes
 * visible while nothing is shown. Results and errors arrive as LiveData observed in initDatas. A
 * list fills the adapter and hides the loading layout, and a null or empty list shows the empty
 * state. An error shows a retry screen only while the list is still empty.
 */
package tv.douyu.user.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.fragment_follow_new.*

import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.user.adapter.FollowItemDecoration
import tv.douyu.user.model.FollowModel
import tv.douyu.user.model.FollowRecoAdapter

class FollowRecoFragment : SoraFragment() {

    private val mModel by lazy {
        ViewModelProviders.of(this@FollowRecoFragment).get(FollowModel::class.java)
    }

    private val mAdapter by lazy { FollowRecoAdapter() }

    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mActivity as Context, 10)
    }

    /**
     * The base overload is given the layout, and this returns whatever view it leaves in
     * mRootView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_follow_new)
        return mRootView
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Loads whenever the page becomes visible while the adapter is empty. A page left empty by
        // an earlier empty result or error therefore retries each time it is shown again.
        if (isVisibleToUser && mAdapter.data.isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
            mModel.loadUnfollowData()
        }
    }

    override fun initUI() {
        mRvLive.layoutManager = mLayoutManager
        mRvLive.addItemDecoration(FollowItemDecoration())
        mAdapter.bindToRecyclerView(mRvLive)
    }

    override fun initDatas() {
        mModel.liveResult.observe(this@FollowRecoFragment, Observer {
            if (it == null || it.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
            } else {
                mAdapter.setNewData(it)
                mLoadingLayout.setGone()
            }
        })
        mModel.error.observe(this@FollowRecoFragment, Observer {
            // Errors that arrive after data is shown are ignored, so the existing list stays. The
            // retry callback resets the placeholder before reloading, as the first load does.
            if (mAdapter.data.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, object : LoadingStatusLayout.OnRefreshDataInterface {
                    override fun onRefreshData() {
                        mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
                        mModel.loadUnfollowData()
                    }
                })
            }
        })
    }

    /**
     * Reloads whatever is shown and leaves the placeholder unchanged. A non-empty result replaces
     * the list through setNewData.
     */
    fun reLoad() {
        mModel.loadUnfollowData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
