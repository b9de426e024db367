/*
 * Shows one lottery's details in a panel and handles the tap on its join button. setData stores
 * the bean in detailsBean, and openLottery then fills in the prize, the award mode, the countdown,
 * the condition rows and the hint text, and wires the join button. The condition helpers and
 * joinLottery read detailsBean with !!, so they depend on setData having run first. joinLottery
 * runs its checks in a fixed order and stops at the first one that fails, showing a toast or
 * dialog; if all pass, it sends a SendJoinLotteryBean through QieDanmuManager.
 */
package com.tencent.tv.qie.room.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.send.SendJoinLotteryBean
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtil
import tv.douyu.control.manager.FollowManager
import tv.douyu.misc.util.Constants
import tv.douyu.portraitlive.customview.CountDownTimerView
import tv.douyu.user.manager.UserInfoManager

/**
 * Every constructor inflates the same layout into this FrameLayout and binds its child views, so
 * the views exist before any setter is called.
 */
class LotteryOpenView : FrameLayout {

    constructor(context: Context) : super(context) {
        val view = View.inflate(context, R.layout.dialog_room_lottery_open , this)
        initViews(view)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = View.inflate(context, R.layout.dialog_room_lottery_open, this)
        initViews(view)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = View.inflate(context, R.layout.dialog_room_lottery_open, this)
        initViews(view)
    }

    private lateinit var lottery_bg: ImageView
    private lateinit var space: Space
    private lateinit var lottery_close: ImageView// 关闭
    private lateinit var tv_gift_num: TextView// 礼物数量
    private lateinit var tv_gift_name: TextView// 礼物名称
    private lateinit var ll_group2: ConstraintLayout
    private lateinit var lottery_countdown: CountDownTimerView// 倒计时
    private lateinit var auto_send: TextView// 自动发奖或主播发奖
    private lateinit var ll_group3: LinearLayout
    private lateinit var lottery_condition: ImageView// 参与条件图标
    private lateinit var tv_condition: TextView// 参与条件
    private lateinit var tv_condition1: TextView// 第一个参与条件
    private lateinit var tv_condition1_complete: TextView// 状态：已达成、未达成
    private lateinit var lottery_condition1: LinearLayout
    private lateinit var tv_condition2: TextView// 第二个参与条件
    private lateinit var tv_condition2_complete: TextView// 状态：已达成、未达成
    private lateinit var lottery_condition2: LinearLayout
    private lateinit var tv_condition_tip: TextView// 中奖概率提示
    private lateinit var lottery_join: ImageView// 参与抽奖按钮

    /**
     * Caches the child views of the inflated layout; reading any lateinit field before this runs
     * throws.
     */
    private fun initViews(view: View) {
        lottery_bg = view.findViewById(R.id.lottery_bg)
        space = view.findViewById(R.id.space)
        lottery_close = view.findViewById(R.id.lottery_close)
        tv_gift_num = view.findViewById(R.id.tv_gift_num)
        tv_gift_name = view.findViewById(R.id.tv_gift_name)
        ll_group2 = view.findViewById(R.id.ll_group2)
        lottery_countdown = view.findViewById(R.id.lottery_countdown)
        auto_send = view.findViewById(R.id.auto_send)
        ll_group3 = view.findViewById(R.id.ll_group3)
        lottery_condition = view.findViewById(R.id.lottery_condition)
        tv_condition = view.findViewById(R.id.tv_condition)
        tv_condition1 = view.findViewById(R.id.tv_condition1)
        tv_condition1_complete = view.findViewById(R.id.tv_condition1_complete)
        lottery_condition1 = view.findViewById(R.id.lottery_condition1)
        tv_condition2 = view.findViewById(R.id.tv_condition2)
        tv_condition2_complete = view.findViewById(R.id.tv_condition2_complete)
        lottery_condition2 = view.findViewById(R.id.lottery_condition2)
        tv_condition_tip = view.findViewById(R.id.tv_condition_tip)
        lottery_join = view.findViewById(R.id.lottery_join)
    }

