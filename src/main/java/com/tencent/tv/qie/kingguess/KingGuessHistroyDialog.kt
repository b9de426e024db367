/*
 * Bottom sheet that lists guessing-game matches page by page. initData requests page 1 and
 * subscribes to the view model's list response. Each successful response replaces or appends rows
 * and advances page, and the adapter's load-more callback requests whatever page then holds.
 * Tapping a finished match opens its ranking. Tapping an ongoing one opens the guessing list if
 * the activity-level model reports the user joined, otherwise it asks to join. The height fills
 * the screen below a 16:9 area.
 */
package com.tencent.tv.qie.kingguess

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.bean.KingGuessBattleListBean
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment

class KingGuessHistroyDialog : BaseDialogFragment() {
    private val mAdapter: KingGuessHistroyDialog.KingGuessHistoryAdapter by lazy { KingGuessHistoryAdapter() }
    /**
     * Obtained with this dialog as owner, so it is separate from the activity-level model used in
     * the click handler.
     */
    private val mModel: KingGuessViewModel by lazy { ViewModelProviders.of(this).get(KingGuessViewModel::class.java) }
    private lateinit var rv_history: RecyclerView
    private lateinit var iv_close: ImageView
    /**
     * Next page to request: starts at 1 and advances only after a successful response.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun initData() {
        mModel.getKingGuessMatchList(page)
        initViewModel()
    }

    private fun initViewModel() {
        mModel.kingGuessBattleListResp.observe(this) { res: QieResult<MutableList<KingGuessBattleListBean>> ->
            if (res.error == 0) {
                // Page 1 replaces the list, so a fresh load drops old rows; later pages append,
                // and null data adds nothing.
                if (page == 1) {
                    mAdapter.setNewData(res.data as List<KingGuessBattleListBean?>?)
                } else {
                    res.data?.let { mAdapter.addData(it) }
                }
                mAdapter.loadMoreComplete()
                // True for both null and empty data, since null != false; either one marks the end
                // of paging.
                if (res.data?.isEmpty() != false) {
                    mAdapter.loadMoreEnd(true)
                }
                // Advances even when the end was reached; no further load-more follows once
                // loadMoreEnd is set.
                page++
            } else {
                // An error only stops the spinner; page is unchanged, so the next load-more
                // retries the same page.
                mAdapter.loadMoreComplete()
            }
        }
    }

    override fun initView() {
        initViews(requireView())
        iv_close.setOnClickListener { dismiss() }
        rv_history.layoutManager = LinearLayoutManager(mActivity)
        // Must be bound before setEmptyView and the load-more listener, which both take this
        // RecyclerView.
        mAdapter.bindToRecyclerView(rv_history)
        mAdapter.setEmptyView(R.layout.king_guess_view_no_data, rv_history)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mModel.getKingGuessMatchList(page)
        }, rv_history)
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val item = mAdapter.data[position]!!
            // A matchStatus of -1 means finished, the same test the adapter uses to grey out rows.
            if (item.matchStatus == -1) {
                // 已结束-打开排行榜列表
                KingGuessRankDialog.newInstance(item, null, item.matchId.toString()).show(childFragmentManager, "KingGuessRankDialog")
            } else {
                // Taken from the activity rather than this dialog, so joinStatus reflects state
                // kept at activity level.
                val model: KingGuessViewModel = ViewModelProviders.of(activity).get(KingGuessViewModel::class.java)
                // Only a value of exactly 1 counts as joined; null or any other value falls
                // through to joining.
                if (model.joinStatus != null && model.joinStatus.value != null && model.joinStatus.value == 1) {
                    // 已报名，打开竞猜列表
                    KingGuessListDialog.newInstance(item.matchId.toString()).show(requireActivity().supportFragmentManager, "KingGuessListDialog")
                    SensorsManager.SensorsHelper().put("caicai_click", "直播间功能菜单-猜猜").track("app_caicai_entry")
                    // Safe to dismiss, because the list dialog was shown on the activity's
                    // fragment manager.
                    dismiss()
                } else {
                    val model: KingGuessViewModel = ViewModelProviders.of(activity).get(KingGuessViewModel::class.java)!!
                    // 未报名，直接报名
                    model.joinGuess(item.matchId)
                }
            }
        }
    }

    /**
     * Binds one match per row, with away-team fields in the first slots and home-team fields in
     * the second.
     */
    class KingGuessHistoryAdapter() :
        BaseQuickAdapter<KingGuessBattleListBean?, BaseViewHolder?>(R.layout.item_king_guess_history) {
        override fun convert(helper: BaseViewHolder?, item: KingGuessBattleListBean?) {
            helper?.setText(R.id.tv_team1_name, item?.awayName)
            helper?.setText(R.id.tv_team2_name, item?.homeName)
            // Away score comes first, so away 2 and home 1 give "2 - 1"; null scores print as
            // "null".
            helper?.setText(R.id.tv_score, item?.awayScore.toString() + " - " + item?.homeScore)
            val img1: ImageView? = helper?.getView(R.id.iv_team1_logo)
            val img2: ImageView? = helper?.getView(R.id.iv_team2_logo)
            Glide.with(mContext).asBitmap().load(item?.awayLogo)
                .placeholder(R.drawable.image_place_hold)
                .into(img1!!)
            Glide.with(mContext).asBitmap().load(item?.homeLogo)
                .placeholder(R.drawable.image_place_hold)
                .into(img2!!)
            helper?.setText(R.id.tv_match_type, item?.matchName)
            // A null matchTime throws here before the status branch runs.
            helper?.setText(R.id.tv_date, DateUtils.getTime(item?.matchTime!!))
            // Every text color is set in both branches because recycled rows keep the colors from
            // their previous binding.
            if (item != null && item.matchStatus == -1) {
                // 已结束
                helper?.setText(R.id.match_status, "已结束")
                helper?.getView<TextView?>(R.id.match_status)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_match_type)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_date)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_score)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_team1_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_team2_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.getView<TextView?>(R.id.tv_guess_info)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                helper?.setText(R.id.tv_guess_info, "冠军：" + item.winNickname + "   盈利：" + NumberUtils.dw(item.winBeans) + "金豆")
            } else {
                // 进行中
                helper?.setText(R.id.match_status, "进行中")
                helper?.getView<TextView?>(R.id.match_status)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_0fce2d))
                helper?.getView<TextView?>(R.id.tv_match_type)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                helper?.getView<TextView?>(R.id.tv_date)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                helper?.getView<TextView?>(R.id.tv_score)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                helper?.getView<TextView?>(R.id.tv_team1_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                helper?.getView<TextView?>(R.id.tv_team2_name)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                helper?.getView<TextView?>(R.id.tv_guess_info)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                // Ongoing rows show the participant count instead of the winner line.
                helper?.setText(R.id.tv_guess_info, item?.totalNum.toString() + "人正在参与王者猜猜")
            }
        }
    }

    private fun initViews(rootView: View) {
        iv_close = rootView.findViewById(R.id.iv_close)
        rv_history = rootView.findViewById(R.id.rv_history)
    }

    override fun onStart() {
        super.onStart()
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val realScreenSize = ScreenUtil.getRealScreenSize(context)
        // Leaves room for a 16:9 area and the status bar. For example, a 1080x2340 screen with an
        // 80 px status bar gives 2340 - 607 - 80 = 1653, using integer division (1080*9/16 = 607).
        mHeight =
            realScreenSize.y - (realScreenSize.x * 9 / 16) - statusBarHeight
        mWindow.run {
            setGravity(Gravity.BOTTOM)
            // Sets mHeight before the layout so the window uses the computed height on every
            // start.
            setWindowAnimations(R.style.MyBottomDialog)
            setLayout(mWidth, mHeight)
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_king_guess_history
    }

}
