/*
 * Runs a live room in portrait layout, either as a video room or as a voice room when the intent
 * extra show_style is "3". initData reads the intent and asks RoomViewModel for room info. The
 * LiveData observers feed updateRoomInfo, which either asks for the stream (the result arrives
 * through updateRtmp) or queues ROOM_CLOSE on UpdateHandler. Two QieBaseEventBus observers turn
 * string events into reloads, stream changes, closes and gift animations. These steps all share
 * mRoomId, mRoomBean, mRtmp and isRoomClose. onBackPressed decides whether to close the keyboard,
 * hand off to a small or floating window, ask for confirmation, or leave.
 */
package com.tencent.tv.qie.room.portrait.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.voiceroom.VoiceRoomDialogManager
import com.tencent.qie.voiceroom.view.VoiceRoomFloatWinfowServices
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.BaseObjectProviderInterface
import com.tencent.tv.qie.base.IHistoryImpl
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.history.utils.LiveTimeUtils
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.player.ui.Config
import com.tencent.tv.qie.player.ui.MediaNotification
import com.tencent.tv.qie.player.ui.SmallWindowVideoView
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.DanmuErrorBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean
import com.tencent.tv.qie.qiedanmu.data.send.SendGiftBean
import com.tencent.tv.qie.room.common.bean.FirstChargeBean
import com.tencent.tv.qie.room.common.bean.Rtmp
import com.tencent.tv.qie.room.common.event.KeyboardCloseEvent
import com.tencent.tv.qie.room.common.event.KeyboardIsShowEvent
import com.tencent.tv.qie.room.common.faceinput.SoftInputStatusEvent
import com.tencent.tv.qie.room.common.fragment.FirstChargeDialogFragment
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.fancard.FansCardDialog
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.room.normal.dialog.AnchorLevelUpgradeDialog
import com.tencent.tv.qie.room.portrait.event.PortraitLiveShareEvent
import com.tencent.tv.qie.room.portrait.event.ShowAnchorCoverBgEvent
import com.tencent.tv.qie.room.portrait.fragment.PortraitPlayerChatFragment
import com.tencent.tv.qie.room.portrait.fragment.PortraitPlayerEmptyFragment
import com.tencent.tv.qie.room.portrait.fragment.VoiceRoomChatFragment
import com.tencent.tv.qie.room.portrait.view.CustomViewPager
import com.tencent.tv.qie.room.portrait.view.PortraitLiveView
import com.tencent.tv.qie.room.portrait.view.PortraitRoomCloseView
import com.tencent.tv.qie.room.portrait.view.QiePortraitVideoView
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.SystemUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.WeightUtil
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.torvevia.task.TaskCenterActivity
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import org.pelvolix.videoplayer.QSVideoView
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * Registered with ARouter under this path. It implements the PortraitLiveView callbacks, which are
 * called both from view-model results and from UpdateHandler messages.
 */
@Route(path = "/app/portrait_player")
class PortraitPlayerActivity : SoraActivity(), PortraitLiveView {

    /**
     * Written only by updateRtmp: OPEN when the stream showStatus is "1", CLOSE when it is "2" or
     * "0".
     */
    enum class LiveState {
        OPEN, CLOSE
    }

    /**
     * An empty or null roomId keeps the current mRoomId, so retry and login can pass null or the
     * same id to reload. The flag is cleared and the loading view is shown before the request, so
     * a reload after a close starts in a clean state.
     */
    fun initRoomInfo(roomId: String?) {
        isRoomClose = false
        mUpdateHandler.sendEmptyMessage(SHOW_LOADING_VIEW)
        if (!TextUtils.isEmpty(roomId)) {
            mRoomId = roomId
            //记录看直播的时长
            LiveTimeUtils.saveWatchTime(roomId)
        }
        // The result comes back through the roomInfoRsp observer registered in initViewModel, not
        // as a return value.
        mRoomViewModel.getRoomInfo(this, mRoomId, false)
    }

    /**
     * A static field shared by every instance. onBackPressed reads it to decide whether to ask for
     * confirmation before leaving a voice room, and roomClose and onDestroy reset it to false.
     */
    companion object{
        @JvmStatic
        var isVoiceRoomJiabin = false
    }

    /**
     * Set to true in initData only when the user is logged in and the send_status user field
     * equals 1.
     */
    private var showOuterGift = false

    /**
     * Created on first use, which is the initRoomInfo call inside initData. It holds the activity
     * only weakly, and onDestroy removes all pending messages.
     */
    private val mUpdateHandler by lazy { UpdateHandler(this) }

    private lateinit var stub_player: ViewStub

    private lateinit var vp_player: CustomViewPager

    private lateinit var iv_close_live: ImageView

    private lateinit var mAdvanceGiftViewPlayer: GiftViewPlayer

    private lateinit var fl_red_packet_container_portrait: FrameLayout
    private lateinit var view_room_close: PortraitRoomCloseView

    /**
     * Guards the ViewStub, which can be inflated only once. initUI runs again when
     * PLAYER_CONTROL_6 reuses this activity, and inflating a second time would fail because the
     * stub has already left the layout.
     */
    private var isInitPlayer = false

