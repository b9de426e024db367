/*
 * Runs the anchor's portrait live-broadcast screen. onCreate reads the room, push-address and
 * channel extras and hands them to a PushStreamingLiveProcessor, which owns the streaming. The
 * activity then subscribes to EventBus and to QieBaseEventBus danmu events. Control flows through
 * RecorderControlEvent posts: code 1 starts the countdown and stamps the start time, code 2 stops
 * the push and shows a summary view, and code 46 opens the PK entry dialog. Gift and hot-value
 * messages feed the gift animation and the audience count shown on that summary. Lifecycle
 * callbacks are forwarded to the processor.
 */
package com.tencent.tv.qie.live.recorder.portrait

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.bean.RecorderRewardBean
import com.tencent.tv.qie.live.recorder.RecordHelper
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.ToastEvent
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveLiveCloseBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog
import com.tencent.tv.qie.room.common.bean.RafStatusBean
import com.tencent.tv.qie.room.model.bean.AnchorLevel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.AnchorLevelUtils
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.SystemUtil
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import de.greenrobot.event.EventBus

import java.util.TreeMap

import timber.log.Timber

import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.dialog.CustomDialog
import tv.douyu.giftpk.dialog.PKEntryDialog
import tv.douyu.portraitlive.customview.CountDownTextView
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.eventbus.RefreshRoomInfoEvent

/**
 * 竖版直播主页
 */
@Route(path = "/recorder/portrait_recorder")
public class PortraitRecorderActivity : AppCompatActivity() {

    private val TAG = PortraitRecorderActivity::class.java.simpleName
    private val mToastUtils by lazy { ToastUtils.getInstance() }
    private val mPushStreamingLiveProcessor by lazy { PushStreamingLiveProcessor() }
    private var channelName: String? = null
    private var fms_val: String? = null
    /**
     * Sorted by key, so firstKey() is always the smallest push id whatever order the intent's map
     * had.
     */
    private lateinit var rtmpList: TreeMap<Int, String>
    private lateinit var roomBean: RoomBean
    /**
     * Stays -1 when the extra is missing; the value 6 switches to the voice-room layout and starts
     * the countdown right after setup.
     */
    private var fromType: Int = -1
    private var rtmp_id: Int? = null
    private var rtmpUrl: String? = null
    private var roomId: String? = null

    private lateinit var stream_live_layout: StreamOperationView
    private lateinit var flPortraitRecorderView: FrameLayout
    private lateinit var control_layout: PortraitRecordController
    private lateinit var count_tv: CountDownTextView
    private var isFirstStart = true
    private lateinit var stop_stub: ViewStub//停止录制时显示的View
    private lateinit var anchorPkWidget: PortraitAnchorPkWidget
    private lateinit var rl_container: RelativeLayout
    /**
     * Filled from hot-value danmu messages; if still empty when the summary is shown, the room's
     * online count is used instead.
     */
    private var personNum: String? = null
    private var isStop = true
    /**
     * Set by finishActivity so the onStop that follows does not pause the processor; onResume
     * clears it again.
     */
    private var isBackPressed = false
    private var isBackground = false         //目前是否处于后台状态
    /**
     * Set only by stopRecord when the network is up; while true, server close messages and the
     * back-press confirmation are both skipped.
     */
    private var isCloseBySelf = false
    /**
     * Guards showStopView, because a ViewStub can be inflated only once and a second inflate()
     * would throw.
     */
    private var isStopViewShowed = false
    private var lastWeight: String? = null //上一个礼物的积分
    private var startWeight: String? = null //本次直播开始的积分
    private var startRecorderTime: Long = 0//开始直播时间
    private var stopRecorderTime: Long = 0//停止直播时间
    private lateinit var mAdvanceGiftViewPlayer: GiftViewPlayer

