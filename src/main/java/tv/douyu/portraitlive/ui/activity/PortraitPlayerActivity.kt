/*
 * Runs a portrait-mode live room: it loads room details and the stream address through
 * PortraitLivePresenter, plays the stream in the video view, keeps a danmaku connection open, and
 * handles gifts, recharge prompts and room switches. Control runs reloadRoomInfo to getRoomInfo,
 * then to updateRoomInfo, then to getRtmp and updateRtmp, then to an INIT_PLAYER message, and
 * finally to initPlayer and playUrl. Player, network and EventBus callbacks post message codes to
 * UpdateHandler, which calls back into the activity on the main thread. mRoomBean, mRtmp,
 * liveStatus and isRoomViolations are shared by all of these paths. The EventBus registration made
 * in onCreate is undone in onDestroy.
 */
package tv.douyu.portraitlive.ui.activity

import androidx.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evmeto.lib.xdanmuku.bean.RankBean
import com.evmeto.player.widget.DYVideoView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.task.TaskCenterActivity
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.danmuku.DanmuManager
import com.tencent.tv.qie.danmuku.DanmuState
import com.tencent.tv.qie.danmuku.DefaultDanmuListener
import com.tencent.tv.qie.danmuku.event.ChangeLiveRoomEvent
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent
import com.tencent.tv.qie.danmuku.event.RankListEvent
import com.tencent.tv.qie.danmuku.event.SoftInputStatusEvent
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.LogUtil
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.WeightUtil
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import tv.douyu.base.event.RefreshUserPropertyEvent
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.Config
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.control.manager.HistoryManager
import tv.douyu.main.GirlJumpEvent
import tv.douyu.misc.util.DialogUtils
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.HmsUtils
import tv.douyu.misc.util.PayWindowManager
import tv.douyu.misc.util.SensorReportUtils
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.Campaign
import tv.douyu.model.bean.GiftBean
import tv.douyu.model.bean.RoomBean
import tv.douyu.model.bean.Rtmp
import tv.douyu.pay.activity.PayCenterActivity
import tv.douyu.portraitlive.bean.CustomGiftBean
import tv.douyu.portraitlive.bean.GiftSendSuccessBean
import com.tencent.tv.qie.room.portrait.view.CustomViewPager
import tv.douyu.portraitlive.event.GiftSendEvent
import tv.douyu.portraitlive.event.KeyboardCloseEvent
import tv.douyu.portraitlive.event.KeyboardIsShowEvent
import tv.douyu.portraitlive.event.PortraitEganOrEdanNotEnoughEvent
import tv.douyu.portraitlive.event.PortraitGiftSendResponseEvent
import tv.douyu.portraitlive.event.PortraitRoomCloseEvent
import tv.douyu.portraitlive.event.PortraitRoomViolationsEvent
import tv.douyu.portraitlive.event.ReloadRoomEvent
import tv.douyu.portraitlive.event.SendDammuSuccessEvent
import tv.douyu.portraitlive.event.ShowAnchorCoverBgEvent
import tv.douyu.portraitlive.event.ShowGiftViewEvent
import tv.douyu.portraitlive.event.ShowOuterGiftEvent
import tv.douyu.portraitlive.event.ShowReportDialogEvent
import tv.douyu.portraitlive.event.UpdateRoomInfoEvent
import tv.douyu.portraitlive.listener.PortraitDanmuListener
import tv.douyu.portraitlive.presenter.PortraitLivePresenter
import tv.douyu.portraitlive.ui.fragment.PortraitPlayerChatFragment
import tv.douyu.portraitlive.ui.fragment.PortraitPlayerEmptyFragment
import tv.douyu.portraitlive.view.PortraitLiveView
import tv.douyu.portraitlive.view.QiePortraitVideoView
import tv.douyu.roompart.campaign.CampaignFragment
import tv.douyu.roompart.card_collection.CollectionDelegate
import tv.douyu.roompart.card_collection.CollectionViewModel
import tv.douyu.roompart.raffle.RafManager
import tv.douyu.roompart.raffle.RafViewModel
import tv.douyu.roompart.raffle.event.OnAdLoadCompleteEvent
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.RecoWebActivity
import tv.douyu.view.dialog.FirstRechargeRewardDialog
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.dialog.SMSWindow
import tv.douyu.view.eventbus.ChangeRoomEvent
import tv.douyu.view.eventbus.ClearMsgEvent
import tv.douyu.view.eventbus.FirstRechargeEvent
import tv.douyu.view.eventbus.PlayerSendDanmuEvent
import tv.douyu.view.eventbus.PortraitLiveShareEvent
import tv.douyu.view.eventbus.ShowGiftPoupEvent
import tv.douyu.view.eventbus.SwitchToPortraitEvent
import tv.douyu.view.eventbus.UpdateRankListEvent
import tv.douyu.view.mediaplay.MediaNotification
import tv.douyu.view.view.faceinput.ColorDanmuWidget
import tv.douyu.view.view.floatwindow.FloatVideoView

/**
 * 竖播-直播间页面
 */
@Route(path = "/app/portrait_player")
class PortraitPlayerActivity : RxAppCompatActivity(), PortraitLiveView {

    /**
     * Receives connectivity changes. initListeners registers it on the application context, and
     * the registerWifiReceiver flag pairs that registration with the unregister in onDestroy.
     */
    private val mWifiReciver by lazy { NetworkConnectChangedReceiver() }

    /**
     * Message queue through which player, network and event callbacks drive UI changes. onDestroy
     * clears it so queued codes cannot reach a destroyed activity.
     */
    private val mUpdateHandler by lazy { UpdateHandler(this) }

    private val mToastUtils by lazy { ToastUtils() }

    /**
     * Used only to show the report dialog when a ShowReportDialogEvent arrives.
     */
    private val mSMSWindow by lazy { SMSWindow(this) }

    /**
     * The presenter's requests take an rxlifecycle2 provider; this one replays the activity's own
     * lifecycle events, so those requests still end with the activity.
     */
    private val mRx2Lifecycle = BehaviorSubject.create<ActivityEvent>()
    /**
     * Adapter for the rxlifecycle2 API backed by mRx2Lifecycle. lifecycle() hides the subject so
     * callers cannot push events into it. bindUntilEvent completes a stream at the given event.
     * bindToLifecycle ends it at the closing event that matches the current one, for example
     * DESTROY for a stream bound after CREATE.
     */
    private val mRx2Provider = object : LifecycleProvider<ActivityEvent> {
        override fun lifecycle(): Observable<ActivityEvent> = mRx2Lifecycle.hide()
        override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(mRx2Lifecycle, event)
        override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(mRx2Lifecycle)
    }