    /**
     * A shared config singleton: initConfig resets its video info and onDestroy saves it.
     */
    private val mPlayerConfig by lazy { Config.getInstance() }

    /**
     * These message codes must stay distinct because UpdateHandler uses them as when branches.
     * Each code maps to exactly one PortraitLiveView callback or to roomClose.
     */
    val SHOW_LOADING_VIEW = 0x0011

    val HIDE_LOADING_VIEW = 0x0022

    val PLAYER_LOADING_ERROR = 0x0033

    val ROOM_CLOSE = 0x0055

    /**
     * Stays null in voice rooms, because initPlayer is never called there. Every use therefore
     * goes through a safe call.
     */
    private var qiePortraitVideoView: QiePortraitVideoView? = null

    /**
     * The order of the pages comes from initViewPager. For video rooms, index 0 is the empty page
     * and index 1 is the chat page.
     */
    private val mFragmentList by lazy { ArrayList<Fragment>() }

    private val mAdapter by lazy {
        MainViewPagerAdapter(
            supportFragmentManager, mFragmentList
        )
    }

    private val mEventBus by lazy { EventBus.getDefault() }

    /**
     * The latest stream info from updateRtmp. onBackPressed hands it to the small video window.
     */
    var mRtmp: Rtmp? = null

    private var mLiveState = LiveState.OPEN

    var mRoomBean: RoomBean? = null

    /**
     * Comes from the roomId extra and is replaced only by a non-empty id passed to initRoomInfo.
     */
    private var mRoomId: String? = null

    /**
     * Set to true once a voice floating window has been requested. createVoiceSmallWindow reads it
     * so that it does not release the voice helper in that case.
     */
    private var hasVoiceSmallWindow = false

    private var mPlayerUserBean: PlayerUserBean? = null

    /**
     * -1 when the extra is absent. A value of 2 makes onBackPressed post cateType to the
     * event_jump_to_goddess event.
     */
    private var liveType = -1

    private var cateType: String? = null

    private var mPortraitPlayerChatFragment: PortraitPlayerChatFragment? = null

    /**
     * 历史记录管理类
     */
    private val mHistoryManager: IHistoryImpl? by lazy { ARouterNavigationManager.instance.historyManager }

    private val mTrtcVoiceHelper  by lazy { TrtcVoiceHelper.getInstance() }


    private val mRoomViewModel: RoomViewModel by lazy {
        ViewModelProviders.of(this).get(RoomViewModel::class.java)
    }
    private lateinit var main_layout: RelativeLayout
    /**
     * Kept in step by onEventMainThread. When true, the next back press only closes the keyboard.
     */
    private var mKeyboardIsShowing = false
    /**
     * The last keyboard state that checkSoftInputStatus posted, so that it posts only when the
     * state changes.
     */
    private var softInputStatus = false

    private val videoServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Observers are bound to this activity's lifecycle. initData sends the first request before
     * calling this, but LiveData passes its latest value to an observer once it becomes active, so
     * an early result still reaches onRoomInfoResult.
     */
    fun initViewModel() {
        mRoomViewModel.roomInfoRsp.observe(this, Observer {
            onRoomInfoResult(it)
        })
        mRoomViewModel.mPlayerUserData.observe(this, Observer {
            onPlayerUserDataResult(it)
        })
        mRoomViewModel.firstCharge?.observe(this, Observer(::showFirstChargeDialog))
    }

    /**
     * Shows the dialog only for error 0 with a non-empty nested data list. The fragment is built
     * through ARouter and tagged with the FirstChargeDialogFragment class name, which is the tag
     * onActivityResult searches for.
     */
    private fun showFirstChargeDialog(result: QieResult<FirstChargeBean>?) {
        if (result != null && result.error == 0 && result.data != null && result.data?.data != null && result.data?.data?.isEmpty() == false) {
            (ARouter.getInstance().build("/room_part/first_charge/charge")
                .withParcelable("firstCharge", result.data as Parcelable).navigation(this) as DialogFragment).show(
                supportFragmentManager, FirstChargeDialogFragment::class.java.name
            )
        }
    }

    private fun onPlayerUserDataResult(result: QieResult<PlayerUserBean>?) {
        mPlayerUserBean = result?.data
    }

    /**
     * On success, it applies the room and starts the first-charge countdown for logged-in users.
     * On failure, it shows the player error overlay, toasts the server message and closes the page
     * when the error is 404. The gift-list check runs in both cases.
     */
    private fun onRoomInfoResult(result: QieResult<RoomBean>?) {
        if (result != null && result.error == 0) {
            updateRoomInfo(result.data)
            if (UserInfoManager.instance.isLogin) {
                mRoomViewModel.firstChargeCountDown()
            }
        } else {
            showError(result?.msg)
            val error = result!!.error
            ToastUtils.getInstance().toast(result.msg!!)
            if (error == 404) finish()
        }
        checkShowGiftListView(result)
    }

