/*
 * Shows a clickable egg-reward entrance in a live room. It counts down to the next online-time
 * reward level, then switches to a claim state. The layout variant comes from the type attribute
 * (0, 1 or 2). initView inflates that layout and sets a first state from login status, then wires
 * click handling, the display switch, the room view-model observers and the event-bus listeners,
 * in that order. Player user data supplies the level table and the user's progress; from these the
 * current level, the countdown length and mHasEggLevel are derived. A successful claim or a
 * rewarded-video reward advances the level through refreshEggStatus. A weakly held Handler briefly
 * swaps in a rewarded-video entrance icon.
 */
package com.tencent.tv.qie.room.normal.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.EganRewardBean
import com.tencent.tv.qie.room.common.viewmodel.EggViewModel
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.model.bean.EggLevelBean
import com.tencent.tv.qie.room.model.bean.OnlineRewardBean
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.welfare.fragment.WelfareCenterDialog
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * Every lifecycle, dialog and view-model lookup casts the view's context to FragmentActivity or
 * LifecycleOwner. The view must therefore be created with a FragmentActivity context, or initView
 * throws a ClassCastException.
 */
class NewGetEggView : RelativeLayout {

    private var mContext: Context? = null
    private var mRoomBean: RoomBean? = null
    /**
     * Set only by canReceive and canNotReceive, and passed to the welfare dialog so it shows the
     * same claim state.
     */
    private var mCanReceive: Boolean = false//是否可以领取鹅蛋---不能则有倒计时逻辑
    private var mRoomId: String = ""
    /**
     * Overwritten on each countdown tick; showWelfareCenter turns it into an absolute end time.
     */
    private var remainingTime: Long = 0 //剩余时间,单位秒

    private var mCtvEgg: CountDownTextView? = null
    private var mIvEgg: ImageView? = null
    private var mShowEgg = true//当前是否展示
    /**
     * Becomes false when the level table has no entry for the next level. It gates the
     * PLAYER_CONTROL_30 handling and checkEggEndStatus.
     */
    private var mHasEggLevel = true//当前是否还有鹅蛋等级
    private var onlineRewardBean: OnlineRewardBean? = null  // 在线奖励api -> onlineReward

    private var mOnlineLevelConfig: List<EggLevelBean>? = null  //在线等级配置表
    /**
     * Holds the level being worked toward, not the level reached: a userOnlineLevel.level of 2
     * stores 3. refreshEggStatus increments it after each reward.
     */
    private var mCurrentLevel = 0//当前用户等级
    private val mViewModel: EggViewModel by lazy {
        ViewModelProviders.of(mContext as FragmentActivity)
                .get(EggViewModel::class.java)
    }
    /**
     * Created during construction. It holds the view only weakly and is emptied in
     * onDetachedFromWindow.
     */
    private val handler = MyHandler(this)
    /**
     * Selects the layout and per-type behaviour. Only the attribute constructor changes it from 0.
     */
    private var mShowType = 0

