/*
 * Shows a zone's hall-of-fame ranking in a pull-to-refresh RecyclerView and opens a user's page
 * when a row is tapped. The zone id travels in the fragment arguments from newInstance to
 * initDatas, which shows the loading state and starts the fetch; pull-to-refresh calls the same
 * fetch again. Each response replaces the adapter's data wholesale and stops the refresh header,
 * then the loading layout switches to error, empty or content. The nested adapter derives the rank
 * badge and the header from each row's adapter position rather than from the item.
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
import com.tencent.qie.tv.community.bean.CommunityHallFameBean
import com.tencent.qie.tv.community.databinding.FragmentHallOfFameBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.loadImage
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout

class CommunityHallOfFameFragment : SoraFragment() {
    companion object {
        /**
         * Stores the zone id under "zone_id", the key initDatas reads back, so the fragment needs
         * to be created here for that read to succeed.
         */
        fun newInstance(zoneId: String): CommunityHallOfFameFragment {
            val fragmentJobBoard = CommunityHallOfFameFragment()
            val args = Bundle()
            args.putString("zone_id", zoneId)
            fragmentJobBoard.arguments = args
            return fragmentJobBoard
        }
    }

    /**
     * Created lazily on first use, either initUI binding it to the list or a response arriving, so
     * both paths share one instance.
     */
    private val mAdapter: HallOfFameAdapter by lazy { createAdapter() }
    private var zoneId: String = ""

    /**
     * Kept across onCreateView calls: once inflated, the same binding is handed to the base class
     * again instead of inflating a new view tree.
     */
    private var binding: FragmentHallOfFameBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentHallOfFameBinding.inflate(inflater)
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    override fun initDatas() {
        // The non-null assertion throws if the arguments lack "zone_id", so this relies on
        // newInstance having set it.
        zoneId = arguments?.getString("zone_id")!!
        binding?.mLoadingLayout?.showLoading()
        loadData(zoneId)
    }

    private fun loadData(zoneId: String) {
        // Each call issues a new GET carrying only the zone id, with no paging parameter, so one
        // response holds the whole list.
        QieNetClient2.getIns().put()
            .put("zone_id", zoneId)
            .GET("v2/community/hall_fame_list", object : QieEasyListener2<List<CommunityHallFameBean>>(this) {
                // The refresh header is stopped before the error state is shown, so a failed
                // pull-to-refresh doesn't leave it spinning.
                override fun onFailure(result: QieResult<List<CommunityHallFameBean>>) {
                    binding?.mRefreshLayout?.refreshComplete()
                    binding?.mLoadingLayout?.showError()
                }

                override fun onQieSuccess(result: QieResult<List<CommunityHallFameBean>>) {
                    // setNewData replaces rather than appends, so a refresh never duplicates rows;
                    // a null or empty list leads to the empty state below.
                    mAdapter.setNewData(result.data)
                    binding?.mRefreshLayout?.refreshComplete()
                    if (result.data.isNullOrEmpty()) {
                        binding?.mLoadingLayout?.showEmpty()
                    } else {
                        binding?.mLoadingLayout?.showContent()
                    }
                }
            })
    }

    override fun initUI() {
        val layoutManager = LinearLayoutManager(mActivity)
        binding?.rvList?.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(binding?.rvList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            openUserPage(adapter, view, position)
        }
        // Asserted non-null because the binding is inflated in onCreateView before this setup
        // runs.
        val mRefreshLayout = binding?.mRefreshLayout!!

        val loadingLayout = BicycleLoadingLayout(activity)
        loadingLayout.setPadding(
            0,
            PixelUtl.dp2px(requireContext(), 16f),
            0,
            PixelUtl.dp2px(requireContext(), 16f)
        )
        // Replaces the default refresh header with a loading view padded 16dp above and below.
        mRefreshLayout.headerView = loadingLayout

        // 刷新监听
        // 下拉刷新
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {
                // Reuses the zoneId field that initDatas filled in.
                loadData(zoneId)
            }
        })
    }


    private fun openUserPage(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        val intent = Intent(mActivity, CommunityUserPageActivity::class.java)
        // The tapped row's item is looked up by position in the adapter's data, and its userId
        // becomes the "uid" extra.
        val item = adapter.data[position] as CommunityHallFameBean
        intent.putExtra("uid", item.userId)
        startActivity(intent)
    }

    private fun createAdapter(): HallOfFameAdapter {
        return HallOfFameAdapter()
    }

    class HallOfFameAdapter :
        BaseQuickAdapter<CommunityHallFameBean, BaseViewHolder>(R.layout.item_hall_of_fame) {

        /**
         * Rank display depends only on adapterPosition: positions 0 to 2 show an icon, later
         * positions show the text position + 1, e.g. position 4 shows "5".
         */
        override fun convert(helper: BaseViewHolder, item: CommunityHallFameBean) {
            // Shown only above the first row; other rows hide it so a recycled holder doesn't keep
            // it visible.
            if (helper.adapterPosition == 0) {
                helper.getView<View>(R.id.view_header).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.view_header)?.visibility = View.GONE
            }
            helper.setVisible(R.id.tv_rank, helper.adapterPosition >= 3)
            helper.setVisible(R.id.iv_rank, helper.adapterPosition < 3)
            when (helper.adapterPosition) {
                0 -> helper.setImageResource(
                    R.id.iv_rank,
                    R.drawable.icon_community_sort_1
                )
                1 -> helper.setImageResource(
                    R.id.iv_rank,
                    R.drawable.icon_community_sort_2
                )
                2 -> helper.setImageResource(
                    R.id.iv_rank,
                    R.drawable.icon_community_sort_3
                )
            }


            helper.setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
            val imageView: ImageView = helper.getView(R.id.iv_avatar)
            // The avatar URL is built from the user id rather than read from the item.
            val url = QieNetClient.getUserAvatar(item.userId)
            imageView.loadImage(url)
            helper.setText(R.id.tv_nickname, item.nickname)
            helper.setText(
                R.id.tv_fatie_num,
                NumberUtils.formatLargeNumToW(item.postNum)
            )
            helper.setText(
                R.id.tv_huitie_num,
                NumberUtils.formatLargeNumToW(item.replyNum)
            )
            helper.setText(
                R.id.tv_jifen_num,
                NumberUtils.formatLargeNumToW(item.num)
            )

        }
    }
}