    /**
     * The gift widget event is chosen by orientation and posted with a 500 ms delay, and only for
     * a successful result that carries roomInfo while the stored flag is set.
     */
    private fun checkShowGiftListView(result: QieResult<RoomBean>?) {
        if (result != null && result.error == 0 && result.data != null) {
            if (result.data?.roomInfo != null && MmkvManager.instance.shouldShowGiftList) {
                LiveEventBus.get<Any>(if (PlayerActivityControl.isLandscape(context)) "event_show_gift_widget_landscape" else "event_show_gift_widget")
                    .postDelay(null, 500)
            }
        }
        // Cleared after every room-info result, including failures, so the gift list opens at most
        // once per stored flag.
        MmkvManager.instance.saveShouldShowGiftList(false)
    }

    /**
     * Treats a layout shorter than 75% of the screen as an open keyboard. For example, with a 2000
     * px screen, a height of 1400 gives 0.7, which posts SoftInputStatusEvent(true, false). A
     * height of 1900 gives 0.95, which posts the false event, and each post happens only on a
     * change of softInputStatus.
     */
    private fun checkSoftInputStatus() {
        val current = main_layout.height.toFloat()
        val scale = current / DisPlayUtil.getScreenHeight(this@PortraitPlayerActivity)
        if (scale >= 0.75) {
            if (softInputStatus) {
                mEventBus.post(SoftInputStatusEvent(false, false))
                softInputStatus = false
            }
        } else {
            if (!softInputStatus) {
                mEventBus.post(SoftInputStatusEvent(true, false))
                softInputStatus = true
            }
        }
    }

    private fun initConfig() {
        mPlayerConfig.resetVideoInfo()
    }

    /**
     * Inflates the player stub and keeps the video view found inside it. The guard flag makes any
     * later call do nothing.
     */
    private fun initPlayer() {
        if (!isInitPlayer) {
            stub_player.inflate()?.apply {
                qiePortraitVideoView =
                    findViewById(R.id.video_view)
            }
            isInitPlayer = true
        }
    }