    /**
     * Single slot: each setOnActivityResultListener call replaces the previous listener.
     */
    private var onActivityResultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portrait_recorder)

        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent)
            .init()
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(
            window.decorView.rootView,
            false,
            true,
        )

        // Views must be bound first, because the lateinit fields are read by initVoiceRoom and
        // setLiveRoomView below.
        initViews()
        LiveEventBus.get<Any>("EVENT_FLOAT_VIDEO_VIEW").post(1)

        EventBus.getDefault().register(this)

        // The hard casts throw if the RoomBean or rtmpList extras are absent, so callers must
        // always supply both.
        roomBean = intent.getSerializableExtra("RoomBean") as RoomBean
        fms_val = intent.getStringExtra("fms_val")
        channelName = intent.getStringExtra("channelName")
        fromType = intent.getIntExtra("fromType", -1)
        val rtmpMap = intent.getSerializableExtra("rtmpList") as Map<Int, String>
        // Example: an extra of {3: "b", 1: "a"} gives rtmp_id 1 and rtmpUrl "a"; an empty map
        // makes firstKey() throw.
        rtmpList = TreeMap(rtmpMap)
        rtmp_id = rtmpList.firstKey()
        rtmpUrl = rtmpList[rtmp_id!!]
        // String concatenation turns a missing room id into the text "null" rather than a null
        // reference.
        roomId = "" + roomBean.roomInfo?.id
        // Runs after fromType is read, since it checks for the voice-room type.
        initVoiceRoom()
        mPushStreamingLiveProcessor.setLiveData(
            roomBean, fms_val, rtmpList, rtmpList.firstKey(),
            rtmpUrl, 0
        )
        mPushStreamingLiveProcessor.setLiveRoomView(control_layout, rl_container, count_tv)

        // Without room info the streaming SDK is never initialised and only a toast is shown; the
        // views stay on screen.
        if (roomBean.roomInfo != null) {
            mPushStreamingLiveProcessor.setChannelName(channelName)
            mPushStreamingLiveProcessor.initStreamingSDK(this, 2)
            mPushStreamingLiveProcessor.setRoomId(roomId)
            mPushStreamingLiveProcessor.initStreamingLiveHleper(stream_live_layout)
            // parseInt throws NumberFormatException if the stored uid is empty or not numeric.
            val uid = Integer.parseInt(UserInfoManager.getInstance().uid)
            mPushStreamingLiveProcessor.initLiveStatus(fromType, uid)
            // The recorder helper subscribes to the same EventBus, so it also receives
            // RecorderControlEvent posts. destroyRecorder() unregisters it together with this activity.
            EventBus.getDefault().register(mPushStreamingLiveProcessor.getmRecorderManagerHelper())
            // Runs after the processor is set up, because for type 6 it immediately calls
            // showCountDown on it.
            initData()
        } else
            mToastUtils.toast("直播数据获取失败,请重新开播!")

        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(
                value = [
                    "DANMU_EVENT_2001", "DANMU_EVENT_20008", "DANMU_EVENT_20009", "DANMU_EVENT_20007", "DANMU_EVENT_2027"
                ]
            )
            override fun onReceive(eventKey: String, eventValueArgs: Any?) {
                when(eventKey) {
                    "DANMU_EVENT_2001" -> {
                        val receiveGiftBean = eventValueArgs as ReceiveGiftBean
                        // Only a positive gift weight replaces lastWeight, so zero or negative
                        // values keep the previous one.
                        val adportrait = receiveGiftBean.dw.toInt()
                        if (adportrait > 0) {
                            lastWeight = adportrait.toString()
                        }
                        // An empty score and highflag 0 always select the "advance_gift" animation
                        // path in showAdvanceGift.
                        showAdvanceGift(receiveGiftBean, "", 0)
                    }
                    "DANMU_EVENT_20009" -> {
                        var bean = eventValueArgs as ReceiveRoomHotBean
                        personNum = bean.room_hotv.toString()
                    }
                    "DANMU_EVENT_20008" -> {
                        // Returning here only leaves onReceive, so a close that this anchor
                        // started does not also open the close dialog.
                        if (isCloseBySelf) return
                        val receiveLiveCloseBean = eventValueArgs as ReceiveLiveCloseBean
                        var closeType = receiveLiveCloseBean.close_type
                        RecordHelper.showLiveCloseDialog(this@PortraitRecorderActivity, closeType)
                    }
                    "DANMU_EVENT_20007" -> {
                        val rafStatusBean = JSON.parseObject(
                            eventValueArgs as String,
                            RafStatusBean::class.java
                        )
                        // Only status 5 reacts: it posts control 27, then control 28 with the
                        // raffle id in a Bundle, in that order.
                        if (rafStatusBean.status == 5) {
                            EventBus.getDefault().post(
                                RecorderControlEvent(27)
                            )
                            val bundle = Bundle()
                            bundle.putString(
                                "raffle_id",
                                rafStatusBean.id
                            )
                            EventBus.getDefault().post(
                                RecorderControlEvent(
                                    28,
                                    bundle
                                )
                            )
                        }
                    }
                    "DANMU_EVENT_2027" -> {
                        // The grade is written back into the room's anchor level, so a later
                        // summary view shows the new level icon.
                        val bean = EventObserver.getAt(eventValueArgs, 0) as ReceiveAnchorLevelGradeBean?
                        bean?.let {
                            val anchorLevel = roomBean.roomInfo?.anchorLevel
                            if (anchorLevel != null) {
                                anchorLevel.currentLevel = bean.grade
                            }
                            // The upgrade dialog appears only for grades above 25; lower grades
                            // only update the stored level.
                            if (bean.grade > 25) {
                                ARouterNavigationManager.getInstance()
                                    .showAnchorLevelUpgradeDialog(
                                        this@PortraitRecorderActivity, bean.grade
                                    ).show(supportFragmentManager, "AnchorLevelUpgradeDialog")
                            }
                        }
                    }
                    else -> {}
                }
            }
        })

        // Written to a static field, so the value holds for every RoomManagerDialog opened after
        // this screen.
        RoomManagerDialog.identity = 3
    }

    private fun initViews() {
        stream_live_layout = findViewById(R.id.stream_live_layout)
        flPortraitRecorderView = findViewById(R.id.flPortraitRecorderView)
        control_layout = findViewById(R.id.control_layout)
        count_tv = findViewById(R.id.count_tv)
        stop_stub = findViewById(R.id.stop_stub)
        anchorPkWidget = findViewById(R.id.anchorPkWidget)
        rl_container = findViewById(R.id.rl_container)
        mAdvanceGiftViewPlayer = findViewById(R.id.mAdvanceGiftViewPlayer)
    }

    private fun initData() {
        // The controller receives the room before the PLAYER_CONTROL_29 post, so the room data is
        // already set on it when that event is handled.
        control_layout.roomBean = roomBean
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_29", roomBean)
        val builder = PortraitAnchorPkController.Builder()
            .with(roomBean)
            .with(stream_live_layout)
            .with(anchorPkWidget)

        // TextUtils.equals treats null as unequal, so the PK frame is attached only when the flag
        // is exactly "1".
        if (TextUtils.equals("1", roomBean.roomInfo.isMicPKExists)) {
            builder.withAnchorPkView(findViewById<FrameLayout>(R.id.fl_pk))
        }
        builder.build()
        // Other types do not start here; they wait for RecorderControlEvent code 1.
        if (fromType == 6) {
            noticeStartRecorder()
        }
    }


    private fun initVoiceRoom() {
        if (fromType == 6) {
            // Clears the camera preview container and replaces it with a static voice-room
            // background.
            flPortraitRecorderView.removeAllViews()
            flPortraitRecorderView.setBackgroundResource(R.drawable.bg_voice_room)
            control_layout.initVoiceRoom()
        }
    }

    private fun destroyRecorder() {
        // Drops both EventBus subscribers registered in onCreate, then tears down the push stream.
        EventBus.getDefault().unregister(this)
        mPushStreamingLiveProcessor.getmRecorderManagerHelper()?.let { EventBus.getDefault().unregister(it) }
        mPushStreamingLiveProcessor.destoryPushStreaming()
    }

    private fun notifyCloseEvent(isConfirmed: Boolean) {
        // A cancelled forfeit dialog does nothing; on confirm, code 2 reaches onEventMainThread
        // and runs stopRecord.
        if (isConfirmed) {
            LiveEventBus.get<Any>("event_close_event").post(null)
            EventBus.getDefault().post(RecorderControlEvent(2))
        }
    }

    override fun onPause() {
        super.onPause()
        mPushStreamingLiveProcessor.onPause()
        // Cleanup runs here when finishing, so the EventBus subscriptions are dropped before
        // onDestroy. destroyRecorder then runs again from onDestroy.
        if (isFinishing) {
            destroyRecorder()
        }
    }

    override fun onResume() {
        super.onResume()
        // isBackground is passed before it is reset, so the processor can tell a return from the
        // background apart from a first resume.
        mPushStreamingLiveProcessor.onResume(isBackground)
        isBackPressed = false
        isBackground = false
    }

    override fun onStop() {
        super.onStop()
        // Leaving through finishActivity skips the processor's stop handling, and isBackground
        // stays false.
        if (!isBackPressed) {
            mPushStreamingLiveProcessor.onStop()
            isBackground = true
        }
    }

    private fun noticeStartRecorder() {
        mPushStreamingLiveProcessor.showCountDown()
        // The start time is taken when the countdown begins, so the shown duration includes the
        // countdown itself.
        startRecorderTime = System.currentTimeMillis()
    }

    private fun showStopView() {
        if (isStopViewShowed) return
        isStopViewShowed = true
        // The stub replaces itself with the summary layout, which is then looked up by its
        // inflated id below.
        stop_stub.inflate()
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        val view = findViewById<View>(R.id.stop_inflate)
        view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        val avatarIv = view.findViewById<SimpleDraweeView>(R.id.avatar_iv) as SimpleDraweeView
        val nameTv = view.findViewById<TextView>(R.id.name_tv) as TextView
        val roomTv = view.findViewById<TextView>(R.id.room_tv) as TextView
        val peopleTv = view.findViewById<TextView>(R.id.people_tv) as TextView
        val tvEgan = view.findViewById<TextView>(R.id.tv_egan) as TextView
        val ivClose = view.findViewById<ImageView>(R.id.iv_close) as ImageView
        //主播等级
        val ivAnchorLevel = view.findViewById<ImageView>(R.id.iv_anchor_level) as ImageView
        //开播时间
        var tvRecorderTime = view.findViewById<TextView>(R.id.tv_recorder_time) as TextView
        // Example: start 10:00:00 and stop 10:45:30 give 2,730,000 ms, which integer division
        // turns into "共45分钟"; the times are passed to getMiddleTime in seconds.
        val during = stopRecorderTime - startRecorderTime
        tvRecorderTime.text =
            DateUtils.getMiddleTime(startRecorderTime / 1000) + "~" + DateUtils.getMiddleTime(
                stopRecorderTime / 1000
            ) + " 共" +
                    during / 1000 / 60 + "分钟"
        //获取返回直播间奖励
        QieNetClient2.getIns().put().GET("v2/voiceroom/profit",
            object : QieEasyListener2<RecorderRewardBean>(this@PortraitRecorderActivity) {
                override fun onQieSuccess(response: QieResult<RecorderRewardBean>) {
                    tvEgan.text = response.data.gold.toString()
                }

                override fun onFailure(response: QieResult<RecorderRewardBean>) {}
            })
        val roomInfo: RoomInfo? = roomBean.roomInfo
        Timber.d("PortraitLiveClose: $roomInfo");
        avatarIv.setImageURI(QieNetClient.getUserAvatar(roomInfo!!.owner_uid))
        nameTv.text = roomInfo.nick
        roomTv.text = getString(R.string.recorder_live_room_id, roomInfo.id)
        //主播等级
        if (roomBean != null && roomBean.roomInfo != null && roomBean.roomInfo.anchorLevel != null) {
            var anchorLevel: AnchorLevel = roomBean.roomInfo.anchorLevel
            ivAnchorLevel.setImageResource(
                AnchorLevelUtils.getAnchorLevelDrawable(
                    this,
                    anchorLevel.currentLevel
                )
            )
        }
        // The online count is used only when no hot-value message arrived during the broadcast.
        if (TextUtils.isEmpty(personNum)) {
            personNum = roomBean.roomInfo.online
        }
        peopleTv.text = NumberUtils.numberFormatW(personNum)
        // Once the summary is shown, the screen is allowed to turn off.
        rl_container.keepScreenOn = false

        // The close button calls finishActivity, which sets isBackPressed before finishing.
        ivClose.setOnClickListener(View.OnClickListener {
            finishActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    public fun showConfirmStopDialog() {
        //是否在PK
        if (anchorPkWidget.getPKStatus() != 4 && anchorPkWidget.getPKStatus() != 5) {
            val alertDialog = MyAlertDialog(this@PortraitRecorderActivity)
            alertDialog.setMessage("停止直播吗?")
            alertDialog.setPositiveBtn("是的")
            alertDialog.setNegativeBtn("不")
            alertDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
                override fun negativeEvent() {
                    alertDialog.dismiss()
                }

                override fun positiveEvent() {
                    alertDialog.dismiss()
                    // Stopping goes through EventBus instead of calling stopRecord directly, so
                    // the other subscriber also receives code 2.
                    EventBus.getDefault().post(RecorderControlEvent(2))
                }
            })
            alertDialog.setCancelable(true)
            alertDialog.show()
            return
        }
        showClosePkDialog()
    }

    private fun showClosePkDialog() {
        val dialog = CustomDialog()
        val arguments = Bundle()
        arguments.putString("title", "关播将视为放弃比赛，判定对\n方直接获胜")
        dialog.arguments = arguments
        dialog.show(
            supportFragmentManager,
            "end_pk_confirm"
        )
        // The listener is attached after show(); the confirmed flag decides in notifyCloseEvent
        // whether anything is posted.
        dialog.onConfirmListener = { isConfirmed ->
            notifyCloseEvent(isConfirmed)
        }
    }

    public fun finishActivity() {
        // Set before finish() so the onStop that follows skips pausing the processor.
        isBackPressed = true
        if (!isStop && !isStopViewShowed) {
            showToast(getString(R.string.recorder_cant_back))
        } else {
            finish()
        }
    }

    private fun showToast(text: String) {
        mToastUtils.showToast(rl_container, text)
    }

    private fun stopRecord() {
        // Must be stored before showStopView, which computes the duration from it.
        stopRecorderTime = System.currentTimeMillis()
        // Offline, isCloseBySelf stays false, so a later server close message can still open the
        // close dialog.
        if (SoraApplication.getInstance().isNetworkAvailable) {
            isCloseBySelf = true
        }
        showStopView()
        anchorPkWidget.visibility = View.GONE
        mPushStreamingLiveProcessor.stopPushStreaming()
        EventBus.getDefault().post(RefreshRoomInfoEvent(true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The processor sees the result first, then the optional listener, then the superclass.
        mPushStreamingLiveProcessor.onActivityResult(requestCode, resultCode, data)
        onActivityResultListener?.invoke(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyRecorder()
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so view updates here need no
     * extra dispatch.
     */
    fun onEventMainThread(event: ToastEvent) {
        showToast(event.text)
    }

    fun onEventMainThread(event: RecorderControlEvent) {
        when (event.controlCode) {
            1 -> {
                noticeStartRecorder()
            }
            2 -> {
                stopRecord()
            }
            46 -> {
                val pkEntryDialog = PKEntryDialog.newInstance()
                val bundle = Bundle()
                // obj must be a non-null Boolean or the !! throws; the same value is written to
                // both keys.
                bundle.putBoolean("pk_open", (event.obj as Boolean?)!!)
                bundle.putBoolean("fromPortrait", (event.obj as Boolean?)!!)
                pkEntryDialog.arguments = bundle
                pkEntryDialog.show(supportFragmentManager, "pk_entry_dialog")
            }
        }
    }

    override fun onBackPressed() {
        // While a stream is live and not closed by the anchor, back asks for confirmation instead
        // of leaving.
        if (!isCloseBySelf && PushStreamingLiveProcessor.isRecordLiveing) {
            showConfirmStopDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun setOnActivityResultListener(onActivityResultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)) {
        this.onActivityResultListener = onActivityResultListener;
    }

    private fun showAdvanceGift(receiveGiftObj: ReceiveGiftBean, user_score: String?, highflag: Int) {
        // highflag 1 or 2 counts as "me" by default, but a non-zero sender uid overrides this with
        // a comparison to the logged-in uid; uid 0 with highflag 0 gives false.
        var showMe = highflag == 1 || highflag == 2
        if (receiveGiftObj.uid != 0) {
            showMe = TextUtils.equals(UserInfoManager.getInstance().uid, receiveGiftObj.uid.toString())
        }
        // Any non-empty score ends the method before playback; the danmu handler passes "", so it
        // continues.
        if (StringUtils.isNotEmpty(user_score)) {
            return
        }

        // highflag 0 selects the advance-gift files; any other value selects the noble-gift files.
        val giftType = if (highflag == 0) "advance_gift" else "noble_gift"

        val advancePlayPath =
            GiftDownloadHelper.playGift(
                giftType,
                receiveGiftObj.gfid.toString(),
                GiftDownloadHelper.GiftType.mp4
            )
        GiftDownloadHelper.setGiftViewLayoutParams(mAdvanceGiftViewPlayer)

        // Playback happens only when playGift returned a path; otherwise only the layout
        // parameters have changed.
        if (StringUtil.hasData(advancePlayPath)) {
            mAdvanceGiftViewPlayer.play(
                advancePlayPath,
                highflag,
                showMe,
                false,
                SystemUtil.isHarmonyOS(),
                false,
                object : GiftViewPlayer.GiftPlayerCallback {
                    override fun onComplete() {}
                }
            )
        }
    }
}
