/*
 * Runs two egg-reward flows inside a live-room dialog: four online eggs claimed one after another
 * as timers run out, and an egg earned by watching a reward video. Subclasses supply the views and
 * refreshData. onViewCreated reads the arguments, wires clicks and countdowns in initViews, then
 * subscribes to view-model results in initData. Clicking the egg that is currently counting down
 * calls getOnlineReward; the reply moves currentIndex, currentLevel, canReceive and
 * currentCountdownTextView on to the next slot. The video button fetches an ad id and loads the
 * video SDK, while confirm and config replies show the result, send analytics and redraw the video
 * panel.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.kc.openset.ad.reward.OSETRewardVideo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.ad.AdManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.EganRewardBean
import com.tencent.tv.qie.room.common.viewmodel.EggViewModel
import com.tencent.tv.qie.room.model.bean.OnlineRewardBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdBean
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdConfirmBean
import com.tencent.tv.qie.usercenter.user.viewmodel.EggRewardAdModel
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdConfigBean

import tv.douyu.base.util.DialogManager
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.InheritableDialogFragment
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManager

abstract class EggDialog : InheritableDialogFragment() {

    /**
     * Video-egg panel views supplied by the subclass: a hint text, a countdown to the next video
     * egg, and the button that starts the video flow.
     */
    abstract val videoEdanHint: TextView
    abstract val videoEdanTimer: CountDownTextView
    abstract val getEDanBtn: View

    /**
     * Egg slots 1 to 4 hold online-reward config indices 0 to 3; the text views show the countdown
     * or status, and the image views show the reward icon.
     */
    abstract val tvEggView1: CountDownTextView
    abstract val tvEggView2: CountDownTextView
    abstract val tvEggView3: CountDownTextView
    abstract val tvEggView4: CountDownTextView
    abstract val ivEggView1: ImageView
    abstract val ivEggView2: ImageView
    abstract val ivEggView3: ImageView
    abstract val ivEggView4: ImageView
    /**
     * The sign and video egg containers, resized and shown or hidden by updateAdVideoUi.
     */
    abstract val layoutSiginEdan: ConstraintLayout
    abstract val layoutVideoEdan: ConstraintLayout

    /**
     * Index into onlineLevelConfig of the egg now counting down or ready to claim; -1 means no
     * config level matched currentLevel. refreshEggStatus can raise it to 4 once the last egg is
     * claimed.
     */
    private var currentIndex = -1
    /**
     * True once the current egg's countdown has finished, or when the arguments say so;
     * refreshEggStatus clears it after each claim.
     */
    private var canReceive = false
    /**
     * Seconds left on the current egg's countdown as last reported by updateTime; requestEggReward
     * shows it in its "wait" toast.
     */
    private var remainingTime = 0L

    private var roomId = ""
    /**
     * Text view of the slot at currentIndex, set by updateCurrentEggView; it stays null while no
     * config level matches.
     */
    private var currentCountdownTextView: CountDownTextView? = null
    private var eggRewardAdConfigBean: EggRewardAdConfigBean? = null
    private var onlineReward: OnlineRewardBean? = null

    /**
     * Level sent with getOnlineReward; after each successful claim it goes up by one together with
     * currentIndex.
     */
    private var currentLevel = 0
    /**
     * Epoch milliseconds at which the current egg becomes claimable, because initViews subtracts
     * System.currentTimeMillis() from it.
     */
    private var currentCountdown = 0L
    private var roomBean: RoomBean? = null

    /**
     * Both view models are scoped to this fragment and are created on first access in initData.
     */
    private val rewardAdViewModel by lazy { createRewardAdViewModel() }
    private val eggViewModel by lazy { createEggViewModel() }

    /**
     * Loading indicator, built on first use against the activity that QieActivityManager reports
     * as current; each request shows it and the matching result handler dismisses it.
     */
    private val mKPHUD by lazy { createLoadingView() }

    var hasReward = false


    /**
     * Fields are read from the arguments before initViews because initViews depends on
     * onlineReward, currentLevel, canReceive and currentCountdown. requireArguments throws if the
     * dialog was created without arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().let {
            canReceive = it.getBoolean("canReceive")
            currentLevel = it.getInt("currentLevel")
            currentCountdown = it.getLong("currentCountdown")
            // A missing key yields null here, and initViews then sets up no egg slot.
            onlineReward = it.getSerializable("onlineReward") as OnlineRewardBean?

            roomBean = it.getSerializable("roomBean") as RoomBean?
            roomId = roomBean?.roomInfo?.id ?: ""

            initViews()

            if (isAdded) {
                initData()
            }
        }
    }

    /**
     * Each LiveData is observed with this fragment as owner, and its result is routed to the
     * handler of the same flow.
     */
    private fun initData() {
        rewardAdViewModel.rewardAdId.observe(this, androidx.lifecycle.Observer { onRewardAdIdResult(it) })
        rewardAdViewModel.rewardAdConfirmResult.observe(this, androidx.lifecycle.Observer { onRewardAdConfirmResult(it) })
        rewardAdViewModel.rewardAdConfig.observe(this, androidx.lifecycle.Observer { onRewardAdConfigResult(it) })
        eggViewModel.getRewardResp.observe(this, androidx.lifecycle.Observer { onEggRewardResult(it) })
    }

    /**
     * If error is 0 and data.code is 0, the user gets a toast for each non-zero part, for example
     * rewardSilver 5 and rewardExp 0 gives "恭喜领取鹅蛋x5". The code then runs refreshData, advances
     * the slots and posts the event. A non-zero code shows the server message and returns before
     * the state moves.
     */
    private fun onEggRewardResult(it: QieResult<*>?) {
        mKPHUD.dismiss()
        if (it != null && it.error == 0) {
            val data = it.data as EganRewardBean
            if (data.code != 0) {
                ToastUtils.getInstance().toast(data.message)
                return
            } else {
                if (data.rewardSilver != 0 && data.rewardExp != 0) {
                    val message = "恭喜领取鹅蛋x${data.rewardSilver}和经验x${data.rewardExp}"
                    ToastUtils.getInstance().toast(message)
                } else if (data.rewardSilver != 0) {
                    val message = "恭喜领取鹅蛋x${data.rewardSilver}"
                    ToastUtils.getInstance().toast(message)
                } else if (data.rewardExp != 0) {
                    val message = "恭喜领取经验x${data.rewardExp}"
                    ToastUtils.getInstance().toast(message)
                }
                refreshData()
            }

            // Moves the local slot state forward at once, so the next egg's countdown starts
            // without waiting for refreshData.
            refreshEggStatus(it.data as EganRewardBean)

            QieBaseEventBus.post("egg_reward_video_got_reward", it.data)
        } else {
            ToastUtils.getInstance().toast(it?.msg)
        }

    }

    /**
     * Subclasses reload their own data here; it is called after every claim and when the period's
     * video eggs are used up.
     */
    abstract fun refreshData()

    /**
     * Status 2 means the eggs for this time period are gone, so the code shows a toast and
     * refreshes instead of loading an ad. The ad loads only while the app is in the foreground;
     * otherwise nothing happens apart from the indicator being dismissed.
     */
    private fun onRewardAdIdResult(it: QieResult<*>) {
        mKPHUD.dismiss()
        if (it.isOK()) {
            val data = it.data as EggRewardAdBean
            if (data.status == 2) {
                ToastUtils.getInstance().showNewToast("本时段鹅蛋已领完，请等待下一时段")
                refreshData()
                return
            }
            if (SoraApplication.isAppInForeground) {
                initAdSdk(data.androidAppId)
                showEggRewardVideo(data.android)
            }
        } else {
            ToastUtils.getInstance().showNewToast(it.msg)
        }
    }

    /**
     * A successful confirm shows the granted count in a child dialog, reports it to analytics and
     * refreshes; a failed one is ignored without a message.
     */
    private fun onRewardAdConfirmResult(it: QieResult<*>) {
        if (it.isOK()) {
            val data = it.data as EggRewardAdConfirmBean
            val count = data.count
            showEggResultDialog(count)
            uploadSensor(count)

            refreshData()
        }
    }

    /**
     * Keeps the latest config and redraws the video panel and the claimed-egg history from it.
     */
    private fun onRewardAdConfigResult(eggRewardAdConfigBean: EggRewardAdConfigBean) {
        this.eggRewardAdConfigBean = eggRewardAdConfigBean
        updateUi(eggRewardAdConfigBean)
    }

    /**
     * For each config entry whose level equals currentLevel, the code records its index, marks the
     * slots and, if the egg is not yet claimable, starts its countdown. If several entries match,
     * the last one wins.
     */
    private fun initViews() {
        tvEggView1.setOnClickListener {
            handleEgg1Click(it)
        }

        tvEggView2.setOnClickListener {
            handleEgg2Click(it)
        }

        tvEggView3.setOnClickListener {
            handleEgg3Click(it)
        }

        tvEggView4.setOnClickListener {
            handleEgg4Click(it)
        }

        onlineReward?.let {
            val onlineLevelConfigs = it.onlineLevelConfig
            if (null != onlineLevelConfigs) {
                for ((index, bean) in onlineLevelConfigs.withIndex()) {
                    if (bean.level == currentLevel) {
                        currentIndex = index
                        updateCurrentEggView(index)
                        if (!canReceive) {
                            // The value is still milliseconds at this point; it is clamped at 0 so
                            // a past deadline starts a zero countdown, and it becomes seconds at
                            // the call below, for example 90500 ms becomes 90.
                            var seconds = currentCountdown - System.currentTimeMillis()
                            if (seconds < 0) {
                                seconds = 0
                            }

                            currentCountdownTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            currentCountdownTextView?.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_egg_bg_10))
                            currentCountdownTextView?.startCountDownTime(seconds / 1000, 1000)
                            setCountdownListener()
                        }
                    }
                }
            }
        }

        // The timer reports whole seconds, and updateTime multiplies them by 1000 because
        // DateUtils.getCountDownTime takes milliseconds. onFinish restores the same watch-video
        // state as the default branch of updateUi.
        videoEdanTimer.setCountDownTimerListener(object : CountDownTextView.OnCountDownListener {
            override fun updateTime(time: Long) {
                val curSeconds = time * 1000
                videoEdanTimer.text = DateUtils.getCountDownTime(curSeconds)
            }

            override fun onFinish() {
                videoEdanHint.text = context?.getString(R.string.egg_reward_ad_egg_desc)
                videoEdanTimer.visibility = View.GONE
                getEDanBtn.visibility = View.VISIBLE
            }

            override fun updateFormatTime(formatTime: String?) {
            }

        })

        getEDanBtn.setOnClickListener {
            onWatchVideoClick(it)
        }
    }

    /**
     * All four handlers follow one rule: slot k can be claimed only when currentIndex equals k. A
     * lower index asks the user to claim the earlier eggs first, a higher one says the reward is
     * already claimed, and -1 is treated as already claimed.
     */
    private fun handleEgg1Click(view:View){
        if (currentIndex != -1) {
            if (currentIndex == 0) {
                requestEggReward()
            } else if (currentIndex == 1 || currentIndex == 2 || currentIndex == 3) {
                ToastUtils.getInstance().toast("你已领取该奖励")
            }
        } else {
            ToastUtils.getInstance().toast("你已领取该奖励")
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun handleEgg2Click(view:View){
        if (currentIndex != -1) {
            if (currentIndex == 0) {
                ToastUtils.getInstance().toast("请先领取前面的奖励")
            } else if (currentIndex == 1) {
                requestEggReward()
            } else if (currentIndex == 2 || currentIndex == 3) {
                ToastUtils.getInstance().toast("你已领取该奖励")
            }
        } else {
            ToastUtils.getInstance().toast("你已领取该奖励")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun handleEgg3Click(view:View){
        if (currentIndex != -1) {
            if (currentIndex == 0 || currentIndex == 1) {
                ToastUtils.getInstance().toast("请先领取前面的奖励")
            } else if (currentIndex == 2) {
                requestEggReward()
            } else if (currentIndex == 3) {
                ToastUtils.getInstance().toast("你已领取该奖励")
            }
        } else {
            ToastUtils.getInstance().toast("你已领取该奖励")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun handleEgg4Click(view: View){
        if (currentIndex != -1) {
            if (currentIndex == 0 || currentIndex == 1 || currentIndex == 2) {
                ToastUtils.getInstance().toast("请先领取前面的奖励")
            } else if (currentIndex == 3) {
                requestEggReward()
            } else if (currentIndex == 4) {
                ToastUtils.getInstance().toast("你已领取该奖励")
            }
        } else {
            ToastUtils.getInstance().toast("你已领取该奖励")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    /**
     * Requests the ad id, which shows the loading indicator, and logs the click under the video
     * module name.
     */
    private fun onWatchVideoClick(view: View) {
        getEggRewardAdId()
        makeSeneordata("看视频领鹅蛋")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Each panel gets either weight 1 at zero width, filling the space left over, or a fixed half
     * width. For example, if the screen is 1080 px and dip2px returns 88, halfWidth is 496. Only
     * when both panels expand do they get 5.5dp outer margins, and the video panel is hidden
     * whenever the sign panel is not expanded.
     */
    fun updateAdVideoUi(signExpanded: Boolean, videoExpanded: Boolean) {
        // half of the screen width minus the horizontal margins
        val halfWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 29.5f)) / 2
        val signParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        val videoParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (signExpanded) {
            signParams.weight = 1f
        } else {
            signParams.width = halfWidth
        }
        if (videoExpanded) {
            videoParams.weight = 1f
        } else {
            videoParams.width = halfWidth
        }
        if (signExpanded && videoExpanded) {
            signParams.marginStart = ScreenUtil.dip2px(context, 5.5f)
            videoParams.marginEnd = ScreenUtil.dip2px(context, 5.5f)
        }
        layoutSiginEdan.layoutParams = signParams
        layoutVideoEdan.layoutParams = videoParams
        layoutVideoEdan.visibility = if (!signExpanded) View.GONE else View.VISIBLE
    }

    /**
     * Replaces the listener on the current slot, so it must run after each countdown starts on a
     * new slot. The listener stores the remaining seconds, shows the formatted time and marks the
     * egg claimable when the countdown ends.
     */
    private fun setCountdownListener() {
        currentCountdownTextView?.setCountDownTimerListener(object : CountDownTextView.OnCountDownListener {
            override fun updateTime(time: Long) {
                remainingTime = time
            }

            override fun onFinish() {
                canReceive()
            }

            override fun updateFormatTime(formatTime: String?) {
                currentCountdownTextView?.let {
                    it.text = formatTime
                }
            }
        })
    }

    /**
     * 上报鹅蛋获取信息
     */
    fun uploadSensor(count: Int) {
        // A room without a roundId is reported as interval 1.
        val gameName = roomBean?.roomInfo?.gameName?: ""
        val roundId = onlineReward?.roundId ?: "1"
        val timeInterval = roundId.toInt()
        SensorsManager.put("roomID", roomId)//房间号
                .put("anchorType", gameName)//主播分类
                .put("timeInterval", timeInterval)
                .put("eggReward", count)//奖励
                .track("rewardVideoPlay")
    }

    /**
     * 点击事件上传神策
     */
    open fun makeSeneordata(Modelname: String) {
        // The click event reports cateType as anchorType, while uploadSensor reports gameName
        // under the same key. The method is open so subclasses can change it.
        val gameName = roomBean?.roomInfo?.cateType

        SensorsManager.put("anchorType", gameName)//主播分类
                .put("Modelname", Modelname)//模块名称
                .track("Welfarecenter_click")

    }

    private fun createRewardAdViewModel(): EggRewardAdModel =
        ViewModelProviders.of(this).get(EggRewardAdModel::class.java)
    private fun createEggViewModel(): EggViewModel =
        ViewModelProviders.of(this).get(EggViewModel::class.java)

    private fun createLoadingView(): QieCustomLoaingView {
        return QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }



    /**
     * Loads the reward video for the server-given position id and the current user's uid; the
     * listener is given the activity and this dialog.
     */
    private fun showEggRewardVideo(androidId: String) {
        val activity = requireActivity()
        val listener = EggRewardVideoLoadListener(activity, this)
        OSETRewardVideo.getInstance()
                .setContext(activity)
                .setUserId(UserInfoManager.instance.uid)
                .setPosId(androidId)
                .loadAd(listener)
    }

    /**
     * The ad SDK is initialised with the app id from the same server reply before each video load.
     */
    private fun initAdSdk(androidAppId: String?) {
        AdManager.init(SoraApplication.getInstance(), androidAppId)
    }

    /**
     * Shown on childFragmentManager, so the result dialog belongs to this dialog.
     */
    private fun showEggResultDialog(count: Int) {
        val dialog = EggResultDialog.newInstance(count)
        dialog.show(childFragmentManager, "EggResultDialog")
    }

    /**
     * Asks the ad view model to check the given scene, always with the fixed second argument "2".
     */
    fun checkAd(scene_id: String){
        rewardAdViewModel.checkEggRewardAd(scene_id, "2")
    }

    private fun getEggRewardAdId() {
        mKPHUD.show()
        rewardAdViewModel.getEggRewardAdId()
    }

    /**
     * Claims the egg for currentLevel in this room; onEggRewardResult dismisses the indicator.
     */
    private fun getOnlineReward() {
        mKPHUD.show()
        eggViewModel.getOnlineReward(roomId, currentLevel)
    }

    /**
     * Status 1 and status 2 both count down to nextTime, which is epoch seconds since it is
     * compared with currentTimeMillis / 1000; they differ only in the hint. For example, nextTime
     * equal to now + 300 gives a 300 s timer. Any other status shows the watch button instead.
     */
    private fun updateUi(eggRewardAdConfigBean: EggRewardAdConfigBean) {
        val status = eggRewardAdConfigBean.status

        when (status) {
            1 -> {
                videoEdanHint.text = requireContext().let { it.getString(R.string.egg_reward_ad_egg_got) }
                videoEdanTimer.visibility = View.VISIBLE
                val nextTime = eggRewardAdConfigBean.nextTime
                val s = nextTime - System.currentTimeMillis() / 1000
                videoEdanTimer.startCountDownTime(s, 1000)
                getEDanBtn.visibility = View.GONE
            }
            2 -> {
                videoEdanHint.text = requireContext().let { it.getString(R.string.egg_reward_ad_egg_next_time) }
                videoEdanTimer.visibility = View.VISIBLE
                val nextTime = eggRewardAdConfigBean.nextTime
                val s = nextTime - System.currentTimeMillis() / 1000
                videoEdanTimer.startCountDownTime(s, 1000)
                getEDanBtn.visibility = View.GONE
            }
            else -> {
                videoEdanHint.text = requireContext().let { it.getString(R.string.egg_reward_ad_egg_desc) }
                videoEdanTimer.visibility = View.GONE
                getEDanBtn.visibility = View.VISIBLE
            }
        }

        val eggHistories = eggRewardAdConfigBean.eggHistory
        // History entries fill the slots in order as claimed rewards; a size above four matches no
        // branch and leaves the slots unchanged.
        if (null != eggHistories && eggHistories.size > 0) {
            when (eggHistories.size) {
                1 -> {
                    updateEggText(1, tvEggView1, eggHistories[0].egg, eggHistories[0].ex, 0)
                }
                2 -> {
                    updateEggText(1, tvEggView1, eggHistories[0].egg, eggHistories[0].ex, 0)
                    updateEggText(1, tvEggView2, eggHistories[1].egg, eggHistories[1].ex, 1)
                }
                3 -> {
                    updateEggText(1, tvEggView1, eggHistories[0].egg, eggHistories[0].ex, 0)
                    updateEggText(1, tvEggView2, eggHistories[1].egg, eggHistories[1].ex, 1)
                    updateEggText(1, tvEggView3, eggHistories[2].egg, eggHistories[2].ex, 2)
                }
                4 -> {
                    updateEggText(1, tvEggView1, eggHistories[0].egg, eggHistories[0].ex, 0)

                    updateEggText(1, tvEggView2, eggHistories[1].egg, eggHistories[1].ex, 1)

                    updateEggText(1, tvEggView3, eggHistories[2].egg, eggHistories[2].ex, 2)

                    updateEggText(1, tvEggView4, eggHistories[3].egg, eggHistories[3].ex, 3)
                }
            }
        }
    }

    /**
     * Type 1 draws a claimed reward with its amount and icon, type 2 a waiting slot, and type 3 a
     * claimable slot with a yellow background. The egg, exp and index arguments are used only by
     * type 1.
     */
    private fun updateEggText(type: Int, textView: CountDownTextView, egg: Int = 0, exp: Int = 0, index: Int = 0) {
        when (type) {
            1 -> {
                // without eggs the reward is shown as experience
                val isExp = egg == 0
                val hasAwardNum = if (isExp) exp else egg
                textView.text = requireContext().let { String.format(it.getString(R.string.egg_reward_ad_egg), hasAwardNum) }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_egg_bg_10)
                val iconId = if (isExp) R.drawable.icon_egg_exp else R.drawable.icon_egg
                val iconView = getCurrentEggIconView(index)
                iconView?.setImageResource(iconId)
            }
            2 -> {
                textView.text = requireContext().let { it.getString(R.string.egg_reward_ad_egg_wait) }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_egg_bg_10)
            }
            3 -> {
                textView.text = requireContext().let { it.getString(R.string.egg_reward_ad_egg_can_receive) }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_egg_bg_yellow_10)
            }
        }
    }

    /**
     * Maps slot index 0 to 3 to its icon view; any other index returns null and the caller skips
     * the icon.
     */
    private fun getCurrentEggIconView(index: Int): ImageView? {
        when (index) {
            0 -> {
                return ivEggView1
            }
            1 -> {
                return ivEggView2
            }
            2 -> {
                return ivEggView3
            }
            3 -> {
                return ivEggView4
            }
        }

        return null
    }

    /**
     * Points currentCountdownTextView at the slot, shows it as claimable only if canReceive is
     * set, and marks every later slot as waiting. Earlier slots are left alone, so they keep the
     * history drawn by updateUi or refreshEggStatus.
     */
    private fun updateCurrentEggView(index: Int) {
        when (index) {
            0 -> {
                currentCountdownTextView = tvEggView1

                if (canReceive) {
                    updateEggText(3, tvEggView1)
                }

                updateEggText(2, tvEggView2)
                updateEggText(2, tvEggView3)
                updateEggText(2, tvEggView4)
            }
            1 -> {
                currentCountdownTextView = tvEggView2

                if (canReceive) {
                    updateEggText(3, tvEggView2)
                }

                updateEggText(2, tvEggView3)
                updateEggText(2, tvEggView4)
            }
            2 -> {
                currentCountdownTextView = tvEggView3

                if (canReceive) {
                    updateEggText(3, tvEggView3)
                }

                updateEggText(2, tvEggView4)
            }
            3 -> {
                currentCountdownTextView = tvEggView4

                if (canReceive) {
                    updateEggText(3, tvEggView4)
                }
            }
        }
    }

    private fun refreshEggStatus(bean: EganRewardBean) {
        // currentCountdownTextView still refers to the slot just claimed here, before
        // updateCurrentEggView moves it on; this call throws if no slot was ever selected.
        updateEggText(1, currentCountdownTextView!!, bean.rewardSilver, bean.rewardExp, currentIndex)
        currentLevel++
        currentIndex++
        canReceive = false
        // The next countdown runs for the config seconds plus 60, so a config of 600 gives 660.
        // After slot index 3 is claimed, currentIndex becomes 4 and no countdown starts.
        if (currentIndex <= 3) {
            // start counting down to the next egg
            updateCurrentEggView(currentIndex)
            val seconds = onlineReward!!.onlineLevelConfig!![currentIndex].seconds
            currentCountdownTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            currentCountdownTextView?.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_egg_bg_10))
            currentCountdownTextView?.startCountDownTime(seconds + 60, 1000)
            setCountdownListener()
        }
    }

    /**
     * The click is logged before any check. A claimable egg goes to the server only if the user
     * has bound a phone, otherwise the bind dialog appears. A pending egg shows remainingTime
     * formatted by DateUtils.
     */
    private fun requestEggReward() {
        makeSeneordata("观看时长领鹅蛋")
        if (canReceive) {
            if (UserInfoManager.instance.hasBindPhone()) {
                getOnlineReward()
            } else {
                val message = "需要绑定手机"
                DialogManager.getInstance().showBindPhoneDialog(message)
            }
        } else {
            val minSecondsStr = DateUtils.getMinSecondsStr(remainingTime.toString())
            val message = "${minSecondsStr}后才能领取鹅蛋哦"

            ToastUtils.getInstance().toast(message)
        }
    }

    /**
     * Does nothing once the fragment is detached and context is null, so canReceive then stays
     * false.
     */
    private fun canReceive() {
        context?.let {
            canReceive = true
            currentCountdownTextView?.setText(it.getString(R.string.egg_reward_ad_egg_can_receive))
            currentCountdownTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            currentCountdownTextView?.setBackground(ContextCompat.getDrawable(it, R.drawable.shape_egg_bg_yellow_10))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