    /**
     * Forwards every rxlifecycle4 activity event into the rxlifecycle2 subject by enum name, so
     * both enums must share constant names or valueOf throws. The subject is declared above this
     * block on purpose, because Kotlin runs property initializers and init blocks top to bottom.
     */
    init {
        lifecycle().subscribe { mRx2Lifecycle.onNext(ActivityEvent.valueOf(it.name)) }
    }

    /**
     * Created on first use with this activity as its view and the rx2 provider, so its requests
     * stop together with the activity lifecycle.
     */
    private val mLivePresenter by lazy { PortraitLivePresenter(this, mRx2Provider)  }

    private val mAudioManager by lazy {  getSystemService(Context.AUDIO_SERVICE) as AudioManager  }

    /**
     * Shared player settings: volume, hard-decoder flag, background play and the mobile-network
     * flag. onDestroy writes the volume back and saves the config.
     */
    private val mPlayerConfig by lazy { Config.getInstance(SoraApplication.getInstance()) }

    /**
     * Backing list for mAdapter. initFragments fills it before the adapter is attached, and
     * onDestroy clears it.
     */
    private val mFragmentList by lazy { ArrayList<Fragment>() }

    private val mAdapter by lazy { MainViewPagerAdapter(supportFragmentManager, mFragmentList) }

    /**
     * One dialog instance reused by errorDialogShow and errorDialogShowEgg. Each call resets its
     * message, button text and callback before showing it.
     */
    private val mErrorDialog by lazy { MyAlertDialog(this) }

    /**
     * Event bus whose onEventMainThread methods are delivered on the main thread by this EventBus
     * version's method-name convention. readIntentExtras registers it, and onDestroy unregisters
     * it.
     */
    private val mEventBus by lazy { EventBus.getDefault() }

    /**
     * Guards against registering or unregistering the network receiver twice. Unregistering a
     * receiver that is not registered throws IllegalArgumentException on Android.
     */
    private var registerWifiReceiver: Boolean = false

    /**
     * Set only at the end of initPlayer. The network receiver releases the player on a switch to
     * mobile data only when this is true.
     */
    private var playerIsInited: Boolean = false

    /**
     * Updated from KeyboardIsShowEvent. While it is true, a back press only closes the keyboard.
     */
    private var showKeyboard: Boolean = false

    /**
     * Music-stream volume chosen in initVolume and stored back into mPlayerConfig in onDestroy.
     */
    private var volume: Int = 0

    /**
     * 根据布局高度判断的软键盘弹出状态
     */
    private var oldShowKeyboard: Boolean = false

    /**
     * Current room. It stays null until the first updateRoomInfo, and the gift paths dereference
     * it with !!.
     */
    var mRoomBean: RoomBean? = null

    var mRtmp: Rtmp? = null

    /**
     * Chat page, held at pager index 1. The raffle listener toggles its floating ad.
     */
    private var testChatFragment: PortraitPlayerChatFragment? = null

    /**
     * Created once, on the first OnAdLoadCompleteEvent.
     */
    private var rafManager: RafManager? = null

    private var collectionDelegate: CollectionDelegate? = null

    /**
     * Last rank list received. isNeedSendRank marks that one was requested, so only the reply to a
     * request is forwarded to the recorder provider.
     */
    private var rankBean: RankBean? = null

    private var isNeedSendRank = false

    /**
     * Message codes for UpdateHandler. They are instance values, so the handler matches msg.what
     * against the activity it references.
     */
    val SHOW_LOADING_VIEW = 0x00000011
    val HIDE_LOADING_VIEW = 0x00000022
    val PLAYER_LOADING_ERROR = 0x00000033

    val INIT_PLAYER = 0x00000044
    val ROOM_CLOSE = 0x00000055
    val ROOM_VIOLATIONS = 0x00000066
    val ROOM_VIOLATIONS_JIECHU = 0x00000088

    val RELOAD_ROOM = 0x00000077

    /**
     * Comes from the "roomId" extra and is replaced when a room-switch event reloads within this
     * page.
     */
    private var mRoomId: String? = null

    private var mGiftBeans: GiftBean? = null

    private var mCustomGiftBean: CustomGiftBean? = null

    private var mDanmuManager: DanmuManager? = null

    /**
     * OPEN by default. updateRtmp sets it from show_status, and violation events are acted on only
     * while it is OPEN.
     */
    private var liveStatus: LiveState = LiveState.OPEN

    /**
     * Decides whether loading completion shows the violation view. It also blocks the
     * floating-window handoff on back press.
     */
    private var isRoomViolations: Boolean = false

    /**
     * True when the user is logged in with send_status 1. When it is false, a successful gift
     * looks for an outer gift to offer.
     */
    private var enableSend: Boolean = false

    /**
     * Seconds from the stream-address request to player prepare, measured in initPlayer.
     */
    private var loadedTime: Long = 0

    private var playUrlGetTime: Long = 0

    private var cateId: String? = null

    /**
     * Comes from the "live_type" extra, -1 when absent. A value of 2 makes back press post
     * GirlJumpEvent with cateId.
     */
    private var fromType: Int = -1

    /**
     * The content view must be set before the init steps look up views. mDanmuManager must exist
     * before initCollectionDelegate, and readIntentExtras registers EventBus before onResume
     * connects danmaku.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qie_portrait_palyer)
        mDanmuManager = DanmuManager.getInstance(this)
        FloatVideoView.destoryFloatView()

        initListeners()
        initFragments()
        readIntentExtras()
        initVolume()

        initCollectionDelegate()

    }

    /**
     * The delegate's listener turns one collection send into gift requests. Batch mode sends a
     * single request carrying the count. Otherwise num requests go out with indexes 0 to num-1;
     * with num "3", only the response for index 2 satisfies index+1==num in sendGift2 and calls
     * joinSuccess.
     */
    private fun initCollectionDelegate() {
        collectionDelegate = CollectionDelegate(this, mDanmuManager)

        collectionDelegate?.setOnGiftSendListener(object : CollectionDelegate.OnGiftSendListener {

            override fun onGiftSend(giftBean: GiftBean?, num: String?, isBatchMode: Boolean) {
                if (isBatchMode) {
                    sendGift2(giftBean!!.id, mRoomBean!!.owner_uid, mRoomBean!!.id, giftBean.name, giftBean.pc, 0, NumberUtils.parseInt(num), true)
                } else {
                    val n = NumberUtils.parseInt(num)
                    for (i in 0 until n) {
                        sendGift2(giftBean!!.id, mRoomBean!!.owner_uid, mRoomBean!!.id, giftBean.name, giftBean.pc, i, NumberUtils.parseInt(num), false)
                    }
                }

            }

            // showType 2 picks the "直播间-礼物抽奖" entrance label for the pay window.
            override fun showRechargeDialog() {
                errorDialogShow(2, "赠送失败,鹅肝不足")
            }

            override fun onRafStart() {
            }

            override fun onRafEnd() {
            }

        })
    }


