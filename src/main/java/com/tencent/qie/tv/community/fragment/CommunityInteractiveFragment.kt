/*
 * Shows a paged list of community interactions of one of three kinds (my comments, likes on my
 * content, replies to me), chosen by an integer argument that picks the endpoint path. newInstance
 * stores the type and uid, initDatas reads them back, initUI wires the list, pull-to-refresh,
 * load-more, item click and retry, and onFirstVisible starts the first load. Every load goes
 * through loadData, which sends the mLastId cursor and the uid. A cursor of "0" means the first
 * page, which replaces the list; later pages are appended, and the cursor then moves to the last
 * row's id. The nested adapter binds each row, with special wording for the likes list.
 */
package com.tencent.qie.tv.community.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityDetailActivity
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity
import com.tencent.qie.tv.community.bean.CommunityInteractiveBean
import com.tencent.qie.tv.community.databinding.FragmentCommunityInteractiveBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.loadImage
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * 社区互动列表：我的评论 / 赞过我的 / 回复我的
 */
class CommunityInteractiveFragment : SoraFragment() {
    //1 我的评论   2 赞过我的     3 回复我的
    private var fragmentType = 1

    /**
     * Set by initDatas from fragmentType and used as the GET path on every loadData call.
     */
    private lateinit var requestUrl:String
    private var binding: FragmentCommunityInteractiveBinding? = null
    /**
     * Created on first access, which happens in initUI.
     */
    private val mAdapter by lazy {
        createAdapter()
    }
    /**
     * Paging cursor. "0" marks a first-page request, which refresh and retry reset it to. After a
     * non-empty success it holds the last row's id. loadData checks it to decide between replacing
     * and appending rows, and between showing the empty view and reporting a failed page.
     */
    private var mLastId = "0"

    /**
     * Sent as the uid parameter with every request; it stays empty when newInstance is called
     * without one.
     */
    private var uid=""

