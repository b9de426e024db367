/*
 * Shows a paged list of either the users someone follows or their fans, chosen by the
 * fragment_type argument set through newInstance. initDatas picks the endpoint and uid from the
 * arguments. onFirstVisible shows the loading state and requests the first page, and the adapter's
 * load-more listener requests each following page. Every request sends mLastId as a cursor, and a
 * successful non-empty page advances it. initDatas must run before loadData, because requestUrl
 * and uid are lateinit.
 */
package com.tencent.qie.tv.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity
import com.tencent.qie.tv.community.bean.CommunityFansBean
import com.tencent.qie.tv.community.databinding.FragmentFollowOrFansListBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.loadImage

class CommunityFollowOrFansListFragment : SoraFragment() {

    private val mAdapter by lazy {
        FansAdapter()
    }

    companion object {
        fun newInstance(fragmentType: Int, uid: String): CommunityFollowOrFansListFragment {
            val fragment = CommunityFollowOrFansListFragment()
            val bundle = Bundle()
            bundle.putInt("fragment_type", fragmentType)
            bundle.putString("uid", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Paging cursor: "0" means nothing has been loaded yet; otherwise it holds the userId of the
     * last item received.
     */
    private var mLastId = "0"
    private var binding: FragmentFollowOrFansListBinding? = null
    private lateinit var uid: String
    private lateinit var requestUrl: String

    private fun loadData() {
        // Requests up to 20 entries after the cursor.
        QieNetClient2.getIns().put("uid", uid).put("count", "20").put("last_id", mLastId)
            .GET(requestUrl, object : QieEasyListener2<List<CommunityFansBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<CommunityFansBean>>) {
                    // An empty first page shows the empty view; an empty later page leaves the
                    // loaded list untouched.
                    if (result.data.isNullOrEmpty()) {
                        if (mLastId == "0") {
                            binding?.mLoadingLayout?.showEmpty()
                        }
                    } else {
                        if (mLastId == "0") {
                            binding?.mLoadingLayout?.showContent()
                            mAdapter.setNewData(result.data)
                        } else {
                            mAdapter.addData(result.data)
                        }
                        // Moves the cursor to the last entry's userId. For example, if a page ends
                        // with userId "857", the next request sends last_id=857.
                        mLastId = (result.data as List<CommunityFansBean>)[result.data.lastIndex].userId
                    }

                    // A non-empty page always allows another load-more. A short page therefore
                    // triggers one more request, and only the empty reply to it ends paging.
                    mAdapter.loadMoreComplete()
                    if (result.data.isNullOrEmpty()) {
                        mAdapter.loadMoreEnd()
                    }
                }

                // Stops further load-more for this list and switches the loading layout to its
                // empty state.
                override fun onFailure(result: QieResult<List<CommunityFansBean>>) {
                    mAdapter.loadMoreComplete()
                    mAdapter.loadMoreEnd()
                    binding?.mLoadingLayout?.showEmpty()
                }
            })
    }

    override fun initDatas() {
        // Only types 0 (follows) and 1 (fans) set requestUrl. Any other value, or missing
        // arguments, leaves it uninitialised, and loadData would then throw.
        when (arguments?.getInt("fragment_type", 0)) {
            0 ->
                requestUrl = "v2/community/get_user_follow"
            1 ->
                requestUrl = "v2/community/get_user_fans"
        }
        // Throws if the fragment has no arguments; a missing uid key yields an empty string.
        uid = arguments?.getString("uid", "")!!
    }

    override fun initUI() {
        binding?.rvList?.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(binding?.rvList)
        // Fired by the adapter when the list scrolls near its end, to fetch the page after
        // mLastId.
        mAdapter.setOnLoadMoreListener({
            loadData()
        }, binding?.rvList)

        // 点击事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(mActivity, CommunityUserPageActivity::class.java)
            val item = adapter.data[position] as CommunityFansBean
            intent.putExtra("uid", item.userId)
            startActivity(intent)
        }

        // 设置空白页
        binding?.mLoadingLayout?.setEmpty(R.layout.empty_view_goal)
    }

    class FansAdapter :
        BaseQuickAdapter<CommunityFansBean, BaseViewHolder>(R.layout.item_community_followers_or_fans) {
        override fun convert(helper: BaseViewHolder, item: CommunityFansBean) {
            val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
            // The avatar URL is derived from userId, not taken from a field of the bean.
            ivAvatar.loadImage(QieNetClient.getUserAvatar(item.userId))
            helper.setText(R.id.tv_nickname, item.nickname)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentFollowOrFansListBinding.inflate(inflater)
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    /**
     * The first page is requested only when the fragment first becomes visible, not in initUI, so
     * hidden tabs do not load.
     */
    override fun onFirstVisible() {
        binding?.mLoadingLayout?.showLoading()
        loadData()
    }

}