    /**
     * Holds the last non-null bean passed to setData; the helpers below read it with !!, so they
     * must only run after setData.
     */
    var detailsBean: LotteryDetailsBean? = null// 数据

    /**
     * The close button shows only when a hosting dialog calls this, and a click dismisses that
     * fragment.
     */
    fun setCloseBtn(fragment: DialogFragment) {
        lottery_close.visibility = View.VISIBLE
        lottery_close.setOnClickListener {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Null input is ignored, so the previous data and detailsBean stay on screen.
     */
    fun setData(data: LotteryDetailsBean?) {
        if (data == null)
            return
        detailsBean = data
        openLottery(data)
    }

    @SuppressLint("SetTextI18n")
    private fun openLottery(data: LotteryDetailsBean){
        tv_gift_name.text = data.prize
        // The count suffix appears only for more than one prize: prize_num 3 shows "*3", while 1
        // shows nothing.
        if (data.prize_num > 1) {
            tv_gift_num.text = "*" + data.prize_num
        }else{
            tv_gift_num.text = ""
        }
        // prizeType 1 selects the automatic-award label, and any other value selects the
        // anchor-award label.
        if (data.prizeType==1){
            auto_send.text = "自动发奖"
        }else{
            auto_send.text = "主播发奖"
        }
        // Remaining time is the window end minus now: interval 600, startTs 1000 and nowTime 1300
        // give 300. If nowTime is past the end, the negative value goes to initTime unchanged.
        var interval = data.interval + data.startTs - data.nowTime
        lottery_countdown.initTime(interval)
        lottery_countdown.onResume()
        var isComplete: Boolean
        // targetUser 0 means there is no first condition, so only the danmu or gift row shows,
        // counted out of 1.
        if (data.targetUser==0){
            lottery_condition.setImageResource(R.drawable.lottery_join_condition1)
            lottery_condition2.visibility = View.GONE
            isComplete = setConditionSecond(tv_condition1,tv_condition1_complete)
            tv_condition.text = "参与条件(" + (if (isComplete) 1 else 0) + "/1)"
        }else{
            lottery_condition.setImageResource(R.drawable.lottery_join_condition2)
            lottery_condition2.visibility = View.VISIBLE
            var num = 0// 完成的条件数量
            isComplete = setConditionFirst(tv_condition1,tv_condition1_complete)
            num += if (isComplete) 1 else 0
            isComplete = setConditionSecond(tv_condition2,tv_condition2_complete)
            num += if (isComplete) 1 else 0
            tv_condition.text = "参与条件($num/${2})"
            isComplete = num == 2
        }
        // 设置中奖概率文字提示
        if (data.ruleType == 0) {// 固定概率
            tv_condition_tip.text = "中奖概率与数量无关"
        } else {
            if (data.matchTimes == 0) {
                tv_condition_tip.text = "送礼越多中奖概率越高！"
            } else {
                tv_condition_tip.text = "已送出${data.matchTimes}个，送礼越多中奖概率越高！"
            }
        }
        // 设置参与抽奖按钮展示
        lottery_join.setOnClickListener{
            joinLottery(data,it)
        }
        // Gift raffles (raffleType 2) keep the active listener with a join-again image so more
        // gifts can be sent; other types switch to the joined image and a toast.
        if (isComplete) {	// 条件已全部达成
            if(data.raffleType==2){
                lottery_join.setImageResource(R.drawable.icon_lotttery_join_too)
            }else{
                lottery_join.setImageResource(R.drawable.icon_lotttery_joined)
                lottery_join.setOnClickListener{
                    ToastUtil.getInstance().toast("您已参与")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }else{
            lottery_join.setImageResource(R.drawable.icon_lotttery_join)
        }
    }

    /**
     * Renders the status text for both condition rows; the met color is a fixed ARGB int, and the
     * unmet color comes from a resource.
     */
    private fun setCondition(completeView: TextView, isComplete: Boolean) {
        if (isComplete) {
            completeView.text = "已达成"
            completeView.setTextColor(-12262120)
            return
        }
        completeView.text = "未达成"
        completeView.setTextColor(context.resources.getColor(R.color.guess_gray_999999))
    }

    // 关注、粉丝团、等级条件
    @SuppressLint("SetTextI18n")
    private fun setConditionFirst(conditionView: TextView, completeView: TextView): Boolean {
        // A targetUser other than 1, 2 or 3 leaves the result false and leaves the row text as it
        // was.
        var isComplete = false
        when (detailsBean!!.targetUser) {
            1 -> {
                conditionView.text = "关注主播"
                // Follow status comes from FollowManager for the RoomBean on the event bus; the
                // view's context must be a FragmentActivity for this cast.
                isComplete = FollowManager.getInstance(context as FragmentActivity?,
                    QieBaseEventBus.getData<RoomBean>("PLAYER_CONTROL_29")
                ).followStatus
                setCondition(completeView, isComplete)
            }
            2 -> {
                conditionView.text = "成为主播粉丝团"
                // Uses the first PlayerUserBean in the list on the bus; a null anywhere along the
                // chain counts as not met.
                val playerBean = EventObserver.getAt<PlayerUserBean>(QieBaseEventBus.getData<List<PlayerUserBean>>(
                    "PLAYER_CONTROL_35"), 0)
                isComplete = playerBean?.fansinfo?.user_info?.join_current_group_mark ?: false
                setCondition(completeView, isComplete)
            }
            3 -> {
                conditionView.text = "用户等级≥" + detailsBean!!.targetUserLevel
                // Compares the user's "lv" value with targetUserLevel, and an equal level counts
                // as met.
                isComplete = UserInfoManager.instance.getUserInfoElemInt("lv") >= detailsBean!!.targetUserLevel
                setCondition(completeView, isComplete)
            }
        }
        return isComplete
    }

    // 弹幕或送礼条件
    @SuppressLint("SetTextI18n")
    private fun setConditionSecond(conditionView: TextView, completeView: TextView): Boolean {
        var isComplete = false
        // raffleType 1 is the danmu raffle, which is met when the current uid's id list in
        // Constants.RAF_STATUS contains this raffleId; every other value is treated as a gift
        // raffle.
        if (detailsBean!!.raffleType == 1) {
            conditionView.text = "发送弹幕：" + detailsBean!!.danmuStr
            if (Constants.RAF_STATUS.containsKey(UserInfoManager.instance.uid)) {
                val raffleIds = Constants.RAF_STATUS[UserInfoManager.instance.uid]
                if (raffleIds != null) {
                    isComplete = raffleIds.contains(detailsBean?.raffleId)
                }
            }
            setCondition(completeView, isComplete)
        } else {
            if (detailsBean!!.giftNum > 1) {
                conditionView.text = "赠送礼物“" + detailsBean!!.giftName + "”*" + detailsBean!!.giftNum
            } else {
                conditionView.text = "赠送礼物“" + detailsBean!!.giftName + "”"
            }
            // The gift condition is met once matchTimes reaches giftNum: giftNum 5 with matchTimes
            // 3 is unmet.
            isComplete = detailsBean!!.matchTimes >= detailsBean!!.giftNum
            setCondition(completeView, isComplete)
        }
        return isComplete
    }

    /**
     * Each early return tracks the click before leaving, so every path through this method records
     * the tap once.
     */
    private fun joinLottery(data: LotteryDetailsBean, v: View){
        if (!UserInfoManager.instance.hasLogin()) {// 未登录
            ARouterNavigationManager.instance.login("抽奖")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // A follow attempt does not stop the flow and the remaining checks still run; setData runs
        // again after 2500 ms to refresh the rows and rewire the button.
        if (detailsBean!!.targetUser == 1) {
            val followManager = FollowManager.getInstance(context as FragmentActivity?,
                QieBaseEventBus.getData<RoomBean>("PLAYER_CONTROL_29")
            )
            if (!followManager.followStatus) {
                followManager.followClick()
                postDelayed({
                    setData(detailsBean)// 重新设置数据，刷新页面状态
                }, 2500)
            }
        }
        // This check comes after the follow attempt, so an anchor in their own room is still
        // refused here.
        if (TextUtils.equals(UserInfoManager.instance.uid, detailsBean?.anchorId)) {// 主播不能参与自己房间的抽奖
            ToastUtil.getInstance().toast("主播不能参与自己的抽奖")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Only the level condition blocks the join here; the follow and fans-group conditions are
        // not enforced before sending.
        when (data.targetUser) {
            3 ->// 等级条件
                if (UserInfoManager.instance.getUserInfoElemInt("lv") < detailsBean!!.targetUserLevel) {
                    ToastUtil.getInstance().toast("赠送鹅肝礼物可快速提升等级")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
        }

        // 粉丝团状态
        val playerBean = EventObserver.getAt<PlayerUserBean>(  QieBaseEventBus.getData<List<PlayerUserBean>>(
            "PLAYER_CONTROL_35"), 0)
        val isFans = playerBean?.fansinfo?.user_info?.join_current_group_mark ?: false
        // The balance check runs only when "egan" has data, and the value is parsed with toInt.
        val egan = UserInfoManager.instance.getUserInfoElemS("egan")
        if (StringUtil.hasData(egan)) {
            val userEgan = egan.toInt()// 用户鹅肝余额
            var price = 0// 所需鹅肝
            var error = "赠送失败,鹅肝不足"
            val fansCardGift = QieDanmuManager.fansCardGift
            if (!isFans && detailsBean?.targetUser == 2 && fansCardGift != null) {// 非粉丝团成员需加上真爱卡价格
                error = "非粉丝团成员且余额不足赠送真爱卡"
                price = fansCardGift.price
            }
            // The gift total is added only if the balance covers the fans-card price. For a
            // non-fan with card price 100, giftNum 2 and giftPrice 50: a balance of 150 gives a
            // price of 200 and the shortage message, while a balance of 80 keeps the price at 100
            // and the fans-card message.
            if (detailsBean?.raffleType == 2 && userEgan >= price) {// 送礼抽奖需加上礼物总价
                error = "赠送失败,鹅肝不足"
                price += detailsBean!!.giftNum * detailsBean!!.giftPrice
            }
            if (price > userEgan) {
                PlayerActivity.errorDialogShow(1, 2, error)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }

        // For gift raffles, the gift config is looked up by giftId; if it is missing, the method
        // returns without any message.
        if (detailsBean != null && detailsBean!!.raffleType == 2) {// 判断贵族条件
            val giftBean = QieDanmuManager.giftMap[data.giftId]
            if (giftBean == null) {// 礼物配置不存在
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (!TextUtils.isEmpty(giftBean?.noble_ext)) {
                // noble_ext is a comma list of allowed levels, and the user's noble_level must
                // match one entry exactly: "3,4,5" with level 4 passes.
                val nobleConditions = giftBean?.noble_ext!!.split(",").toTypedArray()
                val nobleInfo = playerBean?.noble_ext
                if (nobleInfo == null) {// 不满足贵族条件
                    ToastUtil.getInstance().toast("贵族${giftBean.noble_name}及以上用户才能赠送哦")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (nobleConditions.indexOf("" + nobleInfo.noble_level) == -1) {// 不满足贵族条件
                    ToastUtil.getInstance().toast("贵族${giftBean.noble_name}及以上用户才能赠送哦")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
            }
        }
        // Sends only when a room bean is on the bus; the payload is the room's showStyle parsed to
        // Int plus the raffleType.
        if (QieBaseEventBus.getData<Any>("PLAYER_CONTROL_29") != null) {
            val roomBean = QieBaseEventBus.getData<RoomBean>("PLAYER_CONTROL_29")
            QieDanmuManager.getInstance(context as FragmentActivity).send(
                SendJoinLotteryBean(
                    roomBean.roomInfo.showStyle.toInt(),
                    detailsBean!!.raffleType
                )
            )
        }
        // Fixed-chance raffles also post 1 on "PLAYER_CONTROL_37" after the send.
        if (data.ruleType == 0) {// 固定概率
            QieBaseEventBus.post("PLAYER_CONTROL_37", 1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
