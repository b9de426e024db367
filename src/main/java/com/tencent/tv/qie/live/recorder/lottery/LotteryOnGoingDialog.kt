/*
 * Shows a lottery that is still running, as a dialog that slides in from the top-right edge in
 * landscape or from the bottom in portrait. newInstance packs orientation and style flags into the
 * arguments, which onCreate reads. initView then binds the views and wires up the countdown and
 * back button. initData asks the view model for the lottery details by raffle id and listens for
 * live events that update the participant count. mJoinPeople is shared by both paths: the details
 * response resets it, and later events can only raise it.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import java.io.Serializable
import tv.douyu.base.BaseDialogFragment
import tv.douyu.portraitlive.customview.CountDownTimerView

class LotteryOnGoingDialog : BaseDialogFragment() {


    private lateinit var iv_back: ImageView
    private lateinit var tv_title: TextView
    private lateinit var rl_title: RelativeLayout
    private lateinit var tv_prize: TextView
    private lateinit var tv_prize_num: TextView
    private lateinit var tv_lottery_info: TextView
    private lateinit var tv_join_people: TextView
    private lateinit var count_down_view: CountDownTimerView
    private lateinit var rl_container: RelativeLayout
    /**
     * Used only when arguments are missing or lack the key. newInstance always writes the key and
     * defaults it to false.
     */
    private var isLandscape: Boolean = true
    private var styleType = 0

    private var mRaffleId: String? = null

    private val mViewModel: LotteryViewModel by lazy {
        ViewModelProviders.of(this).get(LotteryViewModel::class.java)
    }

    /**
     * Holds the highest participant count seen so far, so an out-of-order event with a smaller
     * count never lowers the number shown.
     */
    private var mJoinPeople = 0

    override fun setLayoutId(): Int = R.layout.dialog_lottery_on_going

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        super.initView()
        initViews(requireView())
        if (isLandscape) {
            rl_container.setBackgroundColor(Color.WHITE)
        } else {
            rl_container.background = ContextCompat.getDrawable(mActivity, R.drawable.bg_portrait_raff_white_bg)
        }
        count_down_view.setOnTimeCompleteListener(object : CountDownTimerView.OnTimeCompleteListener {
            override fun onTimeTick(p0: Long) {
            }

            // Ticks are ignored. On completion the digits are replaced by the "ended" text, and
            // the dialog stays open.
            override fun onTimeComplete() {
                count_down_view.text = getString(R.string.lottery_setting_end)
            }
        })
        iv_back.setOnClickListener {
            // Posts two control events in a fixed order, 27 then 20, and leaves the dialog itself
            // open.
            EventBus.getDefault().post(RecorderControlEvent(27))
            EventBus.getDefault().post(RecorderControlEvent(20))
        }
    }

    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        tv_title = view.findViewById(R.id.tv_title)
        rl_title = view.findViewById(R.id.rl_title)
        tv_prize = view.findViewById(R.id.tv_prize)
        tv_prize_num = view.findViewById(R.id.tv_prize_num)
        tv_lottery_info = view.findViewById(R.id.tv_lottery_info)
        tv_join_people = view.findViewById(R.id.tv_join_people)
        count_down_view = view.findViewById(R.id.count_down_view)
        rl_container = view.findViewById(R.id.rl_container)
    }

    override fun onStart() {
        super.onStart()
        if (isLandscape) {
            mWindow.setGravity(Gravity.TOP or Gravity.END)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // Uses full screen height and 70/133 of the width. Multiplying before dividing keeps
            // integer precision: a width of 1330 gives 93100/133 = 700.
            mWindow.setLayout(mWidth*70/133, mHeight)
        } else {
            mWindow.setGravity(Gravity.BOTTOM) //设置方向
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            // Uses full width and three fifths of the height. A height of 1000 gives 600.
            mWindow.setLayout(mWidth, mHeight * 3 / 5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isLandscape = it.getBoolean("isLandscape", true)
            styleType = it.getInt("styleType")
        }
        // setStyle must run here, before the dialog is created. styleType 0 picks the style
        // without dim, and any other value picks MyDialogFragmentStyle.
        when (styleType) {
            0 -> {
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.MyDialogFragmentStyleWithoutDim
                )
            }
            else -> {
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.MyDialogFragmentStyle
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            val args = requireArguments()
            mRaffleId = args.getString("raffle_id")
        }
        // The observer is registered before the load starts, so it can receive the result. A null
        // result or a nonzero error is ignored, and the views keep their layout defaults.
        mViewModel.lotteryDetailsData.observe(this) {
            if (it != null) {
                if (it.error == 0) {
                    val d = it.data as LotteryDetailsBean
                    updateLotteryInfo(d)
                }
            }
        }
        mViewModel.loadLotteryDetails(mRaffleId)
        // The payload is treated as a JSON string and parsed into RafOnGoingBean. A payload of any
        // other type fails the cast.
        QieBaseEventBus.observe<Any>(this, "DANMU_EVENT_20013") {
            val raff = JSON.parseObject(it as String, RafOnGoingBean::class.java)
            // Keeps the larger count. If 12 is held, an event with hc 9 leaves it at 12, and one
            // with hc 15 raises it to 15.
            mJoinPeople = if (raff.hc > mJoinPeople) {
                raff.hc
            } else {
                mJoinPeople
            }
            tv_join_people.text = String.format(mActivity.getString(R.string.lottery_on_going_join_people), mJoinPeople)
        }
    }

    private fun updateLotteryInfo(winnerBean: LotteryDetailsBean) {
        tv_prize.text = String.format(mActivity.getString(R.string.lottery_winner_prize), winnerBean.prize)
        tv_prize_num.text = String.format(mActivity.getString(R.string.lottery_winner_prize_num), winnerBean.prize_num)
        //参与人数
        mJoinPeople = winnerBean.particpatesCount
        tv_join_people.text = String.format(mActivity.getString(R.string.lottery_on_going_join_people), mJoinPeople)

        count_down_view.visibility = View.VISIBLE
        // Remaining time is worked out from server values only. For example, startTs 1000,
        // interval 300 and nowTime 1200 leave 100 on the timer.
        count_down_view.initTime(winnerBean.startTs + winnerBean.interval - winnerBean.nowTime)
        count_down_view.start()
        // raffleType 1 shows the danmu text as the condition. Every other type is treated as a
        // gift lottery and shows the gift count and name.
        when (winnerBean.raffleType) {
            1 -> {
                tv_title.text = getString(R.string.lottery_type_danmu)
                tv_lottery_info.text = String.format(mActivity.getString(R.string.lottery_winner_condition_text), winnerBean.danmuStr)
            }

            else -> {//礼物抽奖
                tv_title.text = getString(R.string.lottery_type_gift)
                tv_lottery_info.text = String.format(mActivity.getString(R.string.lottery_winner_condition_gift), winnerBean.giftNum, winnerBean.giftName)
            }
        }
    }

    /**
     * Shape of the live event payload. Only hc is read here, and the JSON key lid maps onto id.
     */
    class RafOnGoingBean : Serializable {
        //lid
        @JSONField(name = "lid")
        var id: String? = null
        //参与人数
        var hc = 0
        var rid = 0
    }


    companion object {
        /**
         * Reuses and changes the caller's bundle if one is given, which is where initData expects
         * raffle_id. A null bundle gives no raffle id.
         */
        fun newInstance(bundle: Bundle?, isLandscape: Boolean = false, styleType: Int): LotteryOnGoingDialog {
            val fragment = LotteryOnGoingDialog()
            val args = bundle ?: Bundle()
            args.putBoolean("isLandscape", isLandscape)
            args.putInt("styleType", styleType)
            fragment.arguments = args
            return fragment
        }
    }
}