    companion object {
        const val HANDLER_WHAT_SHOW_REWARD_AD_ENTRANCE = 1
        const val HANDLER_WHAT_HIDE_REWARD_AD_ENTRANCE = 2
    }


    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        val typedArray = context?.obtainStyledAttributes(set, R.styleable.GetEggVew)
        // Must be read before initView, which branches on mShowType; a missing attribute falls
        // back to 0.
        mShowType = typedArray?.getInt(R.styleable.GetEggVew_type, 0)!!
        typedArray.recycle()
        initView(context)
    }

    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i) {
        initView(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending show/hide messages so no delayed icon swap runs after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initView(mContext: Context?) {
        this.mContext = mContext
        // Until player data arrives, a logged-out user sees the claim state and a logged-in user
        // sees the countdown look with no timer running. A type outside 0–2 inflates nothing, so
        // findView never runs and both child views stay null.
        if (mShowType == 0) {
            LayoutInflater.from(mContext).inflate(R.layout.view_nomal_egg, this)
            findView()
            //判断是否登录
            if (!UserInfoManager.instance.hasLogin()) {
                canReceive()
            } else {
                canNotReceive()
            }
        } else if (mShowType == 1) {
            LayoutInflater.from(mContext).inflate(R.layout.view_landscape_egg, this)
            findView()
            //判断是否登录
            if (!UserInfoManager.instance.hasLogin()) {
                canReceive()
            } else {
                canNotReceive()
            }
        } else if (mShowType == 2) {
            LayoutInflater.from(mContext).inflate(R.layout.view_portrait_get_egg, this)
            findView()
            //判断是否登录
            if (!UserInfoManager.instance.hasLogin()) {
                canReceive()
            } else {
                canNotReceive()
            }
        }

        // Listeners and observers come after inflation because they use mCtvEgg and mIvEgg, which
        // findView has just set.
        initListener()
        initData()
        initViewModel()
        initEvent()
    }

    private fun initEvent() {
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve(
                "PLAYER_CONTROL_29", //播放器事件，房间信息
                "PLAYER_CONTROL_6",
                "PLAYER_CONTROL_30", //播放器事件，展示时显示鹅蛋界面，不展示时隐藏
                "egg_reward_video_got_reward" // 激励视频激励发放事件
            )
            override fun onReceive(event: String, data: Any?) {
                when (event) {
                    "PLAYER_CONTROL_29" -> {
                        // The bean feeds tracking and the welfare dialog. mRoomId is reused to
                        // re-request player data when a claim fails with error 2009.
                        mRoomBean = EventObserver.getAt(data, 0) as RoomBean
                        mRoomId = mRoomBean!!.roomInfo.id
                    }
                    "PLAYER_CONTROL_30" -> {
                        // The payload's first element is a Boolean. True shows the view only if a
                        // next level exists and the switch allows it; false always hides it.
                        if (EventObserver.getAt(data, 0) as Boolean) {
                            if (mHasEggLevel) {
                                setEdanViewVisibility()
                            } else {
                                this@NewGetEggView.visibility = View.GONE
                            }
                        } else {
                            this@NewGetEggView.visibility = View.GONE
                        }
                    }
                    "egg_reward_video_got_reward" -> {
                        val rewardBean = EventObserver.getAt(data, 0) as EganRewardBean
                        // Tracking runs only when at least one amount is non-zero, but the level
                        // always advances.
                        if (rewardBean.rewardSilver != 0 || rewardBean.rewardExp != 0) {
                            sensorsGetEgg(mCurrentLevel.toString(), rewardBean.rewardSilver.toString(),
                                    rewardBean.rewardExp.toString())
                        }
                        refreshEggStatus()
                    }
                }
            }
        })

        //观察显示福利中心事件
        LiveEventBus.get<Any>("event_show_welfare_dialog").observe(context as LifecycleOwner, Observer<Any> {
            // The welfare dialog opens only when Util.isFastClick() returns true.
            if (Util.isFastClick()) {
                showWelfareCenter()
            }
        })
    }

    private fun initData() {
        UserInfoManager.instance.getEdanSwitchStatus(mContext as FragmentActivity) { edanSwitchBean ->
            //edan 开关总控 0 不显示 1 显示
            mShowEgg = edanSwitchBean.edanSwitchOnlineEdan == 1
            setEdanViewVisibility()
        }
    }


    private fun initListener() {
        setOnClickListener {
            if (UserInfoManager.instance.hasLogin()) {
                // Type 2 opens the dialog directly. The other types first post PLAYER_CONTROL_3
                // when the player is in landscape.
                if (mShowType == 2) {
                    showWelfareCenter()
                } else {
                    if (PlayerActivityControl.isLandscape(context)) {
                        QieBaseEventBus.postActivity(mContext as Activity?, "PLAYER_CONTROL_3", null)
                    }
                    showWelfareCenter()
                }
                val anchorType = mRoomBean?.roomInfo?.cateType
                SensorsManager.put("anchorType", anchorType)
                        .put("entranceSource", "领鹅蛋")
                        .track("WelfareCenter")

            } else {
                // Logged-out users are sent to the login screen, unless the activity is already
                // finishing.
                if (mContext != null && !(mContext as Activity).isFinishing) {
                    LoginManagerActivity.jump("福利中心")
                }
            }
        }
        mCtvEgg?.setCountDownTimerListener(object : CountDownTextView.OnCountDownListener {
            override fun onFinish() {
                // When the timer ends, the entrance switches to the claim state.
                canReceive()
            }

            override fun updateTime(time: Long) {
                // Kept so the dialog can show when the next reward unlocks.
                remainingTime = time
            }

            override fun updateFormatTime(time: String?) {
                mCtvEgg?.text = time
            }
        })
    }

    private fun findView() {
        mIvEgg = findViewById(R.id.iv_egg)
        mCtvEgg = findViewById(R.id.ctv_time)
    }

    private fun initViewModel() {
        //数据更新
        ViewModelProviders.of(mContext as FragmentActivity).get(RoomViewModel::class.java).mPlayerUserData.observe(mContext as LifecycleOwner, Observer { result: QieResult<PlayerUserBean>? ->
            if (result != null && result.error == 0 && result.data != null) {
                // Results without onlineReward change nothing; only a failed or empty result hides
                // the view.
                if (result.data?.onlineReward != null) {
                    // api 接口数据
                    val onlineLevelConfig = result.data.onlineReward.onlineLevelConfig
                    onlineRewardBean = result.data.onlineReward
                    // 用户等级信息
                    val userOnlineLevel = result.data.onlineReward.userOnlineLevel
                    mOnlineLevelConfig = onlineLevelConfig
                    setEdanViewVisibility()
                    // Reset first, then set true only if some config entry has level equal to the
                    // user's level plus one.
                    mHasEggLevel = false
                    mCurrentLevel = userOnlineLevel.level + 1
                    for (i in onlineLevelConfig.indices) {
                        if (onlineLevelConfig[i].level == userOnlineLevel.level + 1) {
                            mHasEggLevel = true
                            setEdanViewVisibility()
                            // The reward can be claimed once the seconds already watched reach the
                            // level's requirement.
                            if (onlineLevelConfig[i].seconds <= userOnlineLevel.seconds) {
                                //可领取
                                canReceive()
                            } else {
                                //还要倒计时
                                canNotReceive()
                                // The timer runs for the seconds still missing plus a 60-second
                                // margin, ticking every 1000 ms. For example, a 300 s level with
                                // 120 s already watched starts at 180 + 60 = 240.
                                mCtvEgg?.startCountDownTime(onlineLevelConfig[i].seconds - userOnlineLevel.seconds + 60.toLong(), 1000)
                            }
                            // The portrait type (2) never gets the rewarded-video entrance.
                            if (mShowType != 2) {
                                checkShowEggRewardAdTrance()
                            }
                        }
                    }
                    //防止单房间超过最高等级时隐藏鹅蛋
                    checkEggEndStatus()
                }
            } else {
                // A failed or empty result hides the whole entrance.
                visibility = View.GONE
            }
        })

        //观察鹅蛋奖励领取结果
        mViewModel.getRewardResp.observe(mContext as FragmentActivity, Observer {
            if (it != null && it.error == 0) {
                // A non-zero inner code means the server refused the claim: its message is shown
                // and the level state is left unchanged.
                if (it.data.code != 0) {
                    ToastUtils.getInstance().toast(it.data.message)
                } else {
                    // The toast text depends on which amounts are non-zero; when both are zero, no
                    // toast is shown.
                    if (it.data.rewardSilver != 0 && it.data.rewardExp != 0) {
                        ToastUtils.getInstance().toast("恭喜领取鹅蛋x${it.data.rewardSilver}和经验x${it.data.rewardExp}")
                    } else if (it.data.rewardSilver != 0) {
                        ToastUtils.getInstance().toast("恭喜领取鹅蛋x${it.data.rewardSilver}")
                    } else if (it.data.rewardExp != 0) {
                        ToastUtils.getInstance().toast("恭喜领取经验x${it.data.rewardExp}")
                    }
                    if (it.data.rewardSilver != 0 || it.data.rewardExp != 0) {
                        sensorsGetEgg(mCurrentLevel.toString(), it.data.rewardSilver.toString(), it.data.rewardExp.toString())
                    }
                    refreshEggStatus()
                }
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                //错误码2009时重新请求当前房间的用户数据
                if (it?.error == 2009) {
                    val viewModel = ViewModelProviders.of((mContext as FragmentActivity)).get(RoomViewModel::class.java)
                    // The refreshed data returns through the mPlayerUserData observer above, which
                    // recomputes the level and the countdown.
                    viewModel.playerUserData(mRoomId)
                }
            }
        })
    }

    /**
     * 奖励领取完毕，刷新鹅蛋状态
     */
    private fun refreshEggStatus() {
        //刷新等级
        mCurrentLevel++
        //重新设置倒计时
        mHasEggLevel = false
        // Needs mOnlineLevelConfig set by the player-data observer; before that, the !! throws.
        for (i in mOnlineLevelConfig!!.indices) {
            if (mOnlineLevelConfig!![i].level == mCurrentLevel) {
                mHasEggLevel = true
                setEdanViewVisibility()
                canNotReceive()
                //开启倒计时
                mCtvEgg?.startCountDownTime(mOnlineLevelConfig!![i].seconds + 60.toLong(), 1000)
                break
            }
        }
        //防止单房间超过最高等级时隐藏鹅蛋
        checkEggEndStatus()
    }

    /**
     * 防止单房间超过最高等级时隐藏鹅蛋
     */
    private fun checkEggEndStatus() {
        // Applies only when no next level exists and the type is not portrait. The view stays
        // governed by the switch, the timer text is hidden and the entrance icon is shown.
        if (!mHasEggLevel && mShowType != 2) {
            setEdanViewVisibility()
            mCtvEgg?.visibility = View.GONE
            mIvEgg?.setImageResource(R.drawable.icon_egg_entrance)
        }
    }

    private fun canNotReceive() {
        mCanReceive = false
        // Types 0 and 1 behave identically. Type 2 leaves the text colour alone and instead makes
        // the countdown text visible.
        if (mShowType == 0) {
            mCtvEgg?.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        } else if (mShowType == 1) {
            mCtvEgg?.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        } else if (mShowType == 2) {
            mCtvEgg?.visibility = View.VISIBLE
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        }
    }

    private fun canReceive() {
        mCanReceive = true
        if (mShowType == 0) {
            mCtvEgg?.text = "领取"
            mCtvEgg?.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        } else if (mShowType == 1) {
            mCtvEgg?.text = "领取"
            mCtvEgg?.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        } else if (mShowType == 2) {
            mCtvEgg?.text = "领取"
            mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
        }
    }

    /**
     * 判断是否可以显示激励视频入口
     * 延迟10秒显示，每轮不能多次显示，根据roundId判断
     */
    private fun checkShowEggRewardAdTrance() {
        val lastRoundId = MmkvManager.instance.eggRewardVideoAdRoundId
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateStr = sdf.format(calendar.time)
        // Returns early when the stored value equals today's yyyy-MM-dd date followed by roundId.
        // A null roundId gives the suffix "null".
        if (TextUtils.equals(lastRoundId, dateStr + onlineRewardBean?.roundId)) {
            return
        }
        //延迟显示
        showAdEntranceDelayed()
    }

    private fun showAdEntrance() {
        mCtvEgg?.visibility = View.GONE
        mIvEgg?.setImageResource(R.drawable.icon_egg_entrance)
        // Saves the round id, then schedules the hide message 5000 ms later, so the icon shows for
        // about five seconds.
        MmkvManager.instance.saveEggRewardVideoAdRoundId(onlineRewardBean?.roundId)
        handler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_REWARD_AD_ENTRANCE, 5000)
    }

    private fun hideAdEntrance() {
        // Restores the countdown text and icon whatever the current claim state is.
        mCtvEgg?.visibility = View.VISIBLE
        mIvEgg?.setImageResource(R.drawable.icon_egg_countdown)
    }

    private fun showAdEntranceDelayed() {
        // Fires showAdEntrance after 10 000 ms unless the view detaches first.
        handler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_REWARD_AD_ENTRANCE, 10 * 1000)
    }

    class MyHandler(view: NewGetEggView) : Handler() {
        private val weakReference = WeakReference(view)

        override fun handleMessage(msg: Message) {
            // If the view has already been collected, v is null and the message is ignored.
            val v = weakReference.get()
            when (msg.what) {
                HANDLER_WHAT_SHOW_REWARD_AD_ENTRANCE -> {
                    v?.showAdEntrance()
                }
                HANDLER_WHAT_HIDE_REWARD_AD_ENTRANCE -> {
                    v?.hideAdEntrance()
                }
            }
        }
    }

    private fun setEdanViewVisibility() {
        // Depends only on mShowEgg; callers that care about mHasEggLevel check it before calling.
        val visibility = if (mShowEgg) View.VISIBLE else View.GONE
        this.visibility = visibility
    }

    private fun showWelfareCenter() {
        val dialog =
                WelfareCenterDialog.newInstance(mShowType == 2, mCurrentLevel, onlineRewardBean, mCanReceive, System.currentTimeMillis() + remainingTime * 1000, mRoomBean)
        dialog.show((mContext as FragmentActivity).supportFragmentManager)
    }

    private fun sensorsGetEgg(taskLevel: String, eggNumber: String, expNumber: String) {
        // Room fields come from the last PLAYER_CONTROL_29 bean, so they are null until one
        // arrives.
        SensorsManager.put("room_name", mRoomBean?.roomInfo?.name)
                .put("room_id", mRoomBean?.roomInfo?.id)
                .put("nickName", mRoomBean?.roomInfo?.nick)
                .put("anchor_id", mRoomBean?.roomInfo?.owner_uid)
                .put("task_level", taskLevel)//任务等级
                .put("eggs_number", eggNumber)//获取鹅蛋数量
                .put("exp_number", expNumber)
                .track("ClaimEggs_WatchLive_App")
    }
}