    companion object {
        @JvmStatic
        fun newInstance(type: Int,uid:String=""): CommunityInteractiveFragment {
            val fragment = CommunityInteractiveFragment()
            val args = Bundle()
            args.putInt("fragment_type", type)
            args.putString("uid",uid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initDatas() {
        // Reads the values newInstance wrote, with type 1 as the default.
        fragmentType = arguments?.getInt("fragment_type", 1)!!
        uid = arguments?.getString("uid", "")!!
        // Maps the type to its endpoint: 1 my comments, 2 likes on my content, 3 replies to me.
        when (fragmentType) {
            1 -> {
                requestUrl= "v2/community/my_comment_list"
            }
            2 -> {
                requestUrl= "v2/community/like_me_list"
            }
            3 -> {
                requestUrl= "v2/community/reply_me_list"
            }
        }
    }

    override fun initUI() {
        val layoutManager = LinearLayoutManager(mActivity)
        binding?.rvList?.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(binding?.rvList)
        // Copies the type into the adapter so convert can pick row texts; it is set before any
        // data arrives.
        mAdapter.fragmentType = fragmentType
        val smoothRefreshLayout = binding?.mRefreshLayout!!
        val loadingLayout = BicycleLoadingLayout(activity)
        loadingLayout.setPadding(
            0,
            PixelUtl.dp2px(requireContext(), 16f),
            0,
            PixelUtl.dp2px(requireContext(), 16f)
        )
        // The header is a loading animation with 16dp vertical padding. The layout's own load-more
        // is disabled because paging is handled by the adapter's load-more listener.
        smoothRefreshLayout.setHeaderView(loadingLayout)
        (smoothRefreshLayout).setDisableLoadMore(true)
        (smoothRefreshLayout).setEnableOverScroll(false)
        (smoothRefreshLayout).setEnableKeepRefreshView(true)
        (smoothRefreshLayout).setEnablePinRefreshViewWhileLoading(false)
        //设置刷新监听事件
        (smoothRefreshLayout).setOnRefreshListener(object : RefreshingListenerAdapter() {
            // Resetting the cursor makes the next success replace the list instead of appending to
            // it.
            override fun onRefreshing() {
                mLastId = "0"
                loadData()
            }

        })
        // Loads the next page with the current cursor; the results are appended.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            //加载更多数据
            onLoadMore()
        }, binding?.rvList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        binding?.mLoadingLayout?.setRetryListener { v: View ->
            onRetryClick(v)
        }
    }

    /**
     * Opens the detail of the quoted post. When there is no quote, or its postType is 0, it shows
     * a "post deleted" toast instead.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataBean =
            adapter.getItem(position) as CommunityInteractiveBean
        val quote = dataBean.quote
        if (quote != null && quote.postType != 0) {
            CommunityDetailActivity.gotoDetail(
                activity,
                quote.tid.toString(),
                quote.postType
            )
        } else {
            ToastUtils.getInstance().showNewToast("帖子已删除")
        }

    }

    /**
     * Shows the loading state and reloads from the first page. trackViewOnClick reports the click
     * to Sensors analytics.
     */
    private fun onRetryClick(v: View) {
        binding?.mLoadingLayout?.showLoading()
        mLastId = "0"
        loadData()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onLoadMore() {
        loadData()
    }

    private fun createAdapter(): CommunityInteractiveAdapter {
        return CommunityInteractiveAdapter()
    }

    /**
     * Builds a GET with last_id and uid. Both callbacks end the pull-to-refresh animation.
     */
    private fun loadData() {
        val client = QieNetClient2.getIns()
            .put("last_id", mLastId)
            .put("uid", uid)
        client.GET(requestUrl, object : QieEasyListener2<List<CommunityInteractiveBean>>(this@CommunityInteractiveFragment) {
                // On failure the list shows an empty view with "no data". Only a load-more
                // request, where the cursor is not "0", is marked as a failed page so the adapter
                // can offer a retry.
                override fun onFailure(qieResult: QieResult<List<CommunityInteractiveBean>>) {
                    binding?.mLoadingLayout?.showContent()
                    val inflate =
                        LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
                    val tv_tips = inflate.findViewById<TextView>(R.id.tv_empty_tips)
                    tv_tips.text = "暂无数据"
                    mAdapter.setEmptyView(inflate)
                    binding?.mRefreshLayout?.refreshComplete()
                    if (mLastId != "0") {
                        mAdapter.loadMoreFail()
                    }
                }

                override fun onQieSuccess(qieResult: QieResult<List<CommunityInteractiveBean>>) {
                    binding?.mRefreshLayout?.refreshComplete()
                    binding?.mLoadingLayout?.showContent()
                    // A non-empty page either replaces the rows (first page) or is appended (later
                    // pages). The adapter is then told loading finished so it can ask for more.
                    if (qieResult.data != null && (qieResult.data as Collection<CommunityInteractiveBean>).isNotEmpty()) {
                        if (mLastId == "0") {
                            mAdapter.setNewData(qieResult.data as List<CommunityInteractiveBean>?)
                        } else {
                            mAdapter.addData(qieResult.data as Collection<CommunityInteractiveBean>)
                        }
                        mAdapter.loadMoreComplete()
                        val mList =
                            qieResult.data as List<CommunityInteractiveBean>?
                        if (mList != null && mList.isNotEmpty()) {
                            // Advances the cursor. For example, if the page ends with id "57", the
                            // next load-more sends last_id=57.
                            val model = mList.lastOrNull()!!
                            mLastId = model.id
                        }
                    } else {
                        // An empty result shows the empty view only on a first-page request.
                        // loadMoreEnd then tells the adapter there are no further pages.
                        if (mLastId == "0") {
                            val inflate =
                                LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
                            val tv_tips = inflate.findViewById<TextView>(R.id.tv_empty_tips)
                            tv_tips.text = "暂无数据"
                            mAdapter.setEmptyView(inflate)
                        }
                        mAdapter?.loadMoreEnd()
                    }
                }

            })
    }

    /**
     * The binding is inflated once and reused if the view is created again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentCommunityInteractiveBinding.inflate(inflater)
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    /**
     * The first load waits until the fragment is first visible, showing the loading state
     * meanwhile.
     */
    override fun onFirstVisible() {
        binding?.mLoadingLayout?.showLoading()
        loadData()

    }


    class CommunityInteractiveAdapter : BaseQuickAdapter<CommunityInteractiveBean, BaseViewHolder>(
        R.layout.item_community_interactive
    ) {
        /**
         * Copied from the fragment in initUI; the value 2 switches rows to the likes wording.
         */
        var fragmentType = 1
        override fun convert(
            helper: BaseViewHolder,
            item: CommunityInteractiveBean
        ) {
            // In the likes list, rows with isAdmin == 1 show a fixed nickname and a bundled avatar
            // instead of the user's. In other lists, or for other users, the real nickname and the
            // avatar URL built from userId are used.
            if (item.isAdmin==1&&fragmentType==2){
                helper.setText(
                    R.id.tv_nickname,
                    "神秘球星"
                )
                val avatarView = helper.getView<RoundedImageView>(R.id.iv_avatar)
                avatarView.setImageResource(R.drawable.icon_comunity_shenmi)
            }else{
                helper.setText(
                    R.id.tv_nickname,
                    item.nickname
                )
                val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
                val avatarUrl: String = QieNetClient.getUserAvatar(item.userId)
                avatarView.loadImage(avatarUrl)
            }
            // A click on the avatar opens the user page for item.userId, including on the
            // fixed-avatar rows.
            val avatarView = helper.getView<RoundedImageView>(R.id.iv_avatar)
            avatarView.setOnClickListener { v ->
                val intent = Intent(
                    mContext,
                    CommunityUserPageActivity::class.java
                )
                intent.putExtra("uid", item.userId)
                mContext.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            helper.setText(
                R.id.tv_date,
                DateUtils.getTimeInterval(item.publishTime.toString())
            )
            val tvZan = helper.getView<AppCompatTextView>(R.id.tv_zan)
            // The like label is hidden when likeCount is empty. Otherwise it shows the count
            // formatted by NumberUtils.dw.
            if (!TextUtils.isEmpty(item.likeCount)) {
                tvZan.visibility = View.VISIBLE
                helper.setText(
                    R.id.tv_zan,
                    "点赞 " + NumberUtils.dw(item.likeCount)
                )
            } else {
                tvZan.visibility = View.GONE
            }
            // In the likes list the content line describes what was liked: quote type 1 is a post,
            // 2 a comment, 3 a reply. Rows with isAdmin == 1 add "5 times". Other lists show the
            // row's own content.
            if (fragmentType == 2) {
                if (item.quote!!.type == 1) {
                    if (item.isAdmin==1){
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的帖子5次"
                        )
                    }else{
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的帖子"
                        )
                    }
                } else if (item.quote!!.type == 2) {
                    if (item.isAdmin==1){
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的评论5次"
                        )
                    }else{
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的评论"
                        )
                    }

                } else if (item.quote!!.type == 3) {
                    if (item.isAdmin==1){
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的回复5次"
                        )
                    }else{
                        helper.setText(
                            R.id.tv_content,
                            "赞了你的回复"
                        )
                    }
                }
            } else {
                helper.setText(
                    R.id.tv_content,
                    item.content
                )
            }
            val tvComment = helper.getView<AppCompatTextView>(R.id.tv_comment)
            // Cleared first because row views are recycled. Without this, a row with no quote, or
            // an unmatched quote type, would keep the previous row's text.
            tvComment.text = ""
            val quote = item.quote
            if (quote != null && !TextUtils.isEmpty(quote.content)) {
                // A quote of type 1 gets the label "title" instead of the author's nickname.
                val nickname = if (quote.type == 1) "标题" else quote.nickname
                //2 赞过我的 不显示用户
                if (TextUtils.isEmpty(quote.nickname) || fragmentType == 2) {
                    tvComment.text = quote.content
                    // The first time the view is grayed, its original text colors are saved in the
                    // tag. The other branch uses them to restore the colors on a recycled view.
                    if (tvComment.tag == null) tvComment.tag = tvComment.textColors
                    tvComment.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_text_gray_02
                        )
                    )
                } else {
                    (tvComment.tag as? ColorStateList)?.let { tvComment.setTextColor(it) }
                    // Only the quoted text is grayed, while the prefix keeps the normal color. For
                    // example, with nickname "Tom" and content "hi", str is "Tom:hi" and the span
                    // covers indices 4 to 6.
                    val str = "$nickname:" + quote.content
                    val spannableString = SpannableStringBuilder(str)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_text_gray_02
                            )
                        ),
                        nickname!!.length + 1,
                        str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvComment.text = spannableString
                }
            } else if (quote != null) {
                // A quote with empty content is shown as a deleted post, comment or reply, chosen
                // by its type.
                if (quote.type == 1) tvComment.text = "该帖子被删除" else if (quote.type == 2) tvComment.text =
                    "该评论被删除" else if (quote.type == 3) tvComment.text =
                    "该回复被删除"
            }
        }
    }

}
