/*
 * Runs the on-screen PK match panel. It builds the panel from a strategy chosen by controllerType
 * and adds it to parent. It keeps names, seat and waiting icons, the status line, the anchor's
 * round buttons, win icons and the blue/red timers in step with one shared GamePkInfoBean. State
 * arrives three ways: pk-status events from LiveEventBus, PkViewModel responses after the anchor
 * clicks a button, and RTC seat changes through joinUserProcess. Each path writes gamingStatus or
 * joinUserList in that bean and then redraws through updateMachData, updatePlayerMatchData and
 * updateTime. Callers must hand over the bean and room before initView, and call release to detach
 * the panel.
 */
package com.tencent.tv.qie.pk

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evmeto.lib.xdanmuku.bean.PkStatusBean
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor
import com.tencent.tv.qie.live.recorder.landscape.RecordControlWidget
import com.tencent.tv.qie.live.recorder.rtc_live.RtcHelperInterface
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.UserInfo
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.pk.bean.GamePkInfoBean
import com.tencent.tv.qie.pk.bean.GamingStatusBean
import com.tencent.tv.qie.pk.bean.JoinPkUserBean
import com.tencent.tv.qie.pk.controllerstrategy.PkControllerStrategy
import com.tencent.tv.qie.pk.fragment.PkControlDialogFragment
import com.tencent.tv.qie.pk.fragment.PkMatchDetailWebDialog
import com.tencent.tv.qie.pk.fragment.PkWaiverDialogFragment
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.base.util.ToastUtils
import com.tencent.tv.qie.room.model.bean.RoomBean
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.AlertDialogInterface
import tv.douyu.view.dialog.MyAlertDialog

/**
 * Acts as the click listener for every panel button. As a BaseObjectLinkInterface it also takes
 * setData calls that forward orientation changes or release.
 */
