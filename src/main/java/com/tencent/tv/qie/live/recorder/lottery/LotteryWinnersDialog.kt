/*
 * Shows a raffle's details and its winner list in a dialog. onCreate reads the orientation flag,
 * raffle id and style type from the arguments and picks a theme. initView binds the views and
 * attaches the adapter. initData observes two view-model streams and then requests winners and
 * details with the same raffle id; each response is bound by its own observer. onStart places and
 * sizes the window by orientation: a right-side panel in landscape, a bottom sheet in portrait.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryWinnersAdapter
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment

/**
 * des：中奖名单Dialog
 *
 */
class LotteryWinnersDialog : BaseDialogFragment() {

    /**
     * 是否横屏
     */
    private var isLandscape = true

    /**
     * Read from the "raffle_id" argument, which newInstance never writes, so the caller's bundle
     * must carry it; it may be null and is passed to both requests as is.
     */
    private var mRaffleId: String? = null

    /**
     * 抽奖信息、中奖名单
     */
    private val mViewModel by lazy {
        // Built on first use in initData and scoped to this fragment through
        // ViewModelProviders.of(this).
        createViewModel()
    }

    /**
     * 弹窗样式，0 为无遮罩
     */
    private var styleType: Int = 0

    /**
     * Set only by initViews during initView; touching any of these views earlier throws an
     * uninitialized-property error.
     */
    private lateinit var tv_lottery_winners_title: TextView
    private lateinit var tv_lottery_winners_prize: TextView
    private lateinit var tv_lottery_winners_prize_num: TextView
    private lateinit var tv_lottery_winners_condition: TextView
    private lateinit var tv_lottery_winners_prize_give: TextView
    private lateinit var rv_lottery_winners: RecyclerView
    private lateinit var tv_lottery_winners_no_data: TextView
    private lateinit var ll_lottery_winners_container: LinearLayout

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(bundle: Bundle?, isLandscape: Boolean = false, styleType: Int): LotteryWinnersDialog {
            // The flags are written into the caller's bundle. If the bundle is null, arguments
            // stay null, so onCreate keeps isLandscape true and styleType 0, even though this
            // method defaults isLandscape to false.
            val dialog = LotteryWinnersDialog()
            bundle?.putBoolean("isLandscape", isLandscape)
            bundle?.putInt("styleType" ,styleType)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Null until initView runs, so bindWinners reaches it only through a safe call.
     */
    private var mAdapter : LotteryWinnersAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to landscape true and styleType 0.
        arguments?.run {
            this.getBoolean("isLandscape", true).let { isLandscape = it }
            this.getString("raffle_id").let { mRaffleId = it }
            styleType = this.getInt("styleType")
        }
        // Style type 0 picks the theme without a dim; any other value picks the dimmed theme.
        // setStyle has to run here, before the dialog is created, to take effect.
        if (styleType == 0) {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
        } else {
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)

        }
    }

    override fun initView() {
        super.initView()
        // requireView throws if no view exists yet, so initView must run after the view is
        // created.
        initViews(requireView())

        if (isLandscape){
            ll_lottery_winners_container.setBackgroundColor(Color.WHITE)
        } else {
            ll_lottery_winners_container.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_portrait_raff_white_bg)

        }

        //适配器
        mAdapter = LotteryWinnersAdapter(null)
        // The adapter starts with no items; bindWinners fills it later.
        val linearLayoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_lottery_winners.layoutManager = linearLayoutManager
        mAdapter?.bindToRecyclerView(rv_lottery_winners)
    }

    private fun initViews(fragmentView: View) {
        tv_lottery_winners_title = fragmentView.findViewById(R.id.tv_lottery_winners_title)
        tv_lottery_winners_prize = fragmentView.findViewById(R.id.tv_lottery_winners_prize)
        tv_lottery_winners_prize_num = fragmentView.findViewById(R.id.tv_lottery_winners_prize_num)
        tv_lottery_winners_condition = fragmentView.findViewById(R.id.tv_lottery_winners_condition)
        tv_lottery_winners_prize_give = fragmentView.findViewById(R.id.tv_lottery_winners_prize_give)
        rv_lottery_winners = fragmentView.findViewById(R.id.rv_lottery_winners)
        tv_lottery_winners_no_data = fragmentView.findViewById(R.id.tv_lottery_winners_no_data)
        ll_lottery_winners_container = fragmentView.findViewById(R.id.ll_lottery_winners_container)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()

        // Both observers are registered before the requests below. The two responses are
        // independent, so details and winners can arrive in either order.
        mViewModel.lotteryDetailsData.observe(this) {
            // 绑定抽奖信息
            bindLotteryDetails(it)
        }

        mViewModel.raffleWinners.observe(this) {
            //绑定中奖名单
            bindWinners(it)
        }

        //请求中奖名单
        mViewModel.getRaffleResult(mRaffleId)
        //请求抽奖信息
        mViewModel.loadLotteryDetails(mRaffleId)
    }

    private fun createViewModel(): LotteryViewModel {
        return ViewModelProviders.of(this).get(LotteryViewModel::class.java)
    }

    /**
     * 绑定抽奖信息
     */
    private fun bindLotteryDetails(response: HttpResult<*>?) {
        // A null response makes the error check compare null with 0, which returns early. Any
        // error code or missing data also returns, leaving the texts as they were.
        if (response?.error != 0 || response.data == null){
            return
        }
        val detailsBean = response.data as LotteryDetailsBean
        //奖品
        val tempStr1 : String = mActivity.getString(R.string.lottery_winner_prize)
        val prizeStr =  String.format(tempStr1, detailsBean.prize)
        //个数
        val tempStr2 : String = mActivity.getString(R.string.lottery_winner_prize_num)
        val prizeNumStr = String.format(tempStr2, detailsBean.prize_num)
        //抽奖条件
        //文字
        val tempStr3 = mActivity.getString(R.string.lottery_winner_condition_text)
        val textConditionStr = String.format(tempStr3 , detailsBean.danmuStr)
        //礼物
        val tempStr4 = mActivity.getString(R.string.lottery_winner_condition_gift)
        val giftConditionStr = String.format(tempStr4 , detailsBean.giftNum, detailsBean.giftName)
        //发奖
        val prizeType = detailsBean.prizeType


        tv_lottery_winners_prize.text = prizeStr
        tv_lottery_winners_prize_num.text = prizeNumStr
        // Raffle type 1 shows the bullet-comment text condition; any other value shows the gift
        // count and name.
        tv_lottery_winners_condition.text = if (detailsBean.raffleType == 1) textConditionStr else giftConditionStr
        // Prize type 2 shows the gift-giving text; every other value shows the system-giving text.
        tv_lottery_winners_prize_give.text = if (prizeType == 2) {
                mActivity.getString(R.string.lottery_winner_prize_give_gift)
            }
            else {
                mActivity.getString(R.string.lottery_winner_prize_give_system)
            }
    }

    /**
     * 绑定中奖名单
     */
    private fun bindWinners(response: QieResult<*>?) {
        // A null response, a non-zero error, null data or an empty list all show the no-data text
        // in place of the list.
        if (response?.error != 0 || response.data == null || (response.data as List<*>).isEmpty()) {
            rv_lottery_winners.visibility = View.GONE
            tv_lottery_winners_no_data.visibility = View.VISIBLE
        }
        else{
            rv_lottery_winners.visibility = View.VISIBLE
            tv_lottery_winners_no_data.visibility = View.GONE
            // setNewData replaces the adapter's whole contents with this list.
            @Suppress("UNCHECKED_CAST")
            mAdapter?.setNewData(response.data as List<Nothing>)
        }
    }


    override fun onStart() {
        super.onStart()
        // In landscape the window sits at the top-right at full height, with width 70/133 of
        // mWidth. The multiply runs before the integer divide, so mWidth 1330 gives 700.
        if (isLandscape) {
            //横屏
            mWindow.setGravity(Gravity.END or Gravity.TOP)
            mWindow.setWindowAnimations(R.style.RightDialog)
            val width = mWidth * 70 / 133
            val height = mHeight
            mWindow.setLayout(width, height)
        }
        else {
            //竖屏
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            val width = mWidth
            // In portrait the window is full width and 3/5 of mHeight tall; mHeight 2000 gives
            // 1200.
            val height = mHeight * 3 / 5
            mWindow.setLayout(width, height)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_lottery_winners
    }
}