    /**
     * Video rooms get the close icon and the inflated player. Voice rooms get the "more" icon and
     * the voice background without a player. The click listener is replaced again in roomClose, so
     * after a close the button always leaves the page.
     */
    private fun initUI() {
        if (!isVoiceRoom()) {
            iv_close_live.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PortraitPlayerActivity, R.drawable.icon_close_room_portrait_player
                    )
                )
            }
            initPlayer()
        } else {
            iv_close_live.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PortraitPlayerActivity, R.drawable.icon_voice_room_more
                    )
                )
            }
            main_layout.background = ContextCompat.getDrawable(this, R.drawable.bg_voice_room)
        }
        // In a video room, a click logs an analytics event and leaves through onBackPressed. In a
        // voice room, it opens the room operation dialog instead.
        iv_close_live.setOnClickListener {
            if (!isVoiceRoom()) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "live_verticalscreen_play_closeplanting")
                onBackPressed()
            }else{
                VoiceRoomDialogManager.getInstance().showRoomOperationDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Fills the adapter's list before setAdapter, so the adapter sees every page. The single-touch
     * listener on the video pager lets a tap retry loading only when the error overlay is showing.
     */
    private fun initViewPager() {
        if (!isVoiceRoom()) {
            vp_player.run {
                mFragmentList.add(PortraitPlayerEmptyFragment.newInstance())
                mPortraitPlayerChatFragment = PortraitPlayerChatFragment.newInstance()
                mFragmentList.add(mPortraitPlayerChatFragment!!)
                setOnSingleTouchListener {
                    retryLoadRoomInfo()
                }
            }
        } else {
            vp_player.run {
                mFragmentList.add(VoiceRoomChatFragment())
            }
        }
        vp_player.setAdapter(mAdapter)
        // In a video room, index 1 opens the chat page rather than the empty page.
        vp_player.currentItem = 1
    }

    /**
     * setIntent replaces the stored intent, so the later getIntent reads, including isVoiceRoom,
     * see the new extras. The room is reloaded only when the new intent carries a roomId.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!TextUtils.isEmpty(getIntent().getStringExtra("roomId"))) {
            initRoomInfo(getIntent().getStringExtra("roomId"))
        }
    }

    /**
     * Passing null keeps mRoomId, so the same room is requested again.
     */
    private fun retryLoadRoomInfo() {
        if (qiePortraitVideoView?.loadingErrorIsShow()!!){
            initRoomInfo(null)
        }
    }

    /**
     * initViews must run first because the other steps use its lateinit views. The layout listener
     * checks the keyboard state on every layout pass of main_layout.
     */
    override fun initView() {
        initViews()
        initUI()
        initViewPager()
        if (main_layout.viewTreeObserver.isAlive)
            main_layout.viewTreeObserver.addOnGlobalLayoutListener {
                checkSoftInputStatus()
            }
        // Handles room events from the danmaku channel: anchor level, user-data refresh, fan
        // group, gifts and errors.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(
                "DANMU_EVENT_2015", "DANMU_EVENT_2018",
                    "PLAYER_CONTROL_39", "DANMU_EVENT_2013", "DANMU_EVENT_2001",
                    "DANMU_EVENT_20008", "DANMU_EVENT_2012", "DANMU_EVENT_2027"
            )
            override fun onReceive(event: String, data: Any?) {
                when (event) {
                    "DANMU_EVENT_2027" ->{
                        // Updates the cached anchor level. For grades above 25 it also shows the
                        // upgrade dialog.
                        val bean = getAt<ReceiveAnchorLevelGradeBean>(data, 0)
                        bean?.run {
                            mRoomBean?.roomInfo?.anchorLevel?.currentLevel = grade
                            if (grade > 25) AnchorLevelUpgradeDialog.newInstance(grade)
                                .show(supportFragmentManager,"AnchorLevelUpgradeDialog")
                        }
                    }
                    "PLAYER_CONTROL_39", "DANMU_EVENT_2012", "DANMU_EVENT_2015", "DANMU_EVENT_2018", "DANMU_EVENT_2026" -> {
                        // Each of these events refreshes the player user data for the current
                        // room, and the result lands in mPlayerUserBean.
                        mRoomViewModel.playerUserData(mRoomId)
                    }
                    "DANMU_EVENT_2013" -> {
                        FansCardDialog.joinFansGroup(this@PortraitPlayerActivity, mRoomId, data, mRoomBean)
                    }
                    "DANMU_EVENT_2001" -> {
                        // A positive dw value replaces the owner weight shown for the room. The
                        // gift then plays as type 0, which loads a downloaded advance_gift file.
                        val bean = data as ReceiveGiftBean
                        if (bean.dw > 0) {
                            mRoomBean?.roomInfo?.owerWeight =
                                WeightUtil.getWight(bean.dw)
                        }
                        showAdvanceGift(bean, "", 0)
                    }
                    "DANMU_EVENT_20008" -> {
                        // The close is queued on the handler for every error event. Error code
                        // 4008 also opens the recharge window.
                        mUpdateHandler.sendEmptyMessage(ROOM_CLOSE)

                        if (((data as DanmuErrorBean).code) == 4008) {
                            PayWindowManager.showPlayerPay("礼物充值")
                        }
                    }
                }
            }
        })
        // Handles player control, login, red packet, local animation, welcome and motorcade
        // events.
        QieBaseEventBus.observe(this, object : EventObserver() {

            @EventObserve(
                "PLAYER_CONTROL_6", "PLAYER_CONTROL_25", "PLAYER_CONTROL_13", "PLAYER_CONTROL_16",
                    "PLAYER_CONTROL_51", "PLAYER_CONTROL_15", "PLAYER_CONTROL_0", "PLAYER_CONTROL_2",
                    "event_user_login", "RED_PACKET_VIEW_INIT", "show_local_advance_gift_animation",
                    "DANMU_EVENT_20005", "DANMU_EVENT_20041"
            )
            override fun onReceive(event: String, data: Any?) {
                when (event) {
                    "PLAYER_CONTROL_6" -> {
                        // The payload is read by position: room id, show style, cover and client
                        // type. Position 4 holds the live type, and a missing value becomes -1.
                        val roomId = getAt<String>(data, 0)
                        val showStyle = getAt<String>(data, 1)
                        val cover = getAt<String>(data, 2)
                        val roomClientType = getAt<String>(data, 3)
                        val liveType = if (getAt<Int>(data, 4) != null) getAt<Int>(
                            data, 4
                        ) else -1
                        // Style "1" always leaves this page and hands the room to SwitchUtil.
                        if ("1" == showStyle) {
                            finish()
                            SwitchUtil.play(showStyle, roomId, cover, roomClientType, liveType)
                            return
                        }
                        // When the incoming style matches the current one, this page is reused.
                        // For example, when the current style is "3" and the incoming one is also
                        // "3", the voice session is stopped, the UI is rebuilt and the new room is
                        // loaded without finishing. Any other style finishes the page and
                        // switches.
                        if (showStyle == intent?.getStringExtra("show_style")) {

                            if (isVoiceRoom()) {
                                mTrtcVoiceHelper?.onStop()
                                PlayerActivityControl.post("PLAYER_CONTROL_46")
                            }
                            initUI()
                            initRoomInfo(roomId)
                            return
                        }
                        finish()
                        SwitchUtil.play(showStyle, roomId, cover, roomClientType, liveType)
                    }
                    "PLAYER_CONTROL_2" -> {
                        finish()
                    }
                    "PLAYER_CONTROL_0" -> {
                        onBackPressed()
                    }
                    "PLAYER_CONTROL_25" -> {
                        val rtmp = getAt<Rtmp>(data, 0)
                        updateRtmp(rtmp)
                    }
                    "PLAYER_CONTROL_13" -> {
                        // The flag is stored as a one-shot choice: true forces the media codec and
                        // false turns it off for the next playback. The stream is then requested
                        // again.
                        if (getAt<Boolean>(data, 0) != null) {
                            QSVideoView.useMediaCodecOnce = getAt<Boolean>(data, 0)!!
                            QSVideoView.unUseMediaCodecOnce = !getAt<Boolean>(data, 0)!!
                        }
                        mRoomViewModel.getRtmp(mRoomId)
                    }
                    "PLAYER_CONTROL_16" -> {
                        mUpdateHandler.sendEmptyMessage(PLAYER_LOADING_ERROR)
                    }
                    "PLAYER_CONTROL_51" -> {
                        initRoomInfo(mRoomId)
                    }
                    "PLAYER_CONTROL_15" -> {
                        // The payload decides between the loading and the loaded state. Both go
                        // through the handler, so the view update happens in the handler's message
                        // loop.
                        val isShow = getAt<Boolean>(data, 0)
                        if (isShow) {
                            mUpdateHandler.sendEmptyMessage(SHOW_LOADING_VIEW)
                        } else {
                            mUpdateHandler.sendEmptyMessage(HIDE_LOADING_VIEW)
                        }
                    }
                    "DANMU_EVENT_20041" -> {
                        // Plays only for this room, from a raw resource bundled with the app, as
                        // type 2.
                        val bean = data as ReceiveMotorcadeBean
                        if (TextUtils.equals(mRoomId, bean.rid)) {
                            val url =
                                "android.resource://" + context.packageName + "/raw/moto_cade_anim"
                            showAdvanceGift(ReceiveGiftBean(), url, 2)
                        }
                    }
                    "event_user_login" -> {
                        // Reloads the room for the new user. A voice room also leaves its TRTC
                        // session and enters it again with the logged-in uid.
                        initRoomInfo(mRoomId)
                        if (isVoiceRoom()) {
                            mTrtcVoiceHelper?.onStop()
                            mTrtcVoiceHelper?.enterRoom(
                                mRoomId.toString(),
                                UserInfoManager.instance.uid,
                                21, null
                            )
                        }
                    }
                    "RED_PACKET_VIEW_INIT" -> {
                        // Places the supplied view inside the portrait red-packet container.
                        val view = getAt<View>(data, 0)
                        addRedPacketWidget(fl_red_packet_container_portrait, view)
                    }
                    "show_local_advance_gift_animation" -> {
                        // Plays a local file, so an empty gift bean is passed only to satisfy the
                        // signature.
                        val bean = data as GiftBean
                        val giftBean = ReceiveGiftBean()
                        showAdvanceGift(giftBean, bean.path, bean.type)
                    }
                    "DANMU_EVENT_20005" -> {
                        // The welcome bean's nb value is used as the gift id, and type 1 makes
                        // showAdvanceGift load a noble_gift file.
                        val data = data as WelcomeBean
                        val bean = ReceiveGiftBean()
                        bean.gfid = data.nb
                        showAdvanceGift(bean, "", 1)
                    }
                }
            }
        })
    }

    /**
     * Reacts only to request code 1000 in a voice room, and only when a single RECORD_AUDIO
     * permission was granted. It then posts PLAYER_CONTROL_45.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1000 && isVoiceRoom() && grantResults.size == 1 && permissions.contains(
                Manifest.permission.RECORD_AUDIO
            ) && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            PlayerActivityControl.post("PLAYER_CONTROL_45")
        }
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * Registers for EventBus first, so onEventMainThread receives keyboard events. It then reads
     * the room id, live type and category from the intent before loading the room. The voice
     * helper is set up only for voice rooms.
     */
    override fun initData() {
        mEventBus.register(this)
        mRoomId = intent.getStringExtra("roomId")
        liveType = intent.getIntExtra("live_type", -1)
        cateType = intent.getStringExtra("cate_id")
        UserInfoManager.instance.run {
            if (hasLogin() && getUserInfoElemInt("send_status") == 1) {
                showOuterGift = true
            }
        }
        initRoomInfo(mRoomId)
        initConfig()
        initViewModel()
        if (isVoiceRoom()) {
            initVoiceChatRoom()
        }
    }


    private fun initVoiceChatRoom() {
        mTrtcVoiceHelper?.initInstance(SoraApplication.getInstance())
    }

    override fun getToolbarShow(): Boolean = false

    /**
     * Fits the layout to the system windows and paints the status and navigation bars with the
     * same dark color.
     */
    override fun initSystemBarTintManager() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true, R.color.background_black)
            .statusBarColor(R.color.background_black)
            .navigationBarColor(R.color.background_black)
            .init()
    }

    /**
     * Type 1 and type 2 play outer by default. A sender uid that is not zero overrides this with
     * whether the sender is the current user. For example, uid 123 from the user with uid "123"
     * gives outer true, and any other user gives false. A non-empty gifUrl plays as a local file.
     * Otherwise the path comes from GiftDownloadHelper, with "advance_gift" for type 0 and
     * "noble_gift" for other types. Nothing plays when the global gift switch is off or no path
     * results.
     */
    private fun showAdvanceGift(giftBean: ReceiveGiftBean?, gifUrl: String, type: Int) {
        if (Config.getInstance().isGiftDisable) {
            return
        }
        var showOuter = type == 1 || type == 2

        if (giftBean != null && giftBean.uid != 0) {
            showOuter = TextUtils.equals(
                UserInfoManager.instance.uid, giftBean.uid.toString()
            )
        }
        var loadUrl: String = gifUrl
        var isLocal = false
        if (StringUtils.isNotEmpty(gifUrl)) {
            isLocal = true
        } else {
            loadUrl = GiftDownloadHelper.playGift(
                if (type == 0) "advance_gift" else "noble_gift",
                giftBean!!.gfid.toString(),
                GiftDownloadHelper.GiftType.mp4
            )
            GiftDownloadHelper.setGiftViewLayoutParams(mAdvanceGiftViewPlayer)
        }
        if (StringUtil.hasData(loadUrl)) {
            mAdvanceGiftViewPlayer.play(loadUrl, type, showOuter, isLocal ,SystemUtil.isHarmonyOS(),playerInterface)
        }
    }

    /**
     * Binds every lateinit view, so it must run before any other setup that touches them.
     */
    private fun initViews() {
        stub_player = findViewById(R.id.stub_player)
        vp_player = findViewById(R.id.vp_player)
        iv_close_live = findViewById(R.id.iv_close_live)
        mAdvanceGiftViewPlayer = findViewById(R.id.mAdvanceGiftViewPlayer)
        fl_red_packet_container_portrait = findViewById(R.id.fl_red_packet_container_portrait)
        view_room_close = findViewById(R.id.view_room_close)
        main_layout = findViewById(R.id.main_layout)
    }

    /**
     * The message is ignored; only the player error overlay is shown.
     */
    override fun showError(msg: String?) {
        qiePortraitVideoView?.showLoadingError()
    }

    /**
     * Makes the pager visible again, since roomClose hides it.
     */
    override fun showPlayerLoading(isShow: Boolean) {
        vp_player.visibility = View.VISIBLE
        qiePortraitVideoView?.showLoading(isShow)
    }

    override fun showPlayerLoadingError() {
        qiePortraitVideoView?.showLoadingError()
    }

    override fun playerLoadingComplete() {
        qiePortraitVideoView?.loadingComplete()
    }

    /**
     * Hides the close view and logs the game name when one is present. A showStatus of "0" queues
     * a close. Otherwise the stream is requested only when no player is playing, so reloads during
     * playback, such as after login or PLAYER_CONTROL_51, leave the stream running. The cover
     * event carries an empty string when the cover equals the square image.
     */
    override fun updateRoomInfo(roomBean: RoomBean?) {
        this.mRoomBean = roomBean

        view_room_close.visibility = View.GONE

        if (mRoomBean != null){
            val gameName = mRoomBean?.roomInfo?.gameName
            if (gameName != null && gameName.isNotEmpty()){
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_main", mRoomBean!!.roomInfo!!.gameName)
            }
        }

        if ("0" == mRoomBean?.roomInfo?.showStatus) {
            //房间关闭,不播放
            mUpdateHandler.sendEmptyMessage(ROOM_CLOSE)
        } else {
            // 当前没有在播放时才请求直播流
            if (QSVideoView.getCurrentVideoPlayer() == null || !QSVideoView.getCurrentVideoPlayer().isPlaying){
                mRoomViewModel.getRtmp(mRoomBean?.roomInfo?.id)
            }
        }

        if (mRoomBean?.roomInfo?.cover == mRoomBean?.roomInfo?.roomSrcSquare) {
            mEventBus.post(ShowAnchorCoverBgEvent(""))
        } else {
            mEventBus.post(ShowAnchorCoverBgEvent(mRoomBean?.roomInfo?.roomSrcSquare))
        }

        // Video rooms register background play with the owner uid, room name and nick. Voice rooms
        // use the voice variant instead.
        if (!isVoiceRoom()) {
            MediaNotification.enableBackgroundPlay(
                this, mRoomBean!!.roomInfo!!.owner_uid,
                mRoomBean!!.roomInfo!!.name, mRoomBean!!.roomInfo!!.nick
            )
        } else {
            MediaNotification.enableVoiceBackgroundPlay(this)
        }
    }

    /**
     * Status "1" marks the room open, saves it to history, checks the CDN line and posts the video
     * URL as PLAYER_CONTROL_27 when that URL is non-empty. Status "2" or "0" queues a close. Any
     * other status only stores the stream info.
     */
    override fun updateRtmp(rtmp: Rtmp?) {
        this.mRtmp = rtmp
        if ("1" == mRtmp?.showStatus) {
            mLiveState = LiveState.OPEN
            mHistoryManager?.saveLiveHistory(mRoomBean!!)
            KingSimCardManager.checkLine(rtmp!!.rtmpCdn)
            //播放
            val videoUrl = rtmp.videoUrl
            if (!TextUtils.isEmpty(videoUrl)) {
                QieBaseEventBus.postActivity(context as Activity, "PLAYER_CONTROL_27", videoUrl)
            }
        } else if ("2" == mRtmp?.showStatus || "0" == mRtmp?.showStatus) {
            mLiveState = LiveState.CLOSE
            mUpdateHandler.sendEmptyMessage(ROOM_CLOSE)
        }
    }

    override fun initLogic() {

    }

    /**
     * PLAYER_CONTROL_11 is posted before the activity finishes, on every finish path.
     */
    override fun finish() {
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11", null)
        super.finish()
    }

    /**
     * Checks run in order: an open keyboard is closed and nothing else happens. In a playing video
     * room, a createFloatView result of 0 hides loading and leaves after 30 ms, a result of 3
     * keeps the page open, and any other result falls through to exitRoom. The else branch covers
     * voice rooms and any case without a video view.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (mKeyboardIsShowing) {
            mEventBus.post(KeyboardCloseEvent())
            return
        }
        if (liveType == 2){
            LiveEventBus.get<Any>("event_jump_to_goddess").post(cateType)
        }
        //窗口模式
        if (qiePortraitVideoView != null && !isVoiceRoom()) {
            if (qiePortraitVideoView!!.playerVideo != null && qiePortraitVideoView!!.playerVideo!!.isPlaying) {
                val rtmp = SmallWindowVideoView.createFloatView(
                    mRoomId, mRtmp, this,
                    qiePortraitVideoView?.playerVideo
                )
                if (rtmp == 0) {
                    showPlayerLoading(false)
                    qiePortraitVideoView?.postDelayed({ finishRoomWithTransition() }, 30)
                    return
                } else if (rtmp == 3) {
                    return
                }
            }
        } else {
            // When the static flag is set, leaving needs confirmation in a non-cancelable dialog.
            // Confirming tries the voice small window first and exits only when that fails.
            // Cancelling just closes the dialog.
            if (isVoiceRoomJiabin){
                val confirmDialog = MyAlertDialog(this)
                confirmDialog.setMessage("退出直播间将断开连麦，要继续退出吗？")
                confirmDialog.setPositiveBtn("退出")
                confirmDialog.setNegativeBtn("取消")
                confirmDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
                    override fun negativeEvent() {
                        confirmDialog.dismiss()
                    }

                    override fun positiveEvent() {
                        if (createVoiceSmallWindow()) {
                            return
                        } else {
                            exitRoom()
                            return
                        }
                    }
                })
                confirmDialog.setCancelable(false)
                confirmDialog.show()
                return
            }else{
                // Without the flag, the small window is tried directly. On failure the flag is
                // cleared and the page leaves through exitRoom.
                if (createVoiceSmallWindow()) {
                    return
                }
                hasVoiceSmallWindow = false
            }
        }
        exitRoom()
    }

    /**
     * Calls the base class's onBackPressed, skipping this class's override, so the page closes
     * without running those checks again. The transition animation is disabled, then
     * PLAYER_CONTROL_11 is posted.
     */
    private fun exitRoom() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11", null)
    }

    /**
     * Returns true when the page stays open or has been handed to the floating window. Result 3
     * keeps the page open. Result 0 with an open room and loaded room data stops the voice
     * control, then starts the floating window 30 ms later and leaves. In every other case, a
     * voice room without a floating window releases its voice helper and the method returns false.
     */
    private fun createVoiceSmallWindow(): Boolean {
        val result = SmallWindowVideoView.create(this)
        if (result == 3){
            return  true
        }
        if (result == 0){
            if (!isRoomClose && mRoomBean != null) {
                hasVoiceSmallWindow = true
                PlayerActivityControl.post("PLAYER_CONTROL_46")
                main_layout.postDelayed(Runnable { startVoiceFloatWindow() }, 30)
                return true
            }
        }
        if (!hasVoiceSmallWindow && isVoiceRoom()) {
            releasVoiceHelper()
        }
        return false
    }

    /**
     * Same sequence as exitRoom. It is used after a successful video small-window handoff.
     */
    private fun finishRoomWithTransition() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11", null)
    }

    /**
     * Finishes any open PlayerActivity and stops the voice floating-window service. This keeps
     * that activity and the floating window from running alongside this room.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QieActivityManager.getInstance().finishActivity(PlayerActivity::class.java)
        setContentView(R.layout.activity_qie_portrait_palyer)
        stopService(Intent(this, VoiceRoomFloatWinfowServices::class.java))
    }

    /**
     * Leaves the page without animation, then starts the floating-window service with the room id
     * and anchor uid.
     */
    private fun startVoiceFloatWindow() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11", null)
        val voiceService = Intent(this, VoiceRoomFloatWinfowServices::class.java)
        voiceService.putExtra("roomId",mRoomId)
        voiceService.putExtra("anchorId",mRoomBean?.roomInfo?.owner_uid)
        startService(voiceService)
    }

    /**
     * Resets the static flag, clears the pages and saves the player config. Removing every queued
     * handler message keeps a late ROOM_CLOSE or loading message from running after the page is
     * destroyed.
     */
    override fun onDestroy() {
        isVoiceRoomJiabin = false
        mFragmentList.clear()
        mPlayerConfig.saveConfig()
        mUpdateHandler.removeCallbacksAndMessages(null)
        mEventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Only voice rooms post PLAYER_CONTROL_46 and stop the TRTC helper.
     */
    private fun releasVoiceHelper() {
        if (isVoiceRoom()) {
            PlayerActivityControl.post("PLAYER_CONTROL_46")
            mTrtcVoiceHelper?.onStop()
        }
    }

    /**
     * Offers a jump to the task center, and both buttons log which choice the user made.
     */
    fun errorDialogShowEgg() {
        val dialog = MyAlertDialog(this)
        dialog.setMessage("赠送失败,鹅蛋不足")
        dialog.setPositiveBtn("免费领取")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                TaskCenterActivity.jump(null)
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "免费领取鹅蛋")
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "取消")
            }
        })
        dialog.show()
    }

    /**
     * 发送鹅蛋礼物. Returns -5, sending nothing, when the user has fewer eggs than the gift's price,
     * and 0 once the gift is sent over the danmaku connection.
     */
    fun sendEdan(gift: com.tencent.tv.qie.qiedanmu.data.gift.GiftBean): Int {
        // Both strings are parsed as integers. For example, a count of "30" against a price of
        // "50" returns -5 before anything is sent.
        if (NumberUtils.parseInt(UserInfoManager.instance.yuwanCountStr) < NumberUtils.parseInt(gift.pc)) {
            return -5
        }
        // Sends one gift whose id is parsed from the gift's giftId string.
        QieDanmuManager.getInstance(this).send(SendGiftBean(Integer.parseInt(gift.giftId), 1))
        // Analytics are tracked only when room info has loaded. totalPrice equals pc because the
        // quantity is 1.
        mRoomBean?.roomInfo?.let {
            SensorsManager.SensorsHelper()
                    .put("roomID", it.id)
                    .put("anchorID", it.owner_uid)
                    .put("nickName", it.nick)
                    .put("anchorType", it.gameName)
                    .put("giftName", gift.name)
                    .put("Gift_Price", gift.price)
                    .put("Price_Type", "鹅蛋")
                    .put("gift_number", 1)
                    .put("Content_SubType", it.childName)
                    .put("totalPrice", NumberUtils.parseInt(gift.pc))
                    .track("sendGift")
        }
        return 0
    }

    /**
     * Called by EventBus on the main thread because of its name and event type. It keeps
     * mKeyboardIsShowing current for onBackPressed.
     */
    fun onEventMainThread(event: KeyboardIsShowEvent) {
        mKeyboardIsShowing = event.keyboardIsShow
    }

    /**
     * Every result is forwarded as a share event. The result also goes to the first-charge dialog,
     * found by the tag that showFirstChargeDialog gave it.
     */
    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mEventBus.post(PortraitLiveShareEvent(requestCode, resultCode, data))
        supportFragmentManager.fragments.forEach {
            if (FirstChargeDialogFragment::class.java.name == it.tag) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Setting isRoomClose blocks the voice floating window. With room data present, it hides the
     * pager, shows the close views, posts PLAYER_CONTROL_11 and releases the voice helper. In
     * every case the close icon and listener are reset, and a voice room also clears the static
     * flag so leaving needs no confirmation.
     */
    fun roomClose() {
        isRoomClose = true
        mRoomBean?.let {
            vp_player.visibility = View.GONE
            qiePortraitVideoView?.showRoomCloseView(mRoomBean)
            view_room_close.setRoomInfo(mRoomBean)
            view_room_close.visibility = View.VISIBLE
            QieBaseEventBus.postActivity(this@PortraitPlayerActivity , "PLAYER_CONTROL_11", null)
            releasVoiceHelper()
        }
        iv_close_live.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    this@PortraitPlayerActivity,
                    R.drawable.icon_close_room_portrait_player
                )
            )
        }
        iv_close_live.setOnClickListener {
            onRoomCloseClick(iv_close_live)
        }
        if (isVoiceRoom()) {
            isVoiceRoomJiabin = false
            mTrtcVoiceHelper?.onStop()
        }
    }

    /**
     * Reads the current intent on each call, so after onNewIntent the result follows the new
     * show_style.
     */
    private fun isVoiceRoom(): Boolean = "3" == intent?.getStringExtra("show_style")

    private fun onRoomCloseClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Set by roomClose and cleared by initRoomInfo. createVoiceSmallWindow reads it.
     */
    private var isRoomClose = false

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed page alive. Messages
     * that arrive after the activity is gone are dropped. Each code is matched against the
     * activity's own constants.
     */
    class UpdateHandler(activity: PortraitPlayerActivity) : Handler() {

        private val mActivity: WeakReference<PortraitPlayerActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            if (activity != null) {
                when (msg.what) {
                    activity.SHOW_LOADING_VIEW -> {
                        activity.showPlayerLoading(true)
                    }
                    activity.HIDE_LOADING_VIEW -> {
                        activity.playerLoadingComplete()
                    }
                    activity.PLAYER_LOADING_ERROR -> {
                        activity.showPlayerLoadingError()
                    }
                    activity.ROOM_CLOSE -> {
                        activity.roomClose()
                    }
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Keeps the screen on while the page is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The red-packet provider is looked up through ARouter by its path. When no provider is
     * returned, nothing happens.
     */
    private fun addRedPacketWidget(container: View?, img: View?) {
        val bopi: BaseObjectProviderInterface? =
            ARouter.getInstance().build("/redpacket/redpacketprovider").navigation() as BaseObjectProvider?
        bopi?.setData(
            1,
            this,
            container,
            img,
            false
        )
    }

    /**
     * Returns null in voice rooms or before the player stub is inflated.
     */
    fun getVideoView(): QiePortraitVideoView? {
        return qiePortraitVideoView
    }

    /**
     * Passed to every gift play call. All of its callbacks are empty.
     */
    var playerInterface: GiftViewPlayer.GiftViewPlayerInterface = object : GiftViewPlayer.GiftViewPlayerInterface {
        override fun onError(message: String, message2: String) {
        }

        override fun onCompletionListener() {
        }

        override fun onGiftPlayerPrepared(mediaPlayer: MediaPlayer) {
        }
        override fun onVideoSizeChanged(width: Int, height: Int) {
        }
    }
}