    /**
     * Logged-in users get a CampaignFragment of the given height. A task_type of 11 opens its
     * task_rafurl in RecoWebActivity, a task_type of 0 opens the pay window when a room is loaded,
     * and other types do nothing. Logged-out users get the login dialog instead.
     */
    fun showCampaign(height: Int) {
        if (UserInfoManger.getInstance().hasLogin()) {
            val dialogFragment = CampaignFragment.see(height, object : CampaignFragment.ClickCallBack {
                override fun onClick(bean: Campaign.TaskBean) {
                    if (11 == bean.task_type) {
                        val bundle = Bundle()
                        bundle.putString("url", bean.task_rafurl)
                        SwitchUtil.startActivityForResult(this@PortraitPlayerActivity, RecoWebActivity::class.java, bundle)
                    } else if (bean.task_type == 0) {
                        if (mRoomBean != null) {
                            PayWindowManager.showPayWindow(supportFragmentManager, mRoomBean, "三周年榜单", false)
                        }
                    }

                }
            })
            dialogFragment.show(supportFragmentManager, CampaignFragment::class.java.name)
        } else
            DialogUtils.getInstance().showLoginDialog("三周年榜单")

    }

    /**
     * A negative stored volume means none was saved, so the current music-stream volume is used;
     * for example, a stored -1 and a system 7 gives 7. The volume is applied with flags 0, so no
     * system volume UI appears. Hard decoding is then turned off on devices DeviceUtils reports as
     * unsupported.
     */
    private fun initVolume() {
        val audioManager = mAudioManager
        val vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volume = mPlayerConfig.getmVolume().toInt()
        if (volume < 0) {
            volume = vol
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

        //设置硬解
        if (DeviceUtils.UnsupportHardDecoder()) {
            mPlayerConfig.setmIsHardDecoder(false)
        }
        mPlayerConfig.resetVideoInfo()

        // Stores the stream volume when the config still holds a negative value. Since the stream
        // was just set to volume, that value is stored.
        if (mPlayerConfig.getmVolume() < 0) {
            val volumnValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            mPlayerConfig.setmVolume(volumnValue.toFloat())
        }
    }

    /**
     * Stays true unless back press hands the playing player to a floating window (createFloatView
     * returns 0). releaseVideoView then keeps that player running.
     */
    private var backgroundPlayClose = true

    /**
     * Reconnects danmaku on every resume using the current room. With no room yet, the connection
     * is only stopped and initialised.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        connectDanmu(mRoomBean)
        MediaNotification.stopBackgrond(this)

    }

    /**
     * Only a stop that is not part of finishing keeps playback going in the background, and only
     * when background play is enabled; a notification is posted for it.
     */
    override fun onStop() {
        super.onStop()
        if (!isFinishing && mPlayerConfig.isBackgroundPlay()) {
            findViewById<QiePortraitVideoView>(R.id.video_view)!!.enterBackground()
            MediaNotification.enterBackground(this, mRoomBean, true)
        }
    }

    private fun initListeners() {
        if (!registerWifiReceiver) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            applicationContext.registerReceiver(mWifiReciver, intentFilter)
            registerWifiReceiver = true
        }


        // Goes through onBackPressed so the close button gets the same keyboard and
        // floating-window handling as the back key.
        findViewById<ImageView>(R.id.iv_close_live).setOnClickListener {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "live_verticalscreen_play_closeplanting")
            onBackPressed()
        }