class PkControllerHelper(var context: FragmentActivity,
                         var controllerType: Int, var parent: ViewGroup) : View.OnClickListener,
        BaseObjectLinkInterface {


    /**
     * Shared mutable match state that every handler writes before redrawing. joinUserList entry 0
     * is always treated as the blue side and entry 1 as the red side. Most methods read both with
     * get(0) and get(1), so they assume the list holds at least two players.
     */
    var mGamePkInfoBean: GamePkInfoBean? = null
    private var mRoomInfo: RoomBean? = null
    private var mRoomId: String? = null
    /**
     * Read only by the danmu button, which opens its popup only when this layout is a
     * RecordControlWidget.
     */
    private var mControlLayout: ViewGroup? = null
    /**
     * When this is non-null the panel is on the pushing side. showOrHideWaitingByUid,
     * initPlayerInfo and checkShowWaiting then skip their waiting-icon logic, and the camera,
     * close and game-finish paths act on this processor.
     */
    var mPushStreamingLiveProcessor: PushStreamingLiveProcessor? = null

    /**
     * Built lazily on first use. It is shown just before endMatch is requested, and the
     * endMatchResp observer dismisses it on both success and error.
     */
    val mKPHUD by lazy {
        KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
    }
    /**
     * Scoped to the activity, so the observers registered in initAnchorProcessResp live for the
     * activity's lifecycle. Its responses feed the status updates.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(context).get(PkViewModel::class.java)
    }


    /**
     * Chosen once from controllerType. It supplies the panel layout, runs its own setup on each
     * new root view, and decides how orientation changes are handled.
     */
    var pkControllerStrategy = PkControllerStrategy().create(controllerType)
    /**
     * Created during construction. Handler() binds to the calling thread's Looper, so this helper
     * must be built on a thread that has one.
     */
    var pkHandler = PkHandler(this)
    private var ivDanmu: ImageView? = null
    private var ivCamera: ImageView? = null
    private var ivMore: ImageView? = null
    private var ivClose: ImageView? = null
    private var tvMatchUmpire: TextView? = null
    private var ivMatchUmpire: SimpleDraweeView? = null
    private var tvOnline: TextView? = null
    private var tvTimeBlue: CountDownTextView? = null
    private var tvTimeRed: CountDownTextView? = null
    private var tvPlayerBlue: TextView? = null
    private var tvPlayerBlueHalf: TextView? = null
    private var tvPlayerRed: TextView? = null
    private var tvPlayerRedHalf: TextView? = null
    var llPlayerBlue: LinearLayout? = null
    var llPlayerRed: LinearLayout? = null
    var llWaiting: LinearLayout? = null
    private var llMatchResult: LinearLayout? = null
    var ivWaitingBlue: ImageView? = null
    var ivWaitingRed: ImageView? = null
    private var ivMatchResultBlue: ImageView? = null
    private var ivMatchResultRed: ImageView? = null
    var tvMatchState: TextView? = null
    private var tvMatchDetail: TextView? = null
    private var tvMatchGroupCurrent: TextView? = null
    private var tvMatchGroupState: TextView? = null
    private var tvMatchGroupNext: TextView? = null
    var tvNetSpeedPK: TextView? = null
    /**
     * Holds the last cancel flag passed to updateTime: true means the timers were stopped. The
     * close action in the "more" dialog reads it to choose which RecorderControlEvent code to
     * post.
     */
    private var isCancleTime: Boolean = false
    /**
     * Guards initEvent. initLayout runs again on every orientation change, and without this flag
     * each run would add another pair of LiveEventBus observers and handle every event more than
     * once.
     */
    private var isEventRegistered: Boolean = false
    /**
     * Assigned in initLayout. Calling release, onConfigChange or setData(3) before initView would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    companion object {
        /**
         * These are the subType values of PkStatusBean handled in initEvent. Any other subType
         * falls through the when and is ignored.
         */
        const val PK_STATUS_PLAYER_JOIN = 1//选手入场
        const val PK_STATUS_GAME_START = 2//一轮开始
        const val PK_STATUS_GAME_END = 3//一轮结束
        const val PK_STATUS_UPDATE_SCORE = 4//运营更新分数
        const val PK_STATUS_UPDATE_WIN_STATE = 5//运营更新胜负
        const val PK_STATUS_GAME_FINISH = 6//整场pk结束
        const val PK_STATUS_TAKE_TURN_PLAYER_START = 7//轮播pk某个选手开始
        const val PK_STATUS_TAKE_TURN_PLAYER_END = 8//轮播pk某个选手结束
        const val PK_STATUS_TAKE_TURN_UPDATE_SCORE = 9//轮播pk运营更新分数
        const val PK_STATUS_NEXT_GROUP = 10//主持人点击下一组
        const val PK_STATUS_PLAYER_LEAVE = 11//选手离开
    }

    /**
     * Setup for the pushing side. It must run before initView, because setWaitingUserStatus inside
     * initView needs the processor to register the RTC callback.
     */
    fun setPushStreamingProcessor(mPushStreamingLiveProcessor: PushStreamingLiveProcessor, gamePkInfoBean: GamePkInfoBean?, roomInfo: RoomBean?, controlLayout: ViewGroup?) {
        this.mPushStreamingLiveProcessor = mPushStreamingLiveProcessor
        mGamePkInfoBean = gamePkInfoBean
        mRoomInfo = roomInfo
        mControlLayout = controlLayout
    }

    /**
     * Setup for the side without a processor. mPushStreamingLiveProcessor stays as it was, so the
     * waiting-icon logic stays active.
     */
    fun setGameAndRoomInfo(gamePkInfoBean: GamePkInfoBean?, roomInfo: RoomBean?) {
        mGamePkInfoBean = gamePkInfoBean
        mRoomInfo = roomInfo
    }

    fun setRoomId(roomId: String) {
        mRoomId = roomId
    }

    /**
     * Builds and attaches the panel, then draws it once from the current bean. initLayout must
     * come first because every later step writes into the views it binds.
     */
    fun initView() {
        initLayout()
        //        初始化麦位用户信息
        setWaitingUserStatus()

        // The online count comes from the room info given at setup. Later changes arrive through
        // the event_refresh_online_people event.
        if (mRoomInfo?.roomInfo?.online != null) {
            setOnlineNum(mRoomInfo?.roomInfo?.online!!)
        }

        if (mGamePkInfoBean != null) {
            if (mGamePkInfoBean?.pkRules != null) {
                // flowType 2 plays one player at a time. When the round is started (1) or ended
                // (2), the stored status is replaced by uidStatus, the status of the current
                // player. Example: currentStatus 2 with uidStatus 0 is drawn as "not started" for
                // that player.
                if (mGamePkInfoBean?.pkRules?.flowType == 2) {
                    //已开始或已结束时，状态取uid状态
                    val currentStatus = mGamePkInfoBean?.gamingStatus?.currentStatus
                    val uidStatus = mGamePkInfoBean?.gamingStatus?.uidStatus
                    if (currentStatus == 1 || currentStatus == 2) {
                        mGamePkInfoBean?.gamingStatus?.currentStatus = uidStatus
                    }
                }
            }
            // Redraws in a fixed order: header, button observers, anchor, seat icons, status line,
            // player blocks, then names. Note that updatePlayerName also rewrites the joinUserList
            // names from groupList.
            updateMachData()
            initAnchorProcessResp()
            initAnchorInfo()
            initPlayerInfo()
            updatePlayerMatchData()
            initUserInfoView()
            updatePlayerName()

            // Both sides count as seated only when joinUserList entries 0 and 1 both have status
            // 1.
            var isUserInSeat = if (mGamePkInfoBean?.joinUserList?.get(0)?.status == 1 && mGamePkInfoBean?.joinUserList?.get(1)?.status == 1) true else false//双方选手是否已入座
            // The win icons are restored only when the round has ended and both players are
            // seated. winStatus must then be non-null because of the !!.
            val isGameStart = if (mGamePkInfoBean?.gamingStatus?.currentStatus == 2 && isUserInSeat) true else false//本局已结束且双方已入座
            if (isGameStart) {
                val winstatus = mGamePkInfoBean?.gamingStatus?.winStatus
                showMatchResult(winstatus!!)
            }

            val currentStatus = mGamePkInfoBean?.gamingStatus?.currentStatus//0表示未开始，1表示开始
            // For status 1, this calls updateTime(false, true): the timers keep running and the
            // remaining time is cut by the time the server says has passed. For status 2 (or any
            // other non-zero value) the cancel flag is true and both timers stop.
            if (currentStatus != 0) {
                updateTime(currentStatus != 1, true)
            } else {
                // The round has not started. If both players are seated, updateTime(true, false)
                // shows the full duration as fixed text; otherwise both timers show 00:00.
                if (isUserInSeat) {
                    //选手状态入座
                    updateTime(true, false)
                } else {
                    tvTimeBlue?.text = "00:00"
                    tvTimeRed?.text = "00:00"
                }
            }
        }
    }

    /**
     * Each call asks the strategy for a root view, binds every field to it and adds it to parent.
     * onConfigChange calls it again, so the fields always point at the newest view.
     */
    private fun initLayout() {
        rootView = getControllerView()
        llMatchResult = rootView.findViewById(R.id.ll_match_result)
        llPlayerBlue = rootView.findViewById(R.id.ll_player_blue)
        llPlayerRed = rootView.findViewById(R.id.ll_player_red)
        ivMatchResultBlue = rootView.findViewById(R.id.iv_match_result_blue)
        ivMatchResultRed = rootView.findViewById(R.id.iv_match_result_red)
        ivMatchUmpire = rootView.findViewById(R.id.iv_match_umpire)
        ivDanmu = rootView.findViewById(R.id.iv_danmu)
        ivCamera = rootView.findViewById(R.id.iv_camera)
        ivMore = rootView.findViewById(R.id.iv_more)
        ivClose = rootView.findViewById(R.id.iv_close)
        llWaiting = rootView.findViewById(R.id.ll_waiting)
        ivWaitingBlue = rootView.findViewById(R.id.iv_waiting_blue)
        ivWaitingRed = rootView.findViewById(R.id.iv_waiting_red)
        tvMatchUmpire = rootView.findViewById(R.id.tv_match_umpire)
        tvPlayerBlue = rootView.findViewById(R.id.tv_player_blue)
        tvPlayerBlueHalf = rootView.findViewById(R.id.tv_player_blue_half)
        tvTimeBlue = rootView.findViewById(R.id.tv_time_blue)
        tvPlayerRed = rootView.findViewById(R.id.tv_player_red)
        tvPlayerRedHalf = rootView.findViewById(R.id.tv_player_red_half)
        tvTimeRed = rootView.findViewById(R.id.tv_time_red)
        tvMatchState = rootView.findViewById(R.id.tv_match_state)
        tvMatchDetail = rootView.findViewById(R.id.tv_match_detail)
        tvMatchGroupCurrent = rootView.findViewById(R.id.tv_match_group_current)
        tvMatchGroupState = rootView.findViewById(R.id.tv_match_group_state)
        tvMatchGroupNext = rootView.findViewById(R.id.tv_match_group_next)
        tvOnline = rootView.findViewById(R.id.tv_online)
        tvNetSpeedPK = rootView.findViewById(R.id.tv_net_speed_pk)

        // Resets the defaults on each new view: the next-group button and the win icons stay
        // hidden until later state shows them.
        tvMatchGroupNext?.visibility = View.GONE // 下一组按钮
        llMatchResult?.visibility = View.GONE   // 胜负图标
        tvMatchDetail?.visibility = View.VISIBLE // 比赛详情按钮
        initListener()
        initEvent()
        // The strategy runs its own setup on the view before it is attached.
        pkControllerStrategy.initView(rootView)
        parent?.addView(rootView)
    }

    /**
     * Registers one observer per ViewModel request. For start/end responses, the state button that
     * onClick disabled is made clickable again. On error 0 the local currentStatus is set and the
     * header redrawn; on any other code the server message is shown as a toast.
     */
    private fun initAnchorProcessResp() {
        mViewModel.startCurrentRoundResp.observe(context, Observer {
            //开始轮次
            tvMatchGroupState?.isClickable = true
            // The status is set locally from the response, and the header is redrawn with it right
            // away.
            if (it?.error == 0) {
                mGamePkInfoBean?.gamingStatus?.currentStatus = 1//0 表示状态为未开始，1表示状态为开始
                updateMachData()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
            }
        })
        mViewModel.endCurrentMatchResp.observe(context, Observer {
            //结束轮次
            tvMatchGroupState?.isClickable = true
            if (it?.error == 0) {
                mGamePkInfoBean?.gamingStatus?.currentStatus = 2//0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                updateMachData()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
            }
        })
        mViewModel.startCurrentPeopleResp.observe(context, Observer {
            //开始轮次
            tvMatchGroupState?.isClickable = true
            if (it?.error == 0) {
                mGamePkInfoBean?.gamingStatus?.currentStatus = 1//0 表示状态为未开始，1表示状态为开始
                updateMachData()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
            }
        })
        mViewModel.endCurrentPeopleResp.observe(context, Observer {
            //结束轮次
            tvMatchGroupState?.isClickable = true
            if (it?.error == 0) {
                mGamePkInfoBean?.gamingStatus?.currentStatus = 2//0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                updateMachData()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
            }
        })
        // Ending the whole match hides the panel and posts RecorderControlEvent(2) on the default
        // EventBus. The HUD shown before endMatch is dismissed on both outcomes.
        mViewModel.endMatchResp.observe(context, Observer {
            //结束整场pk
            if (it?.error == 0) {
                mKPHUD?.dismiss()
                rootView.visibility = View.GONE
                EventBus.getDefault().post(
                        RecorderControlEvent(2)
                )
            } else {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
                mKPHUD?.dismiss()
            }
        })
        // Moving to the next group resets status to 0. updatePlayerName then copies the new
        // group's host and guest names into the players before the header and seat icons are
        // redrawn.
        mViewModel.nextGroupResp.observe(context, Observer {
            //主持人点击下一组
            if (it?.error == 0) {
                mGamePkInfoBean?.gamingStatus?.currentStatus = 0//0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                updatePlayerName()
                updateMachData()
                initPlayerInfo()
            } else {
                showLog("" + it?.msg)
                ToastUtils.getInstance().toast(it?.msg)
                // If the next-group request fails, the button is hidden.
                tvMatchGroupNext?.visibility = View.GONE//隐藏下一组入口
            }
        })
        // The leave response only shows a toast when it fails; success changes nothing here.
        mViewModel.userLeaveResp.observe(context, Observer {
            //选手离开
            if (it?.error != 0) {
                ToastUtils.getInstance().toast(it?.msg)
                showLog("" + it?.msg)
            }
        })
    }


    /**
     * Subscribes to the pk-status and online-count events. They are tied to the activity's
     * lifecycle, and the flag makes repeated calls no-ops.
     */
    private fun initEvent() {
        if (isEventRegistered) {
            return
        }
        isEventRegistered = true
        // Each case writes the event's group, round, status and uid into the shared gamingStatus,
        // then redraws the header, status line, win icons and timers.
        LiveEventBus.get("event_pk_status_change", PkStatusBean::class.java).observe(context, Observer {
            when (it?.subType) {
                PK_STATUS_PLAYER_JOIN -> {
                    //选手入场
                    showLog("选手入场")
                    // On the pushing side this call does nothing, because the processor is set.
                    showOrHideWaitingByUid(it?.joinUid, false)
                    // The !! requires a non-null joinUserList and a non-null uid on every entry.
                    // Each entry whose uid equals joinUid is marked as seated.
                    for (bean in mGamePkInfoBean?.joinUserList!!) {
                        val uidStatus = bean?.uid!!.equals(it?.joinUid)
                        if (uidStatus) {
                            bean?.status = 1
                        }
                    }
                    updatePlayerMatchData()
                    initPlayerInfo()
                    // When the second player sits down before the round starts, the timers switch
                    // from 00:00 to the full duration as fixed text.
                    val isBothInSeat = if (mGamePkInfoBean?.joinUserList?.get(0)?.status == 1 && mGamePkInfoBean?.joinUserList?.get(1)?.status == 1) true else false
                    if (isBothInSeat) {
                        if (mGamePkInfoBean?.gamingStatus?.currentStatus == 0) {
                            updateTime(true, false)
                        }
                    }
                }
                // A round starts. group and round must be non-null. Clearing winStatus to -1 hides
                // the old result. updateTime(false, false) starts the timers from the full
                // duration, because elapsed time is only counted at initView.
                PK_STATUS_GAME_START -> {
                    //每局开始
                    showLog("每局开始 it.group == " + it?.group + "  it.round  " + it?.round)
                    mGamePkInfoBean?.gamingStatus?.currentGroup = it?.group!!
                    mGamePkInfoBean?.gamingStatus?.currentRound = it?.round!!
                    mGamePkInfoBean?.gamingStatus?.currentStatus = 1//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                    mGamePkInfoBean?.gamingStatus?.winStatus = -1//-1 无结果，1队1胜利，2表示平局，3表示队2胜利
                    hideMatchResult()
                    updatePlayerMatchData()
                    updateMachData()
                    updateTime(false, false)
                }
                // A round ends. Status 2 greys out the state button, and updateTime(true, false)
                // stops both timers.
                PK_STATUS_GAME_END -> {
                    //每局结束
                    showLog("每局结束")
                    mGamePkInfoBean?.gamingStatus?.currentGroup = it.group
                    mGamePkInfoBean?.gamingStatus?.currentRound = it.round
                    mGamePkInfoBean?.gamingStatus?.winStatus = -1//-1 无结果，1队1胜利，2表示平局，3表示队2胜利
                    mGamePkInfoBean?.gamingStatus?.currentStatus = 2//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
                    hideMatchResult()
                    updateMachData()
                    updatePlayerMatchData()
                    updateTime(true, false)

                }
                // A score change from operations sets the round back to not started (0). The
                // timers go back to the full duration as fixed text.
                PK_STATUS_UPDATE_SCORE -> {
                    //运营更新比分
                    showLog("运营更新比分 it.group == " + it.group + "  it.round  " + it.round)
                    mGamePkInfoBean?.gamingStatus?.currentGroup = it.group
                    mGamePkInfoBean?.gamingStatus?.currentRound = it.round
                    mGamePkInfoBean?.gamingStatus?.currentStatus = 0//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
                    hideMatchResult()
                    updateMachData()
                    updatePlayerMatchData()
                    updateTime(true, false)
                }
                // Only winStatus changes here. updateNextGroupStatus then shows the anchor's
                // next-group button if this was the last round of a group that is not the last
                // one.
                PK_STATUS_UPDATE_WIN_STATE -> {
                    //运营更新胜负
                    showLog("运营更新胜负")
                    showMatchResult(it?.winStatus!!)
                    val mGamingStatus = mGamePkInfoBean?.gamingStatus
                    mGamingStatus?.winStatus = it.winStatus
                    updateNextGroupStatus(mGamingStatus?.currentGroup, mGamingStatus?.currentRound)
                }
                // If the current user is one of the joined players, pushing stops and the activity
                // finishes. Every other viewer just hides the win icons.
                PK_STATUS_GAME_FINISH -> {
                    //整场pk结束
                    showLog("整场pk结束")
                    for (bean in mGamePkInfoBean?.joinUserList!!) {
                        if (bean?.uid!!.equals(UserInfoManger.getInstance().uid) && context != null) {
                            mPushStreamingLiveProcessor?.stopPushStreaming()
                            context.finish()
                        }
                    }
                    hideMatchResult()

                }
                // Same as GAME_START, but it also records which player's turn it is (uid). That
                // uid decides the blue/red label and which single timer runs in updateTime.
                PK_STATUS_TAKE_TURN_PLAYER_START -> {
                    //轮播pk某个选手开始
                    showLog("轮播pk某个选手开始")
                    val mGamingStatus = mGamePkInfoBean?.gamingStatus
                    mGamingStatus?.currentGroup = it.group
                    mGamingStatus?.currentRound = it.round
                    mGamingStatus?.uid = it?.uid
                    mGamingStatus?.currentStatus = 1//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                    mGamingStatus?.winStatus = -1//-1 无结果，1队1胜利，2表示平局，3表示队2胜利
                    hideMatchResult()
                    updateMachData()
                    updatePlayerMatchData()
                    updateTime(false, false)
                }
                // The turn of the player in uid ends. Status 2 greys the state button and the
                // timers stop.
                PK_STATUS_TAKE_TURN_PLAYER_END -> {
                    //轮播pk某个选手结束
                    showLog("轮播pk某个选手结束")
                    val mGamingStatus = mGamePkInfoBean?.gamingStatus
                    mGamingStatus?.currentGroup = it.group
                    mGamingStatus?.currentRound = it.round
                    mGamingStatus?.uid = it?.uid
                    mGamingStatus?.currentStatus = 2//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
                    mGamingStatus?.winStatus = -1//-1 无结果，1队1胜利，2表示平局，3表示队2胜利
                    hideMatchResult()
                    updatePlayerMatchData()
                    updateMachData()
                    updateTime(true, false)
                }
                // A score change during turn-based play: uid is updated and the turn is reset to
                // not started.
                PK_STATUS_TAKE_TURN_UPDATE_SCORE -> {
                    //轮播pk运营更新比分
                    showLog("轮播pk运营更新比分 it.group == " + it.group + "  it.round  " + it.round)
                    val mGamingStatus = mGamePkInfoBean?.gamingStatus
                    mGamingStatus?.currentGroup = it.group
                    mGamingStatus?.currentRound = it.round
                    mGamingStatus?.uid = it.uid
                    mGamingStatus?.currentStatus = 0//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
                    hideMatchResult()
                    updatePlayerMatchData()
                    updateMachData()
                    updateTime(true, false)
                }
                // A new group starts with blue's turn, because uid is set to joinUserList entry 0.
                // Names are reloaded from groupList for the new group before the seat icons are
                // redrawn.
                PK_STATUS_NEXT_GROUP -> {
                    //主持人点击下一组
                    showLog("主持人点击下一组 it.group == " + it.group + "  it.round  " + it.round)
                    val mGamingStatus = mGamePkInfoBean?.gamingStatus
                    mGamingStatus?.currentGroup = it.group
                    mGamingStatus?.currentRound = it.round
                    mGamingStatus?.currentStatus = 0//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
                    mGamingStatus?.uid = mGamePkInfoBean?.joinUserList?.get(0)?.uid

                    updatePlayerName()
                    updateMachData()
                    initPlayerInfo()
                    updatePlayerMatchData()
                    tvMatchGroupNext?.visibility = View.GONE
                    hideMatchResult()
                    updateTime(true, false)

                }
                // The player who left goes back to a waiting icon. On the pushing side this call
                // does nothing.
                PK_STATUS_PLAYER_LEAVE -> {
                    //选手离开
                    showLog("选手离开")
                    showOrHideWaitingByUid(it.leaveUid, true)
                }
            }
        })
        // The online count arrives as a string. setOnlineNum formats it, and the !! requires a
        // non-null payload.
        LiveEventBus.get("event_refresh_online_people", String::class.java).observe(context, Observer {
            setOnlineNum(it!!)
        })
    }

    private fun showLog(msg: String) {
        // Every trace in this class goes through this one error-level log tag.
        Log.e("yd", "msg == " + msg)
    }

    /*主播显示操作按钮*/
    internal fun updateOpretionButView(isVisible: Int) {
        // Only the account whose uid equals anchorUid sees the group and state buttons. For
        // everyone else this method does nothing.
        if (UserInfoManger.getInstance().uid == mGamePkInfoBean?.anchorInfo?.anchorUid) {
            tvMatchGroupCurrent?.visibility = isVisible
            tvMatchGroupState?.visibility = isVisible
            // The value 0 is View.VISIBLE, so each time the buttons are shown the next-group
            // button is checked again.
            if (isVisible == 0) {
                val mGamingStatus = mGamePkInfoBean?.gamingStatus
                updateNextGroupStatus(mGamingStatus?.currentGroup, mGamingStatus?.currentRound)
            }
        }
    }

    /**
     * Sets which player blocks and anchor buttons are visible, based on which of the two
     * joinUserList entries are seated.
     */
    private fun initUserInfoView() {
        val mGamingStatus = mGamePkInfoBean?.gamingStatus
        val joinUserList = mGamePkInfoBean?.joinUserList
        //选手是否入场
        val isUserInSeat = (joinUserList != null && joinUserList[0] != null && joinUserList[0]?.status == 1 && joinUserList[1] != null && joinUserList[1]?.status == 1)
        if (isUserInSeat) {
            updatePlayerInfoView(View.VISIBLE, View.VISIBLE)
            updateOpretionButView(View.VISIBLE)
            updateNextGroupStatus(mGamingStatus?.currentGroup, mGamingStatus?.currentRound)
        } else {
            updatePlayerInfoView(View.INVISIBLE, View.INVISIBLE)
            // When only one side is seated, the matching call below replaces the all-hidden state.
            // Example: entry 0 seated and entry 1 not gives blue VISIBLE and red INVISIBLE.
            if (joinUserList != null && joinUserList[0] != null && joinUserList[0]?.status == 1) {
                updatePlayerInfoView(View.VISIBLE, View.INVISIBLE)
            }
            if (joinUserList != null && joinUserList[1] != null && joinUserList[1]?.status == 1) {
                updatePlayerInfoView(View.INVISIBLE, View.VISIBLE)
            }
            // The anchor's round buttons stay hidden until both players are seated.
            updateOpretionButView(View.GONE)
        }
    }

    internal fun updatePlayerInfoView(isBlueVisibility: Int, isRedVisibility: Int) {
        llPlayerBlue?.visibility = isBlueVisibility
        llPlayerRed?.visibility = isRedVisibility
    }

    /*更新比赛组、轮*/
    private fun updateMachData() {
        // Reads the current status and flow type, and redraws the group label and state button
        // from them.
        val currentStatus = mGamePkInfoBean?.gamingStatus?.currentStatus;
        val flowType = mGamePkInfoBean?.pkRules?.flowType
        updateMatchGroupRoundData(flowType, currentStatus)

    }

    /**
     * Writes the "group N >" label and the state button's text, background and clickability. The
     * button text names the next action the anchor can take.
     */
    private fun updateMatchGroupRoundData(flowType: Int?, currentStatus: Int?) {
        val mGamingStatus = mGamePkInfoBean?.gamingStatus
        val joinUserList = mGamePkInfoBean?.joinUserList
        var firstInSeatId = joinUserList?.get(0)?.uid
        val uid = mGamingStatus?.uid
        // The side label is blue when uid is "0" or equals joinUserList entry 0's uid, and red for
        // any other uid. gamingStatus.uid must be non-null because of the !!.
        val uidStr = if (uid!! == "0") "蓝方" else if (firstInSeatId == mGamingStatus?.uid) "蓝方" else "红方"
        tvMatchGroupCurrent?.text = "第" + mGamingStatus!!.currentGroup + "组 >"
        // The translucent, clickable look is reset before the when, so only status 2 ends up grey
        // and not clickable.
        tvMatchGroupState?.setBackgroundResource(R.drawable.shape_bg_pk_controller_match_translucent)
        tvMatchGroupState?.isClickable = true
        val currentRound = mGamingStatus!!.currentRound
        // In flowType 1 both sides play at once. Status 0 offers to start the round, status 1
        // offers to end it, and status 2 shows it ended and disables the button. Any other
        // flowType leaves the text unchanged.
        when (flowType) {
            1 -> {
                when (currentStatus) { //0 表示状态为未开始，1表示状态为开始，2表示状态为结束
                    0 -> tvMatchGroupState?.text = "第" + currentRound + "局开始"
                    1 -> tvMatchGroupState?.text = "第" + currentRound + "局结束"
                    2 -> {
                        tvMatchGroupState?.text = "第" + currentRound + "局结束"
                        tvMatchGroupState?.setBackgroundResource(R.drawable.shape_bg_pk_controller_match_gray)
                        tvMatchGroupState?.isClickable = false
                    }
                }
            }
            // In flowType 2 the text also names the side whose turn it is. Example: round 3,
            // status 1, red's uid gives "第3局红方结束".
            2 -> {
                when (currentStatus) {
                    0 -> tvMatchGroupState?.text = "第" + currentRound + "局" + uidStr + "开始"
                    1 -> tvMatchGroupState?.text = "第" + currentRound + "局" + uidStr + "结束"
                    2 -> {
                        tvMatchGroupState?.text = "第" + currentRound + "局" + uidStr + "结束"
                        tvMatchGroupState?.setBackgroundResource(R.drawable.shape_bg_pk_controller_match_gray)
                        tvMatchGroupState?.isClickable = false
                    }
                }
            }
        }
    }

    /*更新比赛回合*/
    private fun updatePlayerMatchData() {
        // Sets the status line from seat state and round status. When the round has ended, it also
        // shows the win icons.
        val mGamingStatus = mGamePkInfoBean?.gamingStatus
        //是否就位
        val playerStatus1 = mGamePkInfoBean?.joinUserList?.get(0)?.status
        val playerStatus2 = mGamePkInfoBean?.joinUserList?.get(1)?.status
        val currentStatus = mGamingStatus?.currentStatus
        val flowType = mGamePkInfoBean?.pkRules?.flowType
        // With both players seated, status 0 reads as "preparing" (worded differently for flowType
        // 1), 1 as running, 2 as ended, and anything else as waiting for players.
        if (playerStatus1 == 1 && playerStatus2 == 1) {
            //双方选手就位
            val matchState =
                    when (currentStatus) {
                        0 -> if (flowType == 1) "选手准备中" else "准备中" //比赛还没开始
                        1 -> "进行中" //比赛中
                        2 -> "已结束"//该局比赛已结束
                        else -> "等待选手入场"
                    }
            updateMatchStatusDes(flowType, mGamingStatus, matchState)
            if (mGamingStatus != null) {
                val winstatus = mGamingStatus.winStatus
                // 本局是否已结束，已结束才显示胜负
                val isGameEnd = if (mGamingStatus?.currentStatus == 2) true else false
                if (isGameEnd) {
                    showMatchResult(winstatus)
                }
            }
        } else {
            // When not both seated and status is 0, the plain waiting text is shown with no round
            // prefix. Any other status gets the round prefix through updateMatchStatusDes.
            val matchState = when (currentStatus) {
                0 -> "等待选手入场" //比赛还没开始
                1 -> "进行中" //比赛中
                2 -> "已结束"//该局比赛已结束
                else -> "等待选手入场"
            }
            if (currentStatus != 0) {
                updateMatchStatusDes(flowType, mGamingStatus, matchState)
            } else {
                tvMatchState?.text = matchState
            }

        }
    }

    /**
     * Prefixes the status with the round number. flowType 1 gives, for example, round 2 running as
     * "第2局  进行中". Any other flowType adds the side label, worked out the same way as in
     * updateMatchGroupRoundData.
     */
    private fun updateMatchStatusDes(flowType: Int?, mGamingStatus: GamingStatusBean?, matchState: String) {
        if (flowType == 1) {
            tvMatchState?.text = "第" + mGamingStatus?.currentRound + "局" + "  " +  matchState
        } else {
            var firstInSeatId = mGamePkInfoBean?.joinUserList?.get(0)?.uid
            val uid = mGamePkInfoBean?.gamingStatus?.uid
            val uidStr = if (uid!! == "0") "蓝方" else if (firstInSeatId == uid) "蓝方" else "红方"
            tvMatchState?.text = "第" + mGamingStatus?.currentRound + "局" + "  " + uidStr + matchState

        }
    }

    /*更新下一组状态*/
    private fun updateNextGroupStatus(currentGroup: Int?, currentRound: Int?) {
        // Shows the next-group button only to the anchor, and only when all of these hold: the
        // round has ended (2), it was the last round (currentRound equals roundNum), and a result
        // is set (winStatus is not -1).
        val mPkRules = mGamePkInfoBean?.pkRules
        // currentGroup and groupNum must both be non-null. Groups count from 1, so with groupNum
        // 3, group 3 has no next group and the button stays hidden.
        if (currentGroup!! < mPkRules?.groupNum!!) {
            //主播，本局结束且已有胜负结果
            if (UserInfoManger.getInstance().uid == mGamePkInfoBean?.anchorInfo?.anchorUid && mGamePkInfoBean?.gamingStatus != null
                    && mGamePkInfoBean?.gamingStatus?.currentStatus == 2
                    && currentRound == mPkRules.roundNum
                    && mGamePkInfoBean?.gamingStatus?.winStatus != -1) {
                // -1 无结果，1队1胜利，2表示平局，3表示队2胜利
                tvMatchGroupNext?.visibility = View.VISIBLE
            } else {
                tvMatchGroupNext?.visibility = View.GONE
            }
        } else {
            // 无下一小组
            tvMatchGroupNext?.visibility = View.GONE
        }
    }

    /**
     * Runs only when there is no processor. The uid is checked against the red entry (1) and then
     * the blue entry (0). For a match, isShow true goes through checkShowWaiting; false hides that
     * side's waiting icon and shows its player block.
     */
    private fun showOrHideWaitingByUid(joinUid: String?, isShow: Boolean) {
        if (mPushStreamingLiveProcessor == null) {
            val joinUserList = mGamePkInfoBean?.joinUserList
            if (joinUserList != null && joinUserList.isNotEmpty()) {
                if (joinUserList.size > 1 && TextUtils.equals(joinUserList[1].uid, joinUid)) {
                    if (isShow) {
                        checkShowWaiting(false)
                    } else {
                        ivWaitingRed?.visibility = View.INVISIBLE
                        llPlayerRed?.visibility = View.VISIBLE
                    }
                }
                if (joinUserList.size > 0 && TextUtils.equals(joinUserList[0].uid, joinUid)) {
                    if (isShow) {
                        checkShowWaiting(true)
                    } else {
                        ivWaitingBlue?.visibility = View.INVISIBLE
                        llPlayerBlue?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal. For example "25300"
     * becomes 2.53, which shows as "2.5万". Exactly 10000 and below are shown as given. Text that
     * is not a number is shown unchanged through the catch.
     */
    fun setOnlineNum(num: String) {
        try {
            val nums = Integer.valueOf(num)
            if (nums > 10000) {
                val result = nums.toDouble() / 10000
                val dec = String.format("%2.1f", result)
                tvOnline?.text = dec + "万"
            } else {
                tvOnline?.text = num
            }
        } catch (e: Exception) {
            tvOnline?.text = num
        }
    }

    /**
     * Fills the umpire row with the anchor's name and an avatar URL built from anchorUid. Nothing
     * happens while the bean is null.
     */
    fun initAnchorInfo() {
        mGamePkInfoBean?.let {
            val anchorInfo = it.anchorInfo
            tvMatchUmpire?.text = anchorInfo.anchorName
            ivMatchUmpire?.setImageURI(APIBase.getUSerAvatarUrl(anchorInfo.anchorUid))
        }
    }

    /**
     * groupList must be non-null. Groups count from 1, so currentGroup 2 copies
     * groupList[1].host_name into the blue player and guest_name into the red player. A group
     * outside the list leaves the names unchanged. The four name labels are then set.
     */
    private fun updatePlayerName() {
        val currentGroup = mGamePkInfoBean?.gamingStatus?.currentGroup
        val forEachIndexed = mGamePkInfoBean?.groupList!!.size
        for (i in 0 until forEachIndexed) {
            if (currentGroup != null && i == currentGroup - 1) {
                mGamePkInfoBean?.joinUserList?.get(0)?.userName = mGamePkInfoBean?.groupList?.get(i)?.host_name
                mGamePkInfoBean?.joinUserList?.get(1)?.userName = mGamePkInfoBean?.groupList?.get(i)?.guest_name
            }
        }
        tvPlayerBlue?.text = mGamePkInfoBean?.joinUserList?.get(0)?.userName
        tvPlayerBlueHalf?.text = mGamePkInfoBean?.joinUserList?.get(0)?.userName
        tvPlayerRed?.text = mGamePkInfoBean?.joinUserList?.get(1)?.userName
        tvPlayerRedHalf?.text = mGamePkInfoBean?.joinUserList?.get(1)?.userName

    }

    /**
     * 选手入座状态设置
     * */
    fun initPlayerInfo() {
        // Runs only when there is no processor. Both waiting icons are cleared first. The red side
        // is drawn before the blue side, which matters for checkShowWaiting: if both are absent,
        // red shows its icon, then blue sees it and hides both icons and both player blocks.
        if (mPushStreamingLiveProcessor == null) {
            updatePlayerName()
            ivWaitingBlue?.visibility = View.INVISIBLE
            ivWaitingRed?.visibility = View.INVISIBLE
            val joinUserList = mGamePkInfoBean?.joinUserList
            if (joinUserList != null && joinUserList.isNotEmpty()) {
                if (joinUserList.size > 1) {
                    showPlayerInfo(false, joinUserList[1])
                }
                if (joinUserList.size > 0) {
                    showPlayerInfo(true, joinUserList[0])
                }
            }
        }
    }

    /**
     * Status 1 shows the player's name and block and hides the waiting icon. Status 0 shows the
     * waiting container, writes the name and defers to checkShowWaiting. Any other status, or a
     * null player, changes nothing.
     */
    private fun showPlayerInfo(isBlueGroup: Boolean, joinPkUserBean: JoinPkUserBean?) {
        if (joinPkUserBean != null && joinPkUserBean.status == 1) {
            if (isBlueGroup) {
                tvPlayerBlue?.text = joinPkUserBean.userName
                tvPlayerBlueHalf?.text = joinPkUserBean.userName
                llPlayerBlue?.visibility = View.VISIBLE
                ivWaitingBlue?.visibility = View.INVISIBLE
            } else {
                tvPlayerRed?.text = joinPkUserBean.userName
                tvPlayerRedHalf?.text = joinPkUserBean.userName
                llPlayerRed?.visibility = View.VISIBLE
                ivWaitingRed?.visibility = View.INVISIBLE
            }
        } else if (joinPkUserBean != null && joinPkUserBean.status == 0) {
            llWaiting?.visibility = View.VISIBLE
            if (isBlueGroup) {
                tvPlayerBlue?.text = joinPkUserBean.userName
                tvPlayerBlueHalf?.text = joinPkUserBean.userName
            } else {
                tvPlayerRed?.text = joinPkUserBean.userName
                tvPlayerRedHalf?.text = joinPkUserBean.userName
            }
            checkShowWaiting(isBlueGroup)
        }
    }

    /**
     * If the other side's waiting icon is already visible, both players are absent, so both icons
     * and both player blocks are hidden. Otherwise only this side's waiting icon is shown.
     */
    private fun checkShowWaiting(isBlueGroup: Boolean) {
        if (mPushStreamingLiveProcessor == null) {
            if (isBlueGroup) {
                if (ivWaitingRed?.visibility == View.VISIBLE) {
                    ivWaitingBlue?.visibility = View.INVISIBLE
                    ivWaitingRed?.visibility = View.INVISIBLE
                    llPlayerBlue?.visibility = View.GONE
                    llPlayerRed?.visibility = View.GONE
                } else {
                    ivWaitingBlue?.visibility = View.VISIBLE
                }
            } else {
                if (ivWaitingBlue?.visibility == View.VISIBLE) {
                    ivWaitingBlue?.visibility = View.INVISIBLE
                    ivWaitingRed?.visibility = View.INVISIBLE
                    llPlayerBlue?.visibility = View.GONE
                    llPlayerRed?.visibility = View.GONE
                } else {
                    ivWaitingRed?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stores the cancel flag, works out the seconds left, and passes them to showCountDown along
     * with the side and flow mode.
     */
    private fun updateTime(isCancleTime: Boolean, isInitTime: Boolean) {
        this.isCancleTime = isCancleTime
        val duration = mGamePkInfoBean?.pkRules?.duration//总时间
        val countStatus: Boolean?//是否倒计时
        countStatus = if (mGamePkInfoBean?.pkRules?.timeType == 2) true else false
        val joinUserList = mGamePkInfoBean?.joinUserList
        val uid = mGamePkInfoBean?.gamingStatus?.uid
        val firstInSeatId = joinUserList?.get(0)?.uid
        // For flowType 2 this decides which single timer runs: blue when gamingStatus.uid equals
        // entry 0's uid, otherwise red.
        val isSelfBlueGroup = if (firstInSeatId == uid) true else false//蓝方true，红方false
        val startTime = mGamePkInfoBean?.pkRules?.startTime?.toLong()
        var interTime = 0L//差值
        // Elapsed time is only taken off during initView (isInitTime) using the server's
        // currentTime, and never when startTime is 0. Example: duration 600, startTime 1000,
        // currentTime 1150 gives 150 elapsed and 450 left.
        if (startTime == 0L) {
            interTime = 0;
        } else if (isInitTime) {
            val currentTime = mGamePkInfoBean?.pkRules?.currentTime!!.toLong()
            if (currentTime > startTime!!) {
                interTime = currentTime - startTime
            } else {
                interTime = 0
            }
        }
        // duration must be non-null. A result that would be negative is clamped to 0.
        val time = if (duration!! < interTime) 0L else (duration!! - interTime).toLong()
        // In flowType 1 both timers run together; otherwise only the active side's timer runs.
        val isSynchronization = mGamePkInfoBean?.pkRules?.flowType == 1//是否双方同步计时
        showCountDown(isCancleTime, isSynchronization, countStatus, isSelfBlueGroup, time)
    }

    /**
     * Sets the timer texts, starts the relevant timers, and then either attaches tick listeners or
     * cancels them again, depending on the cancel flag and the round status.
     */
    private fun showCountDown(isCancleTime: Boolean, isSynchronization: Boolean, isConntDown: Boolean, isBlueGroup: Boolean, time: Long?) {
        tvTimeBlue?.visibility = if (isConntDown) View.VISIBLE else View.GONE
        tvTimeRed?.visibility = if (isConntDown) View.VISIBLE else View.GONE
        var gamingStatus = mGamePkInfoBean?.gamingStatus?.currentStatus//"0 表示状态为未开始，1表示状态为开始，2表示状态为结束"
        val sdf = SimpleDateFormat("mm:ss")
        // The time is in seconds and formatted as total minutes and seconds.
        val date = if (time != null) Date(time * 1000) else null
        // Treats time as seconds, formatted as total minutes and seconds. For example, 450 gives
        // "07:30" and 3700 gives "61:40".
        val timeFormat = if (time != null) String.format("%02d:%02d", time / 60, time % 60) else sdf.format(date)
        // The remaining time is shown as text only before the round starts (status 0). While
        // running or ended, both texts first read 00:00.
        if (gamingStatus != 0) {
            tvTimeBlue?.text = "00:00"
            tvTimeRed?.text = "00:00"
        } else {
            tvTimeBlue?.text = timeFormat
            tvTimeRed?.text = timeFormat
        }
        // Timers are always started here. The block at the end then either keeps them running or
        // cancels them.
        if (isSynchronization) {
            if (isConntDown) {
                if (time != null) {
                    tvTimeBlue?.startCountDownTime(time, 1000)
                }
                if (time != null) {
                    tvTimeRed?.startCountDownTime(time, 1000)
                }
            } else {
                if (time != null) {
                    tvTimeRed?.startTime(time, 1000)
                }
                if (time != null) {
                    tvTimeBlue?.startTime(time, 1000)
                }
            }

        } else {
            // Only the active side's timer starts, and the other one is set to 00:00.
            if (isBlueGroup) {
                if (isConntDown) {
                    if (time != null) {
                        tvTimeBlue?.startCountDownTime(time, 1000)
                    }
                } else {
                    if (time != null) {
                        tvTimeBlue?.startTime(time, 1000)
                    }
                }
                tvTimeRed?.text = "00:00"
            } else {
                if (isConntDown) {
                    if (time != null) {
                        tvTimeRed?.startCountDownTime(time, 1000)
                    }
                } else {
                    if (time != null) {
                        tvTimeRed?.startTime(time, 1000)
                    }
                }
                tvTimeBlue?.text = "00:00"
            }
        }
        // Listeners are attached only for a running countdown: the cancel flag is false and the
        // status is neither 0 nor 2. In every other case both timers are cancelled right after
        // being started. That is how updateTime(true, false) leaves a fixed full-duration display.
        if (!isCancleTime && isConntDown) {
            //      不是未开始、已结束
            if (gamingStatus != 0 && gamingStatus != 2) {
                tvTimeBlue?.setCountDownTimerListener(object : CountDownTextView.OnCountDownListener {
                    override fun updateTime(time: Long) {
                    }

                    override fun updateFormatTime(time: String?) {
                        tvTimeBlue?.text = time
                    }

                    override fun onFinish() {
                        tvTimeBlue?.text = "00:00"
                    }
                })
                tvTimeRed?.setCountDownTimerListener(object : CountDownTextView.OnCountDownListener {
                    override fun updateTime(time: Long) {
                    }

                    override fun updateFormatTime(time: String?) {
                        tvTimeRed?.text = time
                    }

                    override fun onFinish() {
                        tvTimeRed?.text = "00:00"
                    }
                })
            } else {
                tvTimeBlue?.cancleTime()
                tvTimeRed?.cancleTime()
            }

        } else {
            tvTimeBlue?.cancleTime()
            tvTimeRed?.cancleTime()
        }
    }

    /**
     * All eight buttons go to onClick, which switches on the view id.
     */
    private fun initListener() {
        ivDanmu?.setOnClickListener(this)
        ivCamera?.setOnClickListener(this)
        ivMore?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        tvMatchDetail?.setOnClickListener(this)
        tvMatchGroupCurrent?.setOnClickListener(this)
        tvMatchGroupState?.setOnClickListener(this)
        tvMatchGroupNext?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_danmu -> {
                // The danmu popup only opens when the control layout given at setup is a
                // RecordControlWidget.
                if (mControlLayout is RecordControlWidget) {
                    (mControlLayout as RecordControlWidget).showPKDanmuPopupWindow(v)
                }
            }
            R.id.iv_camera -> {
                mPushStreamingLiveProcessor?.switchCamera()
            }
            // The "more" dialog's close action posts a different RecorderControlEvent code
            // depending on whether the timers were last cancelled. The finish action first asks
            // for confirmation.
            R.id.iv_more -> {
                val pkControlDialogFragment = PkControlDialogFragment.newInstance()
                pkControlDialogFragment?.show(context.supportFragmentManager, "PkControlDialogFragment")
                pkControlDialogFragment?.setCloseClickListener {
                    if (isCancleTime == false) {
                        EventBus.getDefault().post(RecorderControlEvent(RecorderControlEvent.CODE_RECORDER_CLOSE_ROOM_EVENT_ACTION))
                    } else {
                        EventBus.getDefault().post(RecorderControlEvent(RecorderControlEvent.CODE_RECORDER_CLOSE_BY_END_CLICK_PK))
                    }
                }
                pkControlDialogFragment?.setFinishGameClickListener {
                    showConfirmStopDialog("结束该场PK？", "确定", "取消", object : AlertDialogInterface {

                        // Because showConfirmStopDialog swaps the buttons, this negative callback
                        // is the confirm choice. It shows the HUD and requests endMatch, but only
                        // when matchId is non-null.
                        override fun onNegativeEvent() {
                            mGamePkInfoBean?.pkRules?.matchId?.let { it1 ->
                                mKPHUD?.show()
                                mViewModel.endMatch(it1)
                            }
                        }

                        override fun onPositiveEvent() {

                        }
                    })

                }
            }
            // Stops pushing (if there is a processor) and then closes the activity.
            R.id.iv_close -> {
                mPushStreamingLiveProcessor?.stopPushStreaming()
                context.finish()
            }
            // Opens the match-detail dialog, passing matchId under the "match_id" key.
            R.id.tv_match_detail -> {
                val pkMatchDetailWebDialog = PkMatchDetailWebDialog.newInstance()
                val bundle = Bundle()
                bundle.putString("match_id", mGamePkInfoBean?.pkRules?.matchId)
                pkMatchDetailWebDialog?.arguments = bundle
                pkMatchDetailWebDialog?.show(context.supportFragmentManager, "PkMatchDetailWebDialog")
            }
            // The group label opens the waiver dialog for the same matchId.
            R.id.tv_match_group_current -> {
                val pkWaiverDialogFragment = PkWaiverDialogFragment.newInstance()
                val bundle = Bundle()
                bundle.putString("match_id", mGamePkInfoBean?.pkRules?.matchId)
                pkWaiverDialogFragment?.arguments = bundle
                pkWaiverDialogFragment?.show(context.supportFragmentManager, "PkWaiverDialogFragment")
            }
            // Sends the next step for the current round. flowType 2 sends start or end for one
            // player: uid "0" means no player is chosen yet, so entry 0 (blue) is used. flowType 1
            // sends start or end for the whole round. Status 2 sends nothing.
            R.id.tv_match_group_state -> {
                val mGamingStatus = mGamePkInfoBean?.gamingStatus
                val currentStatus = mGamingStatus?.currentStatus//0 表示状态为未开始，1表示状态为开始
                val flowType = mGamePkInfoBean?.pkRules?.flowType
                val matchId = mGamePkInfoBean?.pkRules?.matchId
                if (flowType == 2) {
                    val joinUserList = mGamePkInfoBean?.joinUserList
                    var uid = mGamingStatus?.uid
                    val firstInSeatId = joinUserList?.get(0)?.uid!!
                    if (uid!! == "0") {
                        uid = joinUserList?.get(0)?.uid!!
                    }
                    if (matchId != null) {
                        when (currentStatus) {
                            0 -> {
                                mViewModel.startCurrentPeople(matchId, uid)
                            }
                            1 -> {
                                mViewModel.endCurrentPeople(matchId, uid)
                            }
                        }
                    }
                } else if (flowType == 1) {
                    if (matchId != null) {
                        when (currentStatus) {
                            0 -> {
                                mViewModel.startCurrentRound(matchId)
                            }
                            1 -> {
                                mViewModel.endCurrentMatch(matchId)
                            }
                        }
                    }
                }
                // The button is disabled after every click so the same request is not sent twice.
                // The response observers and updateMatchGroupRoundData make it clickable again.
                tvMatchGroupState?.isClickable = false
            }
            // Asks for the next group. The result arrives through nextGroupResp, and the
            // PK_STATUS_NEXT_GROUP event redraws the panel.
            R.id.tv_match_group_next -> {
                val matchId = mGamePkInfoBean?.pkRules?.matchId
                if (matchId != null) {
                    mViewModel.nextGroup(matchId)
                }
            }
        }
    }

    /**
     * winStatus -1 shows nothing. 1 means blue won, 2 a draw, and 3 red won. Any other value shows
     * the container with its current images.
     */
    fun showMatchResult(winStatus: Int) {
        if (winStatus != -1) {
            llMatchResult?.visibility = View.VISIBLE
            when (winStatus) {
                1 -> {
                    ivMatchResultBlue?.setImageResource(R.drawable.img_pk_win)
                    ivMatchResultRed?.setImageResource(R.drawable.img_pk_lose)
                }
                2 -> {
                    ivMatchResultBlue?.setImageResource(R.drawable.img_pk_equal)
                    ivMatchResultRed?.setImageResource(R.drawable.img_pk_equal)
                }
                3 -> {
                    ivMatchResultBlue?.setImageResource(R.drawable.img_pk_lose)
                    ivMatchResultRed?.setImageResource(R.drawable.img_pk_win)
                }
            }
        }
    }

    fun hideMatchResult() {
        llMatchResult?.visibility = View.GONE
    }

    /**
     * isCancleTime false 刷新计时
     * */

    fun isCancleTime(): Boolean {
        return isCancleTime
    }

    /**
     * Changes the stored flag only. Running timers are not started or stopped.
     */
    fun setCancleTime(isCancleTime: Boolean) {
        this.isCancleTime = isCancleTime
    }

    /**
     * The strategy decides whether to rebuild. Its callback runs initLayout, which attaches a new
     * root view and rebinds the fields. On landscape the status line is then redrawn.
     */
    fun onConfigChange(isLandscape: Boolean) {
        pkControllerStrategy.onConfigChange(isLandscape, rootView) {
            initLayout()
            if (isLandscape) {
                updatePlayerMatchData()
            }
        }
    }

    fun setWaitingUserStatus() {
        // Hands the RTC helper a WaitingUserRtcCallback that wraps this helper. If there is no
        // processor or no RTC helper, the safe calls skip this.
        mPushStreamingLiveProcessor?.getmRTCLiveStreamHelper()?.setmRtcHelperInterface(WaitingUserRtcCallback(this))
    }

    /**
     * Takes a map of RTC users keyed by numeric uid. A user at the LEFT location shows the blue
     * block and a user at the RIGHT location shows the red block. When this device is at the HOST
     * location and that player is not yet seated, it reports the join through userJoin.
     */
    internal fun joinUserProcess(userInfo: MutableMap<Int, UserInfo>?) {
        if (userInfo == null) {
            return
        }
        if (mGamePkInfoBean != null) {
            val leftUser = mGamePkInfoBean?.joinUserList?.get(0)
            val rightUser = mGamePkInfoBean?.joinUserList?.get(1)
            for (it in userInfo.entries) {
                if (RtcLiveStreamHelper.userLocations[it.key] == UserLocationEnum.LEFT) {
                    //左边
                    llPlayerBlue?.visibility = View.VISIBLE
                    ivWaitingBlue?.visibility = View.INVISIBLE
                    if (leftUser != null && leftUser?.status == 0) {
                        //观察者和非创建者不调用接口
                        if (RtcLiveStreamHelper.userLocations[Integer.parseInt(UserInfoManger.getInstance().uid)] == UserLocationEnum.HOST) {
                            val matchId = mGamePkInfoBean?.pkRules?.matchId
                            if (matchId != null) {
                                mViewModel.userJoin(matchId, "" + leftUser?.uid)//选手入场接口
                            }
                        }
                    }
                }
                if (RtcLiveStreamHelper.userLocations[it.key] == UserLocationEnum.RIGHT) {
                    llPlayerRed?.visibility = View.VISIBLE
                    ivWaitingRed?.visibility = View.INVISIBLE
                    //右边
                    if (rightUser != null && rightUser?.status == 0) {
                        if (RtcLiveStreamHelper.userLocations[Integer.parseInt(UserInfoManger.getInstance().uid)] == UserLocationEnum.HOST) {
                            val matchId = mGamePkInfoBean?.pkRules?.matchId
                            if (matchId != null) {
                                mViewModel.userJoin(matchId, "" + rightUser?.uid)//选手入场接口
                            }
                        }
                    }
                }
                // Both players' uids must be non-null. A player is marked seated when its uid
                // string equals the map key. For example, key 12345 matches uid "12345".
                val uid = leftUser?.uid!!
                if (uid.equals(it.key.toString()) && leftUser != null) {
                    leftUser?.status = 1
                }
                val uid1 = rightUser?.uid!!
                if (uid1.equals(it.key.toString()) && rightUser != null) {
                    rightUser?.status = 1
                }
            }
        }
    }

    /**
     * Shows a cancelable message dialog with the two button texts swapped. The caller's callback
     * and the dialog itself are passed to ConfirmStopDialogCallback.
     */
    internal fun showConfirmStopDialog(title: String?, sure: String?, cancle: String?, callBack: AlertDialogInterface?) {
        if (context != null) {
            val mAlertDialog = MyAlertDialog(context)
            mAlertDialog.setMessage(title)
            // The positive button carries the cancel text and the negative button the confirm
            // text, so the callback's onNegativeEvent is the confirm and onPositiveEvent the cancel.
            mAlertDialog.setPositiveBtn(cancle)
            mAlertDialog.setNegativeBtn(sure)
            mAlertDialog.setEventCallBack(ConfirmStopDialogCallback(callBack, mAlertDialog))
            mAlertDialog.setCancelable(true)
            mAlertDialog.show()
        }
    }

    fun release() {
        // Pending handler messages are cleared first, and then the panel is detached from its
        // parent.
        clearAnimation()
        clearHandler()
        clearViews()
    }

    private fun clearViews() {
        // Removes rootView from whichever parent it is attached to now, which may differ from the
        // constructor's parent.
        val parent = rootView?.parent
        if (parent is ViewGroup) {
            parent.removeView(rootView)
        }
    }

    private fun clearAnimation() {
    }

    private fun clearHandler() {
        pkHandler?.removeCallbacksAndMessages(null)
    }

    fun getControllerView(): View {
        // Delegates to the strategy, which decides the layout for this controllerType.
        return pkControllerStrategy.getControllerView(context)
    }


    override fun setData(method: Int, vararg data: Any): Any? {
        // Method 2 forwards data[0] as the landscape flag, so that argument must be a Boolean.
        // Method 3 releases the panel. Any other method is ignored, and the result is always null.
        when (method) {
            2 -> onConfigChange(data.get(0) as Boolean)
            3 -> release()
        }
        return null
    }

    class PkHandler(helper: PkControllerHelper) : Handler() {
        /**
         * Held weakly so that queued messages do not keep the helper, and through it the activity,
         * alive.
         */
        private val helper: WeakReference<PkControllerHelper> = WeakReference(helper)
        override fun handleMessage(msg: Message?) {
            val helper = this.helper.get()
            when (msg?.what) {
            }
        }
    }
}