        // Infers the keyboard state from the layout's share of screen height. With a 2000 px
        // screen, a 1400 px layout gives 0.7, below 0.75, so the keyboard counts as shown.
        // oldShowKeyboard makes an event post only when the state flips.
        findViewById<RelativeLayout>(R.id.main_layout).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = findViewById<RelativeLayout>(R.id.main_layout).getHeight().toFloat() / DisPlayUtil.getScreenHeight(this@PortraitPlayerActivity)
                if (height >= 0.75) {
                    if (oldShowKeyboard) {
                        mEventBus.post(SoftInputStatusEvent(false, false))
                        oldShowKeyboard = false
                    }
                } else {
                    if (!oldShowKeyboard) {
                        mEventBus.post(SoftInputStatusEvent(true, false))
                        oldShowKeyboard = true
                    }
                }
            }
        })


    }

    /**
     * Page 0 is an empty fragment and page 1 is chat, and the pager opens on chat. The answer_show
     * extra is passed to the chat fragment as an argument.
     */
    private fun initFragments() {
        val answerShow = intent.getBooleanExtra("answer_show", false)
        mFragmentList.add(PortraitPlayerEmptyFragment.newInstance())
        testChatFragment = PortraitPlayerChatFragment.newInstance()
        val bundle = Bundle()
        bundle.putBoolean("answer_show", answerShow)
        testChatFragment?.setArguments(bundle)
        mFragmentList.add(testChatFragment!!)
        findViewById<CustomViewPager>(R.id.vp_player)!!.setAdapter(mAdapter)
        findViewById<CustomViewPager>(R.id.vp_player)!!.setCurrentItem(1)
        findViewById<CustomViewPager>(R.id.vp_player)!!.setOnSingleTouchListener(object : CustomViewPager.OnSingleTouchListener {
            // A single tap reloads the room only while the loading-error view is showing;
            // otherwise taps are ignored.
            override fun onSingleTouch() {
                if (findViewById<QiePortraitVideoView>(R.id.video_view)!!.loadingErrorIsShow()) {
                    reloadRoomInfo()
                }
            }
        })


    }

    /**
     * Registers this activity on EventBus, so events posted from here on reach the
     * onEventMainThread handlers.
     */
    private fun readIntentExtras() {
        mEventBus.register(this)
        mRoomId = intent.getStringExtra("roomId")
        fromType = intent.getIntExtra("live_type", -1)
        cateId = intent.getStringExtra("cate_id")
        if (UserInfoManger.getInstance().hasLogin() && UserInfoManger.getInstance().getUserInfoElemInt("send_status") == 1) {
            enableSend = true
        }

    }


    /**
     * Listeners are attached before playUrl so prepare, error and buffering callbacks from that
     * load are not missed. Each callback only posts a message code, so the UI work runs through
     * UpdateHandler.
     */
    fun initPlayer() {
        Dlog.i(findViewById<QiePortraitVideoView>(R.id.video_view).toString() + "^^^^^^^^^^^^^^^^^^^^^^^^^")
        findViewById<QiePortraitVideoView>(R.id.video_view)?.setOnRetryClickListener(View.OnClickListener {
            reloadRoomInfo()
        })
        findViewById<QiePortraitVideoView>(R.id.video_view)?.setOnPreparedListener(object : QiePortraitVideoView.OnPreparedListener {
            override fun onPrepared() {
                // Whole seconds since the stream address was requested. For example, a request at
                // 10000 ms and prepare at 13500 ms give 3.
                loadedTime = (System.currentTimeMillis() - playUrlGetTime) / 1000

                val config = Config.getInstance(SoraApplication.getInstance())
                // Writes the current hard-decoder flag back to the config, keeping the setting
                // that just prepared successfully.
                config.setmIsHardDecoder(config.getmIsHardDecoder())
                mUpdateHandler.sendEmptyMessage(HIDE_LOADING_VIEW)

            }
        })
        findViewById<QiePortraitVideoView>(R.id.video_view)?.setOnErrorListener(object : QiePortraitVideoView.OnErrorListener {
            override fun onError(i: Int, i1: Int, l: Long): Boolean {
                mUpdateHandler.sendEmptyMessage(PLAYER_LOADING_ERROR)
                // Returning true tells the video view the error has been handled; the
                // loading-error view is shown through the handler.
                return true
            }
        })
        findViewById<QiePortraitVideoView>(R.id.video_view)?.setOnInfoListener(object : QiePortraitVideoView.OnInfoListener {
            override fun onInfo(i: Int, i1: Int): Boolean {
                when (i) {
                    // 开始缓冲
                    701 -> {
                        mUpdateHandler.sendEmptyMessage(SHOW_LOADING_VIEW)
                    }

                    // 缓冲结束
                    702 -> {
                        mUpdateHandler.sendEmptyMessage(HIDE_LOADING_VIEW)
                    }
                }
                return true
            }
        })
        playUrl(liveUrl)
        playerIsInited = true
    }

    /**
     * A show_status of "1" marks the room open, saves history and runs the card-manager check. Its
     * first listener posts INIT_PLAYER and, off Wi-Fi, sets canPlayOn4G so later network checks
     * pass; its second finishes the activity. A status of "2" or "0" closes the room, and any
     * other status or a null rtmp changes nothing.
     */
    override fun updateRtmp(rtmp: Rtmp?) {
        mRtmp = rtmp
        if ("1" == rtmp?.show_status) {
            liveStatus = LiveState.OPEN
            HistoryManager.getInstance().saveLiveHistory(mRoomBean)
            KingSimCardManager.checkAll(this, DYVideoView.canPlayOn4G, View.OnClickListener {
                mUpdateHandler.sendEmptyMessage(INIT_PLAYER)
                if (!KingSimCardManager.isWifiConnected()) {
                    DYVideoView.canPlayOn4G = true
                }
            }, View.OnClickListener {
                finish()
            })
            KingSimCardManager.checkLine(mRtmp?.rtmp_cdn)
        } else if ("2" == rtmp?.show_status || "0" == rtmp?.show_status) {
            liveStatus = LiveState.CLOSE
            mUpdateHandler.sendEmptyMessage(ROOM_CLOSE)
        }
    }

    /**
     * 获取直播流地址
     *
     * @return
     */
    val liveUrl: String?
        get() = mRtmp?.videoUrl

    /**
     * The hard-decoder choice is read from the config each time a stream is started.
     */
    private fun playUrl(playUrl: String?) {
        findViewById<QiePortraitVideoView>(R.id.video_view)?.setVideoPath(playUrl, Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoder())
    }

    /**
     * An open keyboard is closed and the activity stays. Otherwise a playing, open, non-violating
     * room is offered to a floating window: result 3 cancels leaving, and result 0 keeps the
     * player alive for the window. The activity then finishes and releases the video view.
     */
    override fun onBackPressed() {
        if (showKeyboard) {
            // 隐藏键盘
            mEventBus.post(KeyboardCloseEvent())
        } else {
            if (fromType == 2) {
                EventBus.getDefault().post(GirlJumpEvent(cateId))
            }

            if (mRoomBean != null) {
                if ("2" != mRoomBean!!.state && "0" != mRoomBean!!.state && !isRoomViolations) {
                    if (findViewById<QiePortraitVideoView>(R.id.video_view)!!.mIjkVideoView != null && findViewById<QiePortraitVideoView>(R.id.video_view)!!.mIjkVideoView.isPlaying) {
                        // 正在播放时直接进行后台播放
                        val creatJudge = FloatVideoView.createFloatView(mRoomBean, this, findViewById<QiePortraitVideoView>(R.id.video_view)!!.mIjkVideoView)
                        if (creatJudge == 3) {
                            return
                        } else if (creatJudge == 0) {
                            backgroundPlayClose = false
                        }
                    }
                }
            }

            super.onBackPressed()
            releaseVideoView()
        }
    }

    /**
     * Passes the result to the floating-window logic and rebroadcasts it as PortraitLiveShareEvent
     * for share handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FloatVideoView.onActivityResult(requestCode)
        EventBus.getDefault().post(PortraitLiveShareEvent(requestCode, resultCode, data))

    }

    /**
     * 释放播放器和资源
     */
    private fun releaseVideoView() {
        // The prepared listener is cleared before release, so a late prepare cannot post
        // HIDE_LOADING_VIEW for a player that is gone.
        if (findViewById<QiePortraitVideoView>(R.id.video_view) != null && backgroundPlayClose) {
            //关闭后台播放
            findViewById<QiePortraitVideoView>(R.id.video_view)?.stopBackgroundPlay()
            findViewById<QiePortraitVideoView>(R.id.video_view)?.setOnPreparedListener(null)
            findViewById<QiePortraitVideoView>(R.id.video_view)?.release()
        }
    }

    /**
     * 释放弹幕服务
     */
    fun releaseDanmu() {
        // Stops the connection before releasing the manager.
        mDanmuManager?.stop()
        mDanmuManager?.release()
    }

    /**
     * 注销网络状态广播
     */
    private fun unregisterNetworkReceiver() {
        if (mWifiReciver != null && registerWifiReceiver) {
            applicationContext.unregisterReceiver(mWifiReciver)
            registerWifiReceiver = false
        }
    }

    /**
     * Pending handler messages are removed before the player and danmaku are released, so a queued
     * INIT_PLAYER or RELOAD_ROOM cannot restart them. Raffle and collection state are reset,
     * outstanding API calls tied to this activity are cancelled, and the volume is saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFragmentList.clear()


        rafManager?.reset()
        collectionDelegate?.onDestroy()
        MediaNotification.stopBackgrond(this)

        //停止网络请求
        APIHelper.cancelAll(this)


        mPlayerConfig.setmVolume(volume.toFloat())
        mPlayerConfig.saveConfig()
        mUpdateHandler.removeCallbacksAndMessages(null)

        releaseVideoView()
        releaseDanmu()
        unregisterNetworkReceiver()
        mEventBus.unregister(this)

        collectionDelegate = null

    }

    /**
     * 主线程通知弹幕连接
     *
     * @param roomBeans
     */
    override fun connectDanmu(roomBeans: RoomBean?) {
        // Always stops the current connection first. The JNI connection is initialised only when
        // DanmuState reports it is not connected, and a null room leaves it unconnected.
        mDanmuManager?.stop()
        initDanmuConnect()
        if (roomBeans != null) {
            mDanmuManager?.setDanmakuConnect(roomBeans, false)
        }
    }

    /**
     * 初始化弹幕服务器的状态
     */
    private fun initDanmuConnect() {
        if (!DanmuState.isConnectDanmaku()) {
            mDanmuManager?.initJniConnect(PortraitDanmuListener(mDanmuManager) as DefaultDanmuListener)
        }
    }

    fun onEventMainThread(keyboardIsShowEvent: KeyboardIsShowEvent) {

        showKeyboard = keyboardIsShowEvent.keyboardIsShow
    }

    /**
     * Goes through the handler rather than calling reloadRoomInfo directly.
     */
    fun onEventMainThread(reloadRoomEvent: ReloadRoomEvent) {
        mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)
    }

    /**
     * Handles connectivity broadcasts. No network shows a toast and sets DanmuState to 12. Wi-Fi
     * reloads the room. On mobile data, the room reloads right away when isMianLiu, canPlayOn4G or
     * the config's network flag allows it; otherwise an initialised player and danmaku are stopped
     * and the card-manager dialog decides between reloading and finishing.
     */
    inner class NetworkConnectChangedReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {

                //获得ConnectivityManager对象
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isAvailable) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        //WIFI
                        mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)

                    } else {
                        if (KingSimCardManager.isMianLiu()) {
                            mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)
                            return
                        }

                        if (!DYVideoView.canPlayOn4G) {
                            if (mPlayerConfig.getmIsNetWork()) {
                                mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)
                                return
                            }
                            if (playerIsInited) {
                                // Drops queued messages so a pending INIT_PLAYER or RELOAD_ROOM
                                // cannot restart playback before the user confirms.
                                mUpdateHandler.removeCallbacksAndMessages(null)
                                findViewById<QiePortraitVideoView>(R.id.video_view)!!.setOnPreparedListener(null)
                                findViewById<QiePortraitVideoView>(R.id.video_view)!!.release()
                                mDanmuManager?.stop()
                            }
                            KingSimCardManager.checkAll(this@PortraitPlayerActivity, DYVideoView.canPlayOn4G, View.OnClickListener {
                                if (!KingSimCardManager.isWifiConnected()) {
                                    DYVideoView.canPlayOn4G = true
                                }
                                mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)
                            }, View.OnClickListener { finish() })

                        } else {
                            mUpdateHandler.sendEmptyMessage(RELOAD_ROOM)
                        }
                    }
                } else {
                    mToastUtils.toast("网络连接断开")
                    DanmuState.setCurrentState(12)
                }

            }
        }
    }

    /**
     * PortraitLiveView callback; showBlurBg is passed through to the video view's loading display.
     */
    override fun  showPlayerLoading(showBlurBg:Boolean) {
        findViewById<QiePortraitVideoView>(R.id.video_view)?.showLoading(showBlurBg)

    }


    override fun showPlayerLoadingError() {
        findViewById<QiePortraitVideoView>(R.id.video_view)!!.showLoadingError()
    }

    /**
     * Called when buffering or preparing ends. A room flagged for violations shows the violation
     * view instead of the playing video.
     */
    override fun playerLoadingComplete() {
        if (isRoomViolations) {
            findViewById<QiePortraitVideoView>(R.id.video_view)!!.showWeiGuiView()
        } else {
            findViewById<QiePortraitVideoView>(R.id.video_view)!!.loadingComplete()
        }
    }


    /**
     * Requests the stream address for mRoomId right away and records the request time used for
     * loadedTime. It then stores the room, hands it to the raffle and collection helpers, and
     * broadcasts it to the fragments. The stream reply arrives later in updateRtmp.
     */
    override fun updateRoomInfo(roomBean: RoomBean?) {
        if (roomBean != null && !TextUtils.isEmpty(roomBean.gameName)) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_main", roomBean.gameName)

        }

        mLivePresenter.getRtmp(mRoomId, "")
        playUrlGetTime = System.currentTimeMillis()
        mRoomBean = roomBean
        if (roomBean != null) {
            rafManager?.setRoomBean(roomBean)
            collectionDelegate?.setRoomBean(roomBean)
        }

        val cover = roomBean?.cover
        // When cover and roomSrcSquare match, the event carries an empty string instead of
        // roomSrcSquare.
        if (cover == roomBean?.roomSrcSquare) {
            mEventBus.post(ShowAnchorCoverBgEvent(""))
        } else {
            mEventBus.post(ShowAnchorCoverBgEvent(roomBean?.roomSrcSquare))
        }

        mEventBus.post(UpdateRoomInfoEvent(mRoomBean))

        findViewById<TextView>(R.id.tv_room_ids)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_room_ids)?.text = "房间号:" + mRoomBean?.id
    }

    /**
     * Needs a loaded room. It hides the pager and room id, shows the close view for that room, and
     * releases the player.
     */
    fun roomClose() {
        if (mRoomBean != null) {
            findViewById<CustomViewPager>(R.id.vp_player)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_room_ids)?.visibility = View.GONE
            findViewById<QiePortraitVideoView>(R.id.video_view)!!.showRoomCloseView(mRoomBean)

            findViewById<QiePortraitVideoView>(R.id.video_view)!!.release()
        }
    }

    /**
     * The gift popup event is posted only on KitKat and above.
     */
    override fun sendEganGiftSuccess(giftSendSuccessBean: GiftSendSuccessBean?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mEventBus.post(ShowGiftPoupEvent())
        }
    }

    /**
     * Any presenter error shows the loading-error view, which the retry button or a pager tap
     * turns into a reload; msg is not displayed.
     */
    override fun showError(msg: String?) {
        findViewById<QiePortraitVideoView>(R.id.video_view)!!.showLoadingError()
    }

    /**
     * 显示房间违规view
     */
    fun showRoomWeiGuiView() {
        // Hides the pager and room id so only the violation view remains over the player.
        findViewById<CustomViewPager>(R.id.vp_player)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_room_ids)?.visibility = View.GONE
        findViewById<QiePortraitVideoView>(R.id.video_view)!!.showWeiGuiView()

    }

    /**
     * 隐藏房间违规view
     */
    fun dismissRoomWeiGuiView() {
        // Restores the pager and room id hidden by showRoomWeiGuiView.
        findViewById<CustomViewPager>(R.id.vp_player)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_room_ids)?.visibility = View.VISIBLE
        findViewById<QiePortraitVideoView>(R.id.video_view)!!.dismissWeiGuiView()
    }

    /**
     * 是否是主播自己的房间
     *
     * @return
     */
    private val isOwnerRoom: Boolean
        get() = if (mRoomBean == null) {
            false
        } else mRoomBean!!.isOwnerRoom(UserInfoManger.getInstance().getUserInfoElemS("uid"))

    /**
     * Shows the shortage dialog for the egg currency with the title hidden. The positive button
     * opens TaskCenterActivity, and both buttons log analytics.
     */
    fun errorDialogShowEgg() {
        mErrorDialog.hiddenTitle()
        mErrorDialog.setMessage("赠送失败,鹅蛋不足")
        mErrorDialog.setPositiveBtn("免费领取")
        mErrorDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                val intent = Intent(this@PortraitPlayerActivity, TaskCenterActivity::class.java)
                startActivity(intent)
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "免费领取鹅蛋")
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "取消")
            }
        })
        mErrorDialog.show()
    }

    /**
     * 鹅肝不足弹窗
     * @param showType 0 彩弹   1 礼物赠送   2 礼物抽奖   3 快捷赠送   4 集卡
     * @param content 提示内容
     */
    fun errorDialogShow(showType: Int, content: String) {
        mErrorDialog.setMessage(content)
        if (UserInfoManger.getInstance().firstRechargeStatus == 1) {
            mErrorDialog.setTitleText("发送失败,鹅肝不足")
            mErrorDialog.setPositiveBtn("首充有奖")
            mErrorDialog.setMessage("首次充值额外赠送5000鹅蛋+5000乐币")
        } else {
            mErrorDialog.setMessage("发送失败,鹅肝不足")
            mErrorDialog.setPositiveBtn("充值鹅肝")
        }
        var entrance: String = ""
        when (showType) {
            0 -> entrance = "彩弹"
            1 -> entrance = "礼物赠送"
            2 -> entrance = "直播间-礼物抽奖"
            3 -> entrance = "快捷赠送"
            4 -> entrance = "直播间-集卡"
        }
        val finalEntrance = entrance

        mErrorDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                if (HmsUtils.showHmsPay()) {
                    PayCenterActivity.jump("", Intent().putExtra("entranceSource", finalEntrance));
                } else {
                    showPayWindow(finalEntrance);
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "verticalscreen_feegift_sent_fail_show", "充值鹅肝")
                if ("发送失败,鹅肝不足" == (content)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "去充值")
                }
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "verticalscreen_freegift_sent_fail_show", "取消")
                if ("发送失败,鹅肝不足" == (content)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "取消")
                }
            }
        })
        mErrorDialog.show()
    }

    /**
     * On HMS builds it opens PayCenterActivity with a fixed entrance. Otherwise the pay window
     * receives the entrance and whether first-recharge status is 1.
     */
    private fun showPayWindow(entrance: String) {
        if (HmsUtils.showHmsPay()) {
            PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "礼物赠送"));
        } else {
            PayWindowManager.showPayWindow(supportFragmentManager, mRoomBean, entrance, UserInfoManger.getInstance().getFirstRechargeStatus() == 1);
        }

    }

    private fun queryDanmuTaskTime() {
        try {
            mDanmuManager?.queryTaskTime()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the text with the colour type currently selected in ColorDanmuWidget; the send result
     * is not used here.
     */
    fun onEventMainThread(event: PlayerSendDanmuEvent) {
        val danmuStr = event.danmuStr
        sendDanmu(danmuStr!!, ColorDanmuWidget.colorType)

    }

    /**
     * Only code "294" opens a dialog, with showType 0; other codes are ignored.
     */
    fun onEventMainThread(event: PortraitEganOrEdanNotEnoughEvent) {

        val code = event.type
        when (code) {
            "294"//发送弹幕鹅肝不足
            -> errorDialogShow(0, "发送失败,鹅肝不足")
        }
    }

    fun onEventMainThread(event: SendDammuSuccessEvent) {
        MobclickAgent.onEvent(SoraApplication.getInstance(), "live_verticalscreen_play_chat")
    }

    /**
     * 主线程通知服务器发送弹幕
     *
     * @param info
     * @param colorType
     */
    private fun sendDanmu(info: String, colorType: Int): Boolean {
        val isSuccess = mDanmuManager?.sendDanmu(info, colorType)
        return isSuccess!!
    }


    /**
     * 礼物赠送结果
     */
    fun onEventMainThread(event: PortraitGiftSendResponseEvent) {
        val giftSendBackMsgBean = event.giftSendBackMsgBean
        var result = giftSendBackMsgBean.r
        when (result) {
            //礼物发送成功
            "0" -> MobclickAgent.onEvent(SoraApplication.getInstance(), "verticalscreen_giftlist_sent_video__success")
            //鹅蛋不足
            "283" -> errorDialogShowEgg()
            else -> mToastUtils.toast("礼物赠送失败,请稍候重试")
        }
    }

    /**
     * Ignored once the room is closed. The flag is set before the message is posted, so later
     * loading completion also honours it.
     */
    fun onEventMainThread(roomViolationsEvent: PortraitRoomViolationsEvent) {
        if (liveStatus == LiveState.OPEN) {
            if (roomViolationsEvent.isViolations) {
                isRoomViolations = true
                mUpdateHandler.sendEmptyMessage(ROOM_VIOLATIONS)
            } else {
                isRoomViolations = false
                mUpdateHandler.sendEmptyMessage(ROOM_VIOLATIONS_JIECHU)
            }
        }

    }

    /**
     * 礼物广播
     */
    @Throws(Throwable::class)
    fun onEventMainThread(event: GiftNewBroadEvent) {
        if(mRoomBean != null){
            mRoomBean!!.setOwerWeight(WeightUtil.getWight(event.giftNewBroadcastBean.dw));
        }
        mGiftBeans = DanmuManager.giftMap.getValue(event.giftNewBroadcastBean.gfid) as GiftBean?
        if(mGiftBeans != null){
            mCustomGiftBean = CustomGiftBean(event.giftNewBroadcastBean, mGiftBeans!!)
            mEventBus.post(ShowGiftViewEvent(mCustomGiftBean))
        }

    }

    /**
     * 直播间关闭
     *
     * @param roomCloseEvent
     */
    fun onEventMainThread(roomCloseEvent: PortraitRoomCloseEvent) {
        mUpdateHandler.sendEmptyMessage(ROOM_CLOSE)
    }

    fun onEventMainThread(roomCloseEvent: ShowReportDialogEvent) {
        mSMSWindow.showReportDialog()
    }

    /**
     * 排行榜
     *
     * @param updateRankListEvent
     */
    fun onEventMainThread(updateRankListEvent: UpdateRankListEvent) {
        if (DanmuState.isConnectDanmaku()) {
            isNeedSendRank = true
            if (mDanmuManager != null) {
                mDanmuManager!!.queryRankList(mRoomBean?.getId())
            }
        }
    }

    /**
     * Keeps the latest rank and forwards it when a request is pending.
     */
    fun onEventMainThread(rankListEvent: RankListEvent) {
        if (rankListEvent.rankBean != null) {
            rankBean = rankListEvent.rankBean
            sendRankToRecorder(rankBean!!)
        }

    }

    /**
     * Forwards the rank through the "/recorder/function" ARouter provider once, then clears the
     * flag. Later unrequested ranks are only stored.
     */
    private fun sendRankToRecorder(rank: RankBean) {
        rankBean = rank
        if (isNeedSendRank) {
            val provider = ARouter.getInstance().build("/recorder/function").navigation(this) as BaseObjectProvider?
            provider?.setData(3, this, rank)
            isNeedSendRank = false
        }

    }


    /**
     * 切换直播间，横屏房间跳转新页面，竖屏房间在当前页面重新加载
     *
     * @param event
     */
    fun onEventMainThread(event: ChangeLiveRoomEvent) {

        if (rafManager != null) {
            rafManager!!.changeRoom()
        }
        collectionDelegate?.changeRoom()
        when (event.showStyle) {
            "1" -> {
                releaseDanmu()
                val mIntent = Intent()
                mIntent.putExtra("roomId", event.roomId)
                mIntent.putExtra("cate_type", event.cateType)
                SwitchUtil.play("1", mIntent, "礼物横幅", -1)
                finish()
            }
            "2" -> {
                mDanmuManager?.stop()
                mEventBus.post(ClearMsgEvent())
                mRoomId = event.roomId
                mLivePresenter.getRoomInfo(mRoomId, "")
            }
        }
    }

    /**
     * 切换直播间，横屏房间跳转新页面，竖屏房间在当前页面重新加载
     *
     * @param event
     */
    fun onEventMainThread(event: ChangeRoomEvent) {
        if (rafManager != null) {
            rafManager!!.changeRoom()
        }
        collectionDelegate?.changeRoom()

        when (event.roomType) {
            "1" -> {
                releaseDanmu()

                val mIntent = Intent()
                mIntent.putExtra("roomId", event.roomId)
                mIntent.putExtra("cate_type", event.cateType)
                SwitchUtil.play("1", mIntent, "礼物横幅", -1)
                finish()
            }
            "2" -> {
                if (mDanmuManager != null) {
                    mDanmuManager!!.stop()
                }
                mEventBus.post(ClearMsgEvent())
                mRoomId = event.roomId
                mLivePresenter.getRoomInfo(mRoomId, "")

            }
        }
    }

    /**
     * 发送鹅蛋礼物
     */
    fun sendEdan(gift: GiftBean): Int {
        val result = mDanmuManager?.sendYuWan(gift, isOwnerRoom)
        if (result != -5 && mRoomBean != null) {
            SensorsManager.SensorsHelper()
                    .put("roomID", mRoomBean?.getId())
                    .put("anchorID", mRoomBean?.getOwner_uid())
                    .put("nickName", mRoomBean?.getNick())
                    .put("anchorType", mRoomBean?.getGameName())
                    .put("giftName", gift.name)
                    .put("Gift_Price", gift.price)
                    .put("Gift_Price", gift.price)
                    .put("Price_Type", "鹅蛋")
                    .put("gift_number", 1)
                    .put("Content_SubType", mRoomBean?.childName)
                    .put("totalPrice", NumberUtils.parseInt(gift.pc))
                    .track("sendGift")
        }
        return result!!
    }

    /**
     * Gifts of type "1" go through the danmaku connection. Other gifts pass checks in order:
     * login, network, danmaku connection, then balance. For example, a balance of "15.5" against a
     * pc of "20" opens the shortage dialog, with showType 3 for outer gifts and 1 otherwise. The
     * batch count applies only when the gift defines batch_gift.
     */
    fun onEventMainThread(event: GiftSendEvent) {
        Log.i("gift_info", "sendGift")
        if (event.giftBean != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "verticalscreen_giftlist_sent_video_click", event.giftBean.name)
            if ("1" == event.giftBean.type) {
                //礼物为鹅蛋礼物
                if (sendEdan(event.giftBean) == -5) {
                    errorDialogShowEgg()
                }
            } else {
                if (!UserInfoManger.getInstance().isLogin) {
                    mToastUtils.toast("请先登录")
                } else if (!SoraApplication.getInstance().isNetworkAvailable) {
                    mToastUtils.toast("网络已断开")
                } else if (!DanmuState.isConnectDanmaku()) {
                    mToastUtils.toast("弹幕服务器没有连接成功")
                } else if (NumberUtils.parseDouble(UserInfoManger.getInstance().yuChiCountStr) < NumberUtils.parseInt(event.giftBean.pc)) {
                    errorDialogShow(if (!event.isOuterGift) 1 else 3, "赠送失败,鹅肝不足")
                } else {
                    var natchNumber = 1
                    if (event.giftBean.batch_gift != null)
                        natchNumber = event.natchNumber
                    // Index -1 with num 1 makes index+1 equal 0, so a non-batch send from here
                    // never meets the last-index check in sendGift2.
                    sendGift2(event.giftBean.id, mRoomBean!!.owner_uid, mRoomBean!!.id, event.giftBean.name, event.giftBean.pc, -1, natchNumber, event.isBatch)
                }
            }
        }

    }

    /**
     * 首次充值弹窗
     *
     * @param event
     */
    fun onEventMainThread(event: SwitchToPortraitEvent) {
        if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
            showPayWindow("直播间-首充");
        } else if (UserInfoManger.getInstance().getFirstRechargeStatus() == 2) {
            FirstRechargeRewardDialog(this).show();
        }
    }

    /**
     * 首次充值弹窗
     *
     * @param event
     */

    fun onEventMainThread(event: FirstRechargeEvent) {
        // Asks user-balance listeners to refresh after the recharge, then shows the reward dialog.
        LiveEventBus.get<Any?>("event_refresh_user").post(null) //充值完刷新用户余额
        val dialog = FirstRechargeRewardDialog(this)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Builds rafManager only on the first event and ignores later ones. It needs mDanmuManager,
     * and it passes the current room to the raffle and collection helpers. While a raffle runs,
     * the chat fragment's floating ad is hidden.
     */
    fun onEventMainThread(event: OnAdLoadCompleteEvent) {
        if (rafManager == null) {
            rafManager = RafManager(this, mDanmuManager!!)
            if (mRoomBean != null) {
                rafManager?.setRoomBean(mRoomBean!!)
                collectionDelegate?.setRoomBean(mRoomBean!!)
            }
            rafManager?.setOnGiftSendListener(object : RafManager.OnGiftSendListener {
                override fun onRafStart() {
                    if (testChatFragment != null) {
                        testChatFragment?.showViewFloadAd(false)
                    }
                }

                override fun onRafEnd() {
                    if (testChatFragment != null) {
                        testChatFragment?.showViewFloadAd(true)
                    }
                }

                override fun showRechargeDialog() {
                    errorDialogShow(2, "赠送失败,鹅肝不足")
                }

                override fun onGiftSend(giftBean: GiftBean, num: String, isBatchMode: Boolean) {
                    if (isBatchMode) {
                        sendGift2(giftBean.id, mRoomBean!!.owner_uid, mRoomBean!!.id, giftBean.name, giftBean.pc, 0, NumberUtils.parseInt(num), true)
                    } else {
                        val n = NumberUtils.parseInt(num)
                        for (i in 0 until n) {
                            sendGift2(giftBean.id, mRoomBean!!.owner_uid, mRoomBean!!.id, giftBean.name, giftBean.pc, i, NumberUtils.parseInt(num), false)
                        }
                    }

                }
            })
        }
    }

    /*
     * 调用接口赠送礼物
     */
    private fun sendGift2(giftId: String, ownerUid: String, roomId: String, giftName: String, giftPrice: String, index: Int, num: Int, isBatch: Boolean) {

        val map = HashMap<String,String>()
        map.set("giftName",giftName)
        map.set("anchorType", mRoomBean!!.gameName)
        map.set("giftPrice", giftPrice)
        val json = JSON.toJSONString(map)


        var raf = ViewModelProviders.of(this).get<RafViewModel>(RafViewModel::class.java).rafStartInfo.value
        var data = ViewModelProviders.of(this).get<CollectionViewModel>(CollectionViewModel::class.java).collectionData()
        var collection = data.value
        var raffleId : String? = null
        if (raf != null && TextUtils.equals(giftId, raf.gift_id)) {
            raffleId = raf.raffle_id
        }

        if (collection != null && TextUtils.equals(giftId, collection.gift_id)) {
            raffleId = collection.raffle_id
        }
        // Batch sends carry the count as a string, for example 10 becomes "10"; single sends pass
        // null.
        val batchNum = if (isBatch) num.toString() else null
        APIHelper.getSingleton().sendGift(this, json, giftId, ownerUid, roomId, null,null,batchNum,raffleId, object : DefaultStringCallback() {
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                mRoomBean?.let {
                    SensorReportUtils.reportSendGiftData(it, giftName, giftPrice, "成功", num, giftId)
                }

                MobclickAgent.onEvent(SoraApplication.getInstance(), "verticalscreen_giftlist_sent_video__success")
                LogUtil.d("yu_ci_data", "data is$data")
                // A raffle takes precedence over a collection. Each is told of success once: for a
                // batch, or for the last index of a multi-send loop.
                if (raf != null) {
                    if (isBatch) {
                        rafManager?.joinSuccess()
                    } else {
                        if (index + 1 == num) {
                            rafManager?.joinSuccess()
                        }
                    }
                } else if(collection != null){
                    if (isBatch) {
                        collectionDelegate?.joinSuccess()
                    } else {
                        if (index + 1 == num) {
                            collectionDelegate?.joinSuccess()
                        }
                    }
                }

                // Reads the new egan and edan balances from the response and broadcasts them for
                // display.
                val `object` = JSONObject.parseObject(data)
                val egan = `object`.getString("egan")
                val edan = `object`.getString("edan")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mEventBus.post(ShowGiftPoupEvent())
                }

                mEventBus.post(RefreshUserPropertyEvent(egan, edan))
                // While enableSend is false, the first gift of type "2" priced "20" is offered as
                // an outer gift, and the method returns with the flag still false. Only when no
                // such gift exists does the flag become true.
                if (!enableSend) {
                    for (i in mRoomBean!!.gifts.indices) {
                        if ("2" == mRoomBean!!.gifts[i].type) {
                            if ("20" == mRoomBean!!.gifts[i].pc) {
                                mEventBus.post(ShowOuterGiftEvent(mRoomBean!!.gifts[i]))
                                return
                            }
                        }
                    }
                    enableSend = true
                }
            }

            override fun onFailure(r: String, msg: String?) {
                super.onFailure(r, msg)
                mRoomBean?.let {
                    SensorReportUtils.reportSendGiftData(it, giftName, giftPrice, msg ?: "", num, giftId)
                }

                if (raf != null) {
                    rafManager?.joinFailed()
                } else if (collection != null){
                    collectionDelegate?.joinFailed()
                }

                // Code "2" opens the shortage dialog with showType 1; any other failure with a
                // message shows that message.
                if ("2" == r) {
                    errorDialogShow(1, "赠送失败,鹅肝不足")
                } else if (msg != null) {
                    mToastUtils.toast(msg)
                }
            }
        })
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive, and drops messages once
     * it is gone. The no-argument Handler binds to the looper of the thread that first creates it.
     */
    class UpdateHandler(activity: PortraitPlayerActivity) : Handler() {
        private val instance: WeakReference<PortraitPlayerActivity>

        init {
            instance = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = instance.get()
            if (activity != null) {
                when (msg.what) {
                    activity.SHOW_LOADING_VIEW ->// 正在加载
                        activity.showPlayerLoading(true)

                    activity.HIDE_LOADING_VIEW ->// 加载完成
                        activity.playerLoadingComplete()

                    activity.PLAYER_LOADING_ERROR ->
                        // 加载出错
                        activity.showPlayerLoadingError()

                    activity.INIT_PLAYER ->
                        activity.initPlayer()

                    activity.ROOM_CLOSE ->
                        //房间关闭
                        activity.roomClose()

                    activity.ROOM_VIOLATIONS ->
                        //房间违规
                        activity.showRoomWeiGuiView()

                    activity.RELOAD_ROOM ->
                        //重新加载房间信息
                        activity.reloadRoomInfo()

                    activity.ROOM_VIOLATIONS_JIECHU ->
                        //房间违规解除
                        activity.dismissRoomWeiGuiView()
                }
            }

        }
    }

    /**
     * 重新加载房间信息
     */
    fun reloadRoomInfo() {
        mLivePresenter.getRoomInfo(mRoomId, "")
    }

    /**
     * Set by updateRtmp from show_status. CLOSE makes violation events be ignored.
     */
    private enum class LiveState {
        OPEN, CLOSE
    }
}
