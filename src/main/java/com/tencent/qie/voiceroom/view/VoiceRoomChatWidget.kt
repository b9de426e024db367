/*
 * Shows a voice-chat room's seats as one host seat view above a grid of guest seats, and keeps
 * both in step with room events from the event bus. Event "PLAYER_CONTROL_29" builds the seat list
 * from the room bean. Later seat messages change the adapter's list in place, redraw the matching
 * grid child and republish the room bean. The widget also queues gift animations that scale in and
 * then fly to each receiving seat, runs a light-chase across occupied seats with chained countdown
 * timers, and, while the user is host or seated guest, posts an analytics heartbeat every 30
 * seconds through a weakly referenced handler. The init block runs view lookup, voice and phone
 * setup, adapter creation and then event observers, in that order.
 */
package com.tencent.qie.voiceroom.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.permissions.XXPermissions
import com.tencent.qie.voiceroom.PhoneReceiver
import com.tencent.qie.voiceroom.VoiceRoomDialogManager
import com.tencent.qie.voiceroom.VoiceRoomOpenViewModel
import com.tencent.qie.voiceroom.bean.VoiceRoomGiftAnimationBean
import com.tencent.qie.voiceroom.UtilsKt.dp2px
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomBaseBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomPlayBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper
import com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc.AbstractVoiceRoomDelegate
import com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.voiceroom.R
import java.lang.ref.WeakReference
import kotlin.math.floor
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.PerMissionUtil
import tv.douyu.misc.util.showPermissionDialog
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

/**
 * The hosting context must be a FragmentActivity that is also an AppCompatActivity and a
 * LifecycleOwner. The init steps and observers cast context to each of these types, so any other
 * context throws ClassCastException during construction.
 */
class VoiceRoomChatWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * view_main shows the host seat and rv_guest holds the guest seats. Both are assigned in
     * initViews, before any other init step reads them.
     */
    private lateinit var view_main: VoiceRoomChatItemView
    private lateinit var rv_guest: RecyclerView

    /**
     * Grid position i holds seat number i + 1. Every seat message converts with seat_no - 1, and
     * rv_guest.getChildAt(i) is assumed to be that seat's view.
     */
    var adapter: VoiceChatGuestAdapter? = null//嘉宾列表
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * The host's seat data, drawn in view_main. Its uid is compared first when routing chat, dice,
     * light, voice and gift effects, so that a match goes to view_main rather than the grid.
     */
    private var hostBean: VoiceRoomChatListBean? = null

    /**
     * A FIFO queue of gifts. Index 0 is the gift that is animating now, and it is removed only
     * when clearGiftAndAddNewGift runs.
     */
    var giftList = ArrayList<ReceiveGiftBean>()//收到礼物的集合
    private var inAnimatorSet: AnimatorSet? = null//渐入动画
    /**
     * Read by the handler on every heartbeat message. Setting it false ends the 30-second loop at
     * the next tick instead of removing the message at once.
     */
    private var isHb: Boolean = false // 上麦心跳
    private var roomBean: RoomBean? = null
    private val handler = MyHandler(this)
    /**
     * The last cumulative sent-byte count from onStatistics. Each callback subtracts it to get the
     * bytes sent since the previous callback.
     */
    private var sendBytes: Long = 0


    private lateinit var receiver: PhoneReceiver//电话状态监听
    private lateinit var mVoiceRoomTRTCService: VoiceRoomTRTCService

    private var giftAnimContainer: ViewGroup? = null//礼物动画容器

    private var translationAnimatorSet: AnimatorSet? = null//位移动画
    private var showDialogMessage: MyAlertDialog? = null

    private var playBean: ReceiveVoiceRoomPlayBean? = null
    private var voiceRoomChatBean: VoiceRoomChatBean? = null
    private var roomId:String = ""

    /**
     * These three values are in seconds and are filled by startMarqueeAnim before the chase
     * starts.
     */
    private var slowTime: Double = 0.0               //慢闪指定轮次时间
    private var stayTime: Double = 0.0               //减速停止时间
    private var fastTime: Double = 0.0               //快闪指定轮次时间
    /**
     * Counts the ticks of the current chase timer. It is reset to 0 on each
     * startFastCountDownTimer call and wrapped with modulo when used.
     */
    private var marqueeIndex = 0
    private var fastCountDownTimer: CountDownTimer? = null
    /**
     * Set when a grid seat is clicked. It is read again when "PLAYER_CONTROL_45" arrives, so the
     * user applies for the seat they tapped. If no seat was tapped it stays 0.
     */
    private var selectedItemPosition = 0                //选中的嘉宾席位

    private val mTxVoiceHelper by lazy { TrtcVoiceHelper.getInstance() }

    /**
     * Index n holds the image for digit n. addGiftComboNumView indexes this array directly with
     * each parsed digit.
     */
    private val comboImages = intArrayOf(
        R.drawable.live_combo_0,
        R.drawable.live_combo_1,
        R.drawable.live_combo_2,
        R.drawable.live_combo_3,
        R.drawable.live_combo_4,
        R.drawable.live_combo_5,
        R.drawable.live_combo_6,
        R.drawable.live_combo_7,
        R.drawable.live_combo_8,
        R.drawable.live_combo_9
    )

    /**
     * Scoped to the hosting activity, so it is the same instance that other components of that
     * activity get.
     */
    private val voiceRoomViewModel by lazy {
        ViewModelProviders
            .of(context as FragmentActivity)
            .get(VoiceRoomOpenViewModel::class.java)
    }

    init {
        // Inflating with this widget as the root attaches the layout, so the later findViewById
        // calls inside initViews succeed.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_voice_room_chat, this)
        // initView builds the adapter that initData's observers and the voice delegate's callbacks
        // read. initListener, called inside initView, needs both the views and the adapter.
        initViews(view)
        initVoiceData()
        initView()
        initData()
    }

    private fun initViews(view: View) {
        view_main = view.findViewById(R.id.view_main)
        rv_guest = view.findViewById(R.id.rv_guest)
    }

    /**
     * 动态添加连击数字
     * @param layout LinearLayout
     * @param txt String
     */
    private fun addGiftComboNumView(layout: LinearLayout, txt: String) {
        // Clearing first keeps repeated calls from appending digits after old ones.
        layout.removeAllViews()
        // When the text is empty, the digit-1 image is shown.
        if (TextUtils.isEmpty(txt)) {
            val imageView = ImageView(context)
            imageView.setImageResource(comboImages[1])
            layout.addView(imageView)
            return
        }
        // Each character becomes one digit image. For example, "12" adds the images for 1 and then
        // 2. A character that is not a digit makes parseInt throw NumberFormatException.
        for (i in 0 until txt.length) {
            val num = Integer.parseInt(txt.substring(i, i + 1))
            val imageView = ImageView(context)
            imageView.setImageResource(comboImages[num])
            layout.addView(imageView)
        }
    }

    /**
     * 添加礼物动画集合
     * @param receiveGiftBean ReceiveGiftBean
     */
    private fun addGiftAnimationInfo(receiveGiftBean: ReceiveGiftBean) {
        // The animation starts only when the queue is empty, and the gift is then added, so it
        // sits at index 0 and is the one removed later. Example: A arrives with the queue empty,
        // so A starts and the list is [A]. B arrives, the list becomes [A, B] and B waits. When A
        // finishes, A is removed and B starts.
        if (giftList.size == 0) startGiftAnimation(receiveGiftBean)
        giftList.add(receiveGiftBean)
    }

    private fun addObserver() {
        // Bound to the activity's lifecycle. Only the codes listed in the annotation reach
        // onReceive.
        QieBaseEventBus.observe(context as FragmentActivity, object : EventObserver() {
            @EventObserve(value = ["DANMU_EVENT_2048", "PLAYER_ROOM_ID", "DANMU_EVENT_2001", "PLAYER_CONTROL_29",
                "DANMU_EVENT_2000", "DANMU_EVENT_2047", "PLAYER_CONTROL_43", "PLAYER_CONTROL_41",
                "PLAYER_CONTROL_45", "PLAYER_CONTROL_46", "DANMU_EVENT_20008"
            ])
            override fun onReceive(code: String, args: Any?) {
                when (code) {
                    "PLAYER_CONTROL_29" -> {
                        // The first event argument is the full room bean. Its id, its voiceRoom
                        // part and the seat data built from it are kept in fields that most later
                        // events rely on.
                        roomBean = getAt<RoomBean>(args, 0)
                        roomId = roomBean?.roomInfo?.id.toString()
                        voiceRoomChatBean = roomBean?.voiceRoom
                        // Inside PortraitRecorderActivity, all seats are built empty with the host
                        // taken from room info. In any other context, seats are built from the
                        // server list, and the voice room is entered only when showStatus is "1".
                        if (context.javaClass.name.contains("PortraitRecorderActivity"))
                            generateRecorderVoiceRoomData(roomBean)
                        else {
                            generatePlayerVoiceRoomData(roomBean)
                            if (TextUtils.equals("1", roomBean?.roomInfo?.showStatus)) {//当前在语音房间直播中
                                enterVoiceChatRoom(roomId)
                            }
                        }
                    }

                    "DANMU_EVENT_2047" -> {
                        // The !! operator throws if the event carries no seat message as its first
                        // argument.
                        updateItemByBaseMsg(getAt<ReceiveVoiceRoomBaseBean>(args, 0)!!)
                    }

                    "DANMU_EVENT_2000" -> {
                        showChatPopupWindow(getAt<ReceiveDanmuBean>(args, 0)!!)
                    }

                    "PLAYER_ROOM_ID" -> {
                        roomId = getAt<String>(args, 0)!!
                    }

                    "DANMU_EVENT_2048" -> {
                        // Kept in a field because the show*Anim methods read playBean rather than
                        // take a parameter. A type other than 0, 1 or 2 triggers no animation.
                        playBean = getAt<ReceiveVoiceRoomPlayBean>(args, 0)!!
                        when (playBean?.type) {
                            0 -> showLightAnim()
                            1 -> showDiceAnim()
                            2 -> showMarqueeAnim()
                        }
                    }

                    "DANMU_EVENT_2001" -> {
                        getAt<ReceiveGiftBean>(args, 0)?.apply {
                            // Only gifts with rt equal to 1 are queued for the seat animation. All
                            // others are ignored here.
                            if (rt == 1)
                                addGiftAnimationInfo(this)
                        }
                    }
                    "PLAYER_CONTROL_41"->{
                        // Enters with the stored roomId and the current uid and passes no
                        // completion callback. Unlike enterVoiceChatRoom, it does not call
                        // enterSeat for a seated guest.
                        mTxVoiceHelper?.enterRoom(
                            roomId, UserInfoManager.getInstance().uid,
                            21,null
                        )
                    }
                    "PLAYER_CONTROL_43"->{//停止语音心跳
                        // Besides stopping the helper, clearing isHb makes the next heartbeat
                        // message end the loop.
                        mTxVoiceHelper?.onStop()
                        isHb = false
                    }

                    "PLAYER_CONTROL_45" -> {
                        ToastUtils.getInstance().toast("语音权限开启成功")
                        // Applies for the seat tapped last, once the microphone permission has
                        // been granted.
                        adapter?.getItem(selectedItemPosition)?.apply {
                            applyUser(this)
                        }
                    }
                    "PLAYER_CONTROL_46" -> {
                        //判断当前用户是否是嘉宾
                        if (isGuest(UserInfoManager.getInstance().uid))
                            voiceRoomViewModel.leave(roomId)
                    }
                    "DANMU_EVENT_20008"->{
                        mTxVoiceHelper?.onStop()
                        isHb = false
                    }
                }
            }
        })

        // Only failures are reported. A result with error 0 shows nothing.
        voiceRoomViewModel.userApplyResult.observe(context as LifecycleOwner, {
            if (it.error != 0) ToastUtils.getInstance().showNewToast(it.msg)
        })

    }

    /**
     * Closes any open alert first, then sends the seat number as a string, the literal "1" and the
     * room id.
     */
    private fun applyUser(itemBean: VoiceRoomChatListBean) {
        showDialogMessage?.dismiss()
        voiceRoomViewModel.applyUser(
            itemBean.seatNo.toString(), "1",
            roomBean?.roomInfo?.id
        )
    }

    /**
     * 判断礼物的接收者id和当前座位上的uid是否一致
     * @param receiveGiftBean ReceiveGiftBean
     * @param uid String?
     * @return Boolean
     */
    private fun checkGiftUid(receiveGiftBean: ReceiveGiftBean, uid: String?): Boolean {
        // vp is a comma-separated list of receiver uids, and the match is exact. For example, vp
        // "10,22" with uid "22" gives true, with uid "2" gives false, and with a null uid gives
        // false.
        return receiveGiftBean.vp.split(",").contains(uid)
    }

    /**
     * 校验用户座位上是否有人
     * @param bean
     * @return
     */
    private fun checkSeatStatus(
        bean: ReceiveVoiceRoomBaseBean
    ): Boolean {
        if (adapter != null) {
            // seat_no is 1-based. A seat_no of 0, or one larger than the list, makes the list
            // access throw IndexOutOfBoundsException.
            val i = bean.seat_no - 1
            val item = adapter!!.data[i]
            if (!TextUtils.isEmpty(item.uid))
                return true
        }
        return false
    }

    /**
     * 获取指定座位上的用户
     * @param seatNo
     * @return
     */
    private fun checkUserSeat(seatNo: Int): VoiceRoomChatListBean? {
        // Searches the server's seat list in the room bean, not the adapter. It returns null when
        // that list is missing, empty or has no entry for the seat.
        if (roomBean == null || roomBean?.voiceRoom == null) return null
        val list = roomBean?.voiceRoom!!.list
        if (list == null || list.isEmpty()) return null
        for (it in list!!) {
            if (it.seatNo == seatNo) return it
        }
        return null
    }

    /**
     * 停止动画并归null
     */
    private fun clearAnim() {
        // Cancels both sets before nulling them, so that neither keeps running after detach.
        inAnimatorSet?.cancel()
        translationAnimatorSet?.cancel()
        inAnimatorSet = null
        translationAnimatorSet = null
    }

    /**
     * 清除移动的GiftView，并将list中的礼物信息清除掉
     */
    private fun clearGiftAndAddNewGift() {
        // Removes every gift view, including any still flying. It then drops the finished head of
        // the queue and starts the next gift if there is one.
        giftAnimContainer?.removeAllViews()
        if (giftList.size > 0)
            giftList.removeAt(0)
        if (giftList.size > 0)
            startGiftAnimation(giftList[0])
    }

    /**
     * 获取View在窗口中的位置
     * @param view View
     * @return IntArray
     */
    private fun getViewLocation(view: View): IntArray {
        // Returns window coordinates. startGiftTranslationAnim subtracts two of these results, so
        // only the offset between the two views matters.
        val viewLocationInWindow = IntArray(2)
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocationInWindow)
        view.getLocationOnScreen(viewLocation)
        return viewLocationInWindow
    }

    private fun initData() {
        addObserver()
    }

    private fun initListener() {
        // A click on the host seat does nothing until hostBean has been set by one of the generate
        // methods.
        view_main.setOnClickListener {
            hostBean?.apply {
                onVoiceRoomItemClick(this)
            }
        }
        adapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                selectedItemPosition = position
                // Storing the position before the null check means "PLAYER_CONTROL_45" still
                // targets this position even if the item is null.
                val itemBean = adapter.getItem(position) as VoiceRoomChatListBean? ?: return@OnItemClickListener
                onVoiceRoomItemClick(itemBean)
            }
    }

    private fun initView() {
        // Both top margins scale with screen height. On a 2000 px screen the host seat gets 260 px
        // and the grid gets 32 px.
        val defaultLayoutParams = view_main.layoutParams as MarginLayoutParams
        defaultLayoutParams.topMargin = (ScreenUtil.getScreenHeight() * 0.13f).toInt()
        view_main.layoutParams = defaultLayoutParams
        val rvParams = rv_guest.layoutParams as MarginLayoutParams
        rvParams.topMargin = (ScreenUtil.getScreenHeight() * 0.016f).toInt()
        rv_guest.layoutParams = rvParams
        // The grid starts with 4 columns. The generate methods switch it to 3 columns when there
        // are exactly 6 seats.
        gridLayoutManager = GridLayoutManager(context, 4)
        rv_guest.layoutManager = gridLayoutManager
        // The adapter starts with no data. setNewData fills it once the room bean arrives.
        adapter = VoiceChatGuestAdapter(R.layout.layout_item_voice_room_chat, null)
        rv_guest.adapter = adapter
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_voice_room_chat_divider)!!)
        rv_guest.addItemDecoration(decoration)
        initListener()
    }

    private fun initVoiceData() {
        PerMissionUtil.checkPhoneStatusPermission(context as AppCompatActivity)
        // Both the helper and its service must exist at construction time; otherwise the !!
        // operator throws here.
        mVoiceRoomTRTCService = mTxVoiceHelper?.mVoiceRoomTRTCService!!
        var intent = IntentFilter()
        intent.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
        intent.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        intent.priority = Int.MAX_VALUE
        //广播接收，监听电话状态
        receiver = PhoneReceiver()
        // When a call goes off-hook, the local microphone is muted and status "7" is sent. When
        // the line returns to idle, it is unmuted and status "4" is sent. Ringing does nothing.
        receiver.setPhoneCallListener(object :
            PhoneReceiver.PhoneCallListener {
            override fun callStateIdle() {
                mVoiceRoomTRTCService.muteLocalAudio(false)
                Log.e("yd", "挂断电话")
                voiceRoomViewModel.status("4", roomId)

            }

            override fun callStateOffHook() {
                mVoiceRoomTRTCService.muteLocalAudio(true)
                Log.e("yd", "来电")
                voiceRoomViewModel.status("7", roomId)

            }

            override fun callStateRinging() {

            }

        })

        // The receiver is registered once per widget instance and unregistered in
        // onDetachedFromWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intent)
        }

        // The helper is a shared instance, so this object receives room callbacks for as long as
        // it is the assigned delegate.
        mTxVoiceHelper?.voiceRoomDelegate = object : AbstractVoiceRoomDelegate() {

            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // A positive result means the room was entered, and only then does the heartbeat
                // start.
                if (result > 0) {
                    startVoiceHb()
                }
            }

            override fun onError(errCode: Int, errMsg: String) {
                super.onError(errCode, errMsg)
                var desc = ""
                // Only the listed codes map to a message. Any other code leaves desc empty, so no
                // toast is shown.
                when (errCode) {
                    -3308 -> desc = "请求进房超时，请检查网络"
                    -3301 -> desc = "进入房间失败"
                    -3320 -> desc = "进房参数 userSig 不正确"
                    -3319 -> desc = "进房参数 userID 不正确"
                    -3318 -> desc = "进房参数 roomId 错误"
                    -3317 -> desc = "进房参数 sdkAppId 错误"
                    -3316 -> desc = "进房参数为空"
                    -100013 -> desc = "服务不可用"

                }
                if (StringUtil.hasData(desc)) ToastUtils.getInstance().toast(desc)

            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                isHb = false
            }

            override fun onStatistics(statistics: TRTCStatistics?) {
                super.onStatistics(statistics)
                // The delta is divided by 1024, then by 2, then multiplied by 8, using integer
                // steps. A delta of 10240 bytes gives 10 / 2 * 8 = 40. A delta under 2048
                // truncates to 0, so the fallback of delta / 2 is posted instead; for example,
                // 1000 gives 500.
                val speedRate = (statistics?.sendBytes?.minus(sendBytes)!!
                        / 1024L / 2L * 8L)
                val i_speedRate =
                    if (speedRate <= 0) (statistics?.sendBytes?.minus(sendBytes)!! / 2L)
                    else speedRate
                QieBaseEventBus.post("event_update_speed", i_speedRate)
                // The baseline moves forward only after the rate is posted, so each callback
                // measures exactly one interval.
                sendBytes = statistics!!.sendBytes
            }

            override fun onTRTCAnchorExit(userId: String) {
                super.onTRTCAnchorExit(userId)
                // Only the room owner's client kicks, and only when the user who left holds a
                // guest seat.
                if (isAnchor() && isGuest(userId)) {
                    voiceRoomViewModel.kick(userId)
                }
            }

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // A volume above 50 shows the speaking animation for that user's seat. A volume of
                // 50 or less hides it.
                userVolumes!!.forEach {
                    Log.e("onUserVoiceVolume", "onUserVoiceVolume  == ${it.userId}")
                    if (it.volume > 50) showVoiceNumAnimation(it.userId, true)
                    else showVoiceNumAnimation(it.userId, false)
                }
            }
        }
        // Reacts only to results whose msg is "2". An error of -1 sends status "0" and any other
        // error value sends status "4".
        voiceRoomViewModel.statusResult.observe(context as FragmentActivity, Observer<QieResult<*>?> {
            if (it?.msg == "2") {
                if (it?.error == -1) {
                    voiceRoomViewModel.status("0", roomId)
                } else {
                    voiceRoomViewModel.status("4", roomId)
                }
            }
        })
    }

    /**
     * The same class-name test is used for event routing and in showAddDialog.
     */
    private fun isRecorder(): Boolean = context.javaClass.name.contains("PortraitRecorderActivity")

    private fun onVoiceHandleDismissDialog() {
        VoiceRoomDialogManager.getInstance().voiceUserManagerDialog?.onVoiceHandleDismiss()
    }

    /**
     * 点击处理
     * @param itemBean VoiceRoomChatListBean
     */
    private fun onVoiceRoomItemClick(itemBean: VoiceRoomChatListBean) {
        // A guest who is not logged in is sent to login whatever seat they tap.
        if (!UserInfoManager.getInstance().hasLogin()) {
            LoginManagerActivity.jumpf("语音房", "VoiceRoomChatWidget")
        } else {
            // A seat with status 5 only responds to the owner inside the recorder activity, who
            // gets the lock dialog with "0". That is the reverse of the "5" that showAddDialog
            // passes.
            if (itemBean.status == 5) {
                val owner_uid = roomBean?.roomInfo?.owner_uid
                val isOwner = TextUtils.equals(UserInfoManager.getInstance().uid, owner_uid)
                if (isRecorder() && isOwner)
                    VoiceRoomDialogManager.getInstance().showSeatLockDialog(itemBean.seatNo, "0")
                return
            }
            if (itemBean.status == 0)//点击空就是申请上麦
                showAddDialog(itemBean)
            else {//被占用展示编辑
                showOptionDialog(itemBean)
            }
        }
    }

    /**
     * 添加上麦弹窗
     * @param itemBean VoiceRoomChatListBean
     */
    private fun showAddDialog(itemBean: VoiceRoomChatListBean) {
        val recorder = context.javaClass.name.contains("PortraitRecorderActivity")
        val voiceRoom = roomBean?.voiceRoom
        val owner_uid = roomBean?.roomInfo?.owner_uid
        val uid = UserInfoManager.getInstance().uid
        val isOwner = TextUtils.equals(uid, owner_uid)
        // The owner in the recorder gets the lock dialog for an empty seat instead of applying for
        // it.
        if (recorder && isOwner) {
            //设置状态是锁麦
            VoiceRoomDialogManager.getInstance().showSeatLockDialog(itemBean.seatNo, "5")
            return
        }

        var isMe = false
        // If the current uid already holds any seat, the user is refused a second seat.
        voiceRoom?.list?.forEach {
            if (TextUtils.equals(it?.uid?.toString(), uid))
                isMe = true
        }
        if (isMe) {
            ToastUtils.getInstance().showNewToast("在麦嘉宾禁止自行切换座位")
            return
        }

        // In the player, the owner gets no action. Other users apply at once if RECORD_AUDIO is
        // granted; otherwise they apply only after the permission dialog grants it.
        if (!isOwner) {
            if (XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                applyUser(itemBean)
                return
            }
            showPermissionDialog(
                context as AppCompatActivity,
                "参与连麦,需要访问本设备的麦克风权限",
                Manifest.permission.RECORD_AUDIO,
                null
            ) { _, granted ->
                if (granted) applyUser(itemBean)
            }
        }
    }

    /**
     * 显示暂停状态下的item闪动效果
     * @param reviewTime Double
     * @param position Int
     */
    private fun showMarqueeStayAnim(reviewTime: Double, position: Int) {
        // position is a grid child index from guestIndexList, and the child there must be a
        // VoiceRoomChatItemView.
        val itemView = rv_guest.getChildAt(position) as VoiceRoomChatItemView
        itemView.updateMarqueeBg(false)
        itemView.showMarqueeStayAnim(reviewTime, playBean)
    }

    /**
     * 显示用户管理弹窗
     * @param itemBean VoiceRoomChatListBean
     */
    private fun showOptionDialog(itemBean: VoiceRoomChatListBean) {
        val uid = UserInfoManager.getInstance().uid
        // In the recorder, a tap on the anchor's own entry is ignored. In the player, another
        // user's seat with status 1 or 2 is ignored. Every other case opens the management dialog.
        if (isRecorder() && itemBean.isAnchor)
            return
        if (!isRecorder() && (uid != itemBean.uid) && (itemBean.status == 1 || itemBean.status == 2))
            return

        //点击已有用户就是编辑
        VoiceRoomDialogManager.getInstance()
            .showVoiceUserManageDialog(itemBean)
    }

    /**
     * 转圈动画
     * @param roundTime 时长
     * @param timeDiffer 间隔(0.1 || 0.3)
     * @param stopCountDown 是否停止倒计时
     */
    private fun startFastCountDownTimer(
        roundTime: Double, timeDiffer: Float, stopCountDown: Boolean
    ) {
        // The eligible statuses 4, 2, 6 and 7 match the set counted in showMarqueeAnim. That keeps
        // randomIndex pointing into this same ordered list.
        val guestIndexList = ArrayList<Int>()
        adapter?.data?.forEachIndexed { index, voiceChatListBean ->
            if (voiceChatListBean.status == 4
                || voiceChatListBean.status == 2
                || voiceChatListBean.status == 6
                || voiceChatListBean.status == 7
            )
                guestIndexList.add(index)
        }
        // When no seat is eligible, nothing runs, including the slow and stay phases.
        if (guestIndexList.isEmpty()) return
        marqueeIndex = 0
        // Highlights the first seat right away. CountDownTimer also ticks once at start, so seat 0
        // is highlighted a second time on that first tick.
        updateMarqueeItem(guestIndexList[0])
        fastCountDownTimer = object : CountDownTimer(
            (roundTime * 1000.0).toLong(),
            (timeDiffer * 1000).toLong()
        ) {
            override fun onTick(millisUntilFinished: Long) {
                var intToUse = marqueeIndex
                // The index wraps around the eligible seats. With 3 seats, a marqueeIndex of 4
                // highlights guestIndexList[1].
                if (marqueeIndex > guestIndexList.size - 1) {
                    intToUse = marqueeIndex % guestIndexList.size
                }
                updateMarqueeItem(guestIndexList[intToUse])
                marqueeIndex++
            }

            override fun onFinish() {
                // The fast phase hands over to the slow phase at 0.3 s steps with stopCountDown
                // true. When the slow phase ends, the seat lit by the last tick (marqueeIndex - 1,
                // wrapped) gets the stay animation for stayTime.
                if (!stopCountDown) startFastCountDownTimer(slowTime, SLOW_INTERVAL, true)
                else {            //停下来
                    var intToUse = marqueeIndex - 1
                    if (marqueeIndex - 1 > guestIndexList.size - 1)
                        intToUse = (marqueeIndex - 1) % guestIndexList.size
                    showMarqueeStayAnim(stayTime, guestIndexList[intToUse])
                }
            }
        }
        fastCountDownTimer?.start()
    }

    /**
     * 依次开始执行动画
     * @param receiveGiftBean ReceiveGiftBean
     */
    private fun startGiftAnimation(receiveGiftBean: ReceiveGiftBean) {
        // A fresh set is made per gift. The loop index runs from 0 to childCount inclusive: each
        // value below childCount is a grid seat, and the value childCount stands for the host.
        inAnimatorSet = AnimatorSet()
        val childCount = rv_guest.childCount//获取view的数量
        for (i in 0..childCount) {
            @SuppressLint("InflateParams")
            val startGiftView = LayoutInflater.from(context)
                .inflate(R.layout.voice_room_view_gift_animation, null)
            val userHeadView: SimpleDraweeView = startGiftView.findViewById(R.id.iv_gift_img)//礼物
            val tv_gift_user_name: TextView = startGiftView.findViewById(R.id.tv_gift_user_name)//送礼人的名字
            val ll_gift_combo_num_container: LinearLayout = startGiftView
                .findViewById(R.id.ll_gift_combo_num_container)//连击数字

            //赋值数据
            tv_gift_user_name.text = "${receiveGiftBean.nn}送出"
            userHeadView.setImageURI(receiveGiftBean.giftBean.mimg)
            addGiftComboNumView(ll_gift_combo_num_container, receiveGiftBean.bcnt.toString())
            // Each seat whose uid is not listed in the gift's vp leaves the run block early. Such
            // a seat gets no view added and no listener.
            run {
                if (adapter != null) {
                    if (i < rv_guest.childCount) {
                        val bean = adapter!!.data[i]
                        val b = checkGiftUid(receiveGiftBean, bean?.uid)
                        if (!b) return@run
                    }
                }
                if (i == rv_guest.childCount) {
                    hostBean?.apply {
                        val b = checkGiftUid(receiveGiftBean, this.uid)
                        if (!b) return@run
                    }
                }
                //需要为该视图显示的过程添加一个渐入的动画效果
                giftAnimContainer?.addView(startGiftView)
                val startUserGiftHeadViewScaleXAnim =
                    ObjectAnimator.ofFloat(startGiftView, "scaleX", 0f, 1.0f)
                val startUserGiftHeadViewScaleYAnim =
                    ObjectAnimator.ofFloat(startGiftView, "scaleY", 0f, 1.0f)
                startUserGiftHeadViewScaleXAnim.duration = 200
                startUserGiftHeadViewScaleXAnim.interpolator = OvershootInterpolator(3.0f)
                startUserGiftHeadViewScaleYAnim.duration = 200
                startUserGiftHeadViewScaleYAnim.interpolator = OvershootInterpolator(3.0f)

                //需要为该视图显示的过程添加一个停留的动画效果
                val userGiftHeadViewScaleXAnim =
                    ObjectAnimator.ofFloat(startGiftView, "scaleX", 1f, 1.0f)
                val userGiftHeadViewScaleYAnim =
                    ObjectAnimator.ofFloat(startGiftView, "scaleY", 1f, 1.0f)
                userGiftHeadViewScaleXAnim.duration = 500
                userGiftHeadViewScaleYAnim.duration = 500
                // Each matched view scales from 0 to 1 over 200 ms with overshoot and then holds
                // for 500 ms. One listener is added per matched seat, so at the end each listener
                // posts the fly-out for its own view and index after 300 ms.
                inAnimatorSet?.play(startUserGiftHeadViewScaleXAnim)?.with(startUserGiftHeadViewScaleYAnim)
                inAnimatorSet?.play(userGiftHeadViewScaleXAnim)?.with(userGiftHeadViewScaleYAnim)
                    ?.after(startUserGiftHeadViewScaleXAnim)
                inAnimatorSet?.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //交给handler开始移动礼物view
                        val message: Message = Message.obtain()
                        message.obj = VoiceRoomGiftAnimationBean(i, startGiftView)
                        message.what = HANDLER_WHAT_GIFT_TRANSLATION_ANIM
                        handler.sendMessageDelayed(message, 300)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }
            if (i == childCount) {
                break
            }
        }
        // A set with no listeners means no seat matched the gift. The queue is then advanced
        // straight away instead of waiting for an animation.
        if (inAnimatorSet?.listeners.isNullOrEmpty()) {
            handler.sendEmptyMessage(HANDLER_WHAT_GIFT_CLEAR_ADD_NEW_GIFT)
            return
        }
        inAnimatorSet?.start()
    }

    /**
     * 开始移动礼物View，data list中获取位置
     * @param index Int
     * @param moveView View
     */
    private fun startGiftSecondAnim(index: Int, moveView: View) {
        // An index equal to the grid's child count is the host marker from startGiftAnimation, so
        // the gift flies to view_main.
        if (index == rv_guest.childCount) {//队长
            startGiftTranslationAnim(moveView, view_main)
        } else {
            val targetView = rv_guest.getChildAt(index)
            startGiftTranslationAnim(moveView, targetView)
        }
    }

    /**
     * 移动
     * @param startGiftView View
     * @param targetView View
     */
    private fun startGiftTranslationAnim(startGiftView: View, targetView: View) {
        // This is the horizontal offset that centers the gift over the target. With a 200 px
        // target and a 120 px gift it is 40. The same value is reused for X, while Y uses the
        // plain difference between the two views' tops.
        val targetCentralPxWidth = targetView.width / 2 - startGiftView.width / 2//两个view中心的水平差值
        val targetCentralPxHeightBest =
            targetCentralPxWidth
        val startLocation = getViewLocation(startGiftView)
        //获取目标View的视图位置
        val targetLocation = getViewLocation(targetView)
        val translationX = targetLocation[0] - startLocation[0] + targetCentralPxHeightBest
        var translationY: Int = targetLocation[1] - startLocation[1]
        val startAnimX =
            ObjectAnimator.ofFloat(startGiftView, "translationX", 0f, translationX.toFloat())
        val startAnimY =
            ObjectAnimator.ofFloat(startGiftView, "translationY", 0f, translationY.toFloat())
        val startAnimScaleX = ObjectAnimator.ofFloat(startGiftView, "scaleX", 1f, 0.6f)
        val startAnimScaleY = ObjectAnimator.ofFloat(startGiftView, "scaleY", 1f, 0.6f)
        startAnimX.duration = 500
        startAnimY.duration = 500
        startAnimScaleX.duration = 500
        startAnimScaleY.duration = 500
        // After the move, the gift holds at 0.6 scale and then shrinks to 0 over 1000 ms.
        val startAnimScaleX1 = ObjectAnimator.ofFloat(startGiftView, "scaleX", 0.6f, 0.6f, 0.0f)
        val startAnimScaleY1 = ObjectAnimator.ofFloat(startGiftView, "scaleY", 0.6f, 0.6f, 0.0f)
        startAnimScaleX1.duration = 1000
        startAnimScaleY1.duration = 1000
        translationAnimatorSet = AnimatorSet()
        translationAnimatorSet!!.playTogether(
            startAnimX,
            startAnimY,
            startAnimScaleX,
            startAnimScaleY
        )
        translationAnimatorSet?.play(startAnimScaleX1)?.with(startAnimScaleY1)?.after(startAnimX)
        translationAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Each arriving view removes itself. Only the last one, which leaves the container
            // empty, sends message 1 (HANDLER_WHAT_GIFT_CLEAR_ADD_NEW_GIFT) to start the next
            // queued gift.
            override fun onAnimationEnd(p0: Animator) {
                giftAnimContainer?.removeView(startGiftView)
                if ((giftAnimContainer?.childCount ?: 0) == 0)
                    handler.sendEmptyMessage(1)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
        translationAnimatorSet?.start()
    }

    /**
     * 启动跳动动画
     * @param du Float
     * @param onMicGuestListSize Int
     * @param randomIndex Int
     */
    private fun startMarqueeAnim(du: Float, onMicGuestListSize: Int, randomIndex: Int) {
        // Example with du = 6, 4 on-seat guests and randomIndex = 2: slowTime is about 0.9 and
        // round is 6 - 2 - 0.9 = 3.1. One lap is 0.4, floor(3.1 / 0.4) = 7 laps, so roundTime is
        // 2.8. stayTime is 2 + 0.3 = 2.3. The fast phase is rounded down to whole laps of the
        // on-seat guests.
        slowTime = (0.3f * onMicGuestListSize * 0f
                + 0.3f * (randomIndex + 1)).toDouble()
        val round = du - 2.0f - slowTime
        val roundTime: Double = floor(round / (onMicGuestListSize * FAST_INTERVAL)) *
                (onMicGuestListSize * FAST_INTERVAL)
        fastTime = roundTime
        stayTime = 2.0f + ((round - fastTime))
        startFastCountDownTimer(roundTime, FAST_INTERVAL, false)
    }

    /**
     * 开始上麦心跳
     */
    private fun startVoiceHb() {
        // Removing pending heartbeats first keeps just one loop running. arg2 = 0 marks the first
        // beat. The owner beats with arg1 = 1 and a seated guest with arg1 = 2. Anyone else sends
        // nothing, even though isHb is now true.
        isHb = true
        handler.removeMessages(VOICE_ROOM_HB)
        val obtain = Message.obtain()
        obtain.arg2=0
        obtain.what = VOICE_ROOM_HB
        if (isAnchor()) {
            obtain.arg1 = 1
            handler.sendMessage(obtain)
        } else if (isGuest(UserInfoManager.getInstance().uid)) {
            obtain.arg1 = 2
            handler.sendMessage(obtain)
        }
    }

    /**
     * 根据语音房消息类型更新座位
     * @param bean ReceiveVoiceRoomBaseBean
     */
    private fun updateItemByBaseMsg(bean: ReceiveVoiceRoomBaseBean) {
        // Message types not listed here are ignored.
        when (bean.msg_type) {
            101 -> {
                onVoiceHandleDismissDialog()
                updateItemView(bean)
                if (UserInfoManager.getInstance().isSameUser(bean.uid))
                    // When the message is about the current user, status "2" is sent. Its result
                    // is handled by the statusResult observer in initVoiceData.
                    voiceRoomViewModel.status("2", roomId)
            }
            105 -> {
                onVoiceHandleDismissDialog()
                updateItemView(bean)
                if (TextUtils.equals(bean.uid, UserInfoManager.getInstance().uid)) {
                    ToastUtils.getInstance().showNewToast(bean.tip_message)
                }
            }

            106 -> {
                // Must run before updateItemView, because that call replaces the seat with a blank
                // item for statuses 0, 3 and 5.
                val hasUser = checkSeatStatus(bean)
                updateItemView(bean)
                if (hasUser)
                    if (UserInfoManager.getInstance().isSameUser(bean.uid)) {
                        mTxVoiceHelper?.leaveSeat()
                        QieBaseEventBus.post("base_voice_room_event_4", null)
                        isHb = false
                    }
            }

            102 -> {
                updateItemView(bean)
                if (UserInfoManager.getInstance().isSameUser(bean.uid)) {
                    // enterSeat receives true only when the new status is 6. The same rule is used
                    // in enterVoiceChatRoom.
                    mTxVoiceHelper?.enterSeat(bean.status == 6)
                    QieBaseEventBus.post("base_voice_room_event_4", null)
                    startVoiceHb()
                }

            }
            104 -> {
                onVoiceHandleDismissDialog()
                updateItemView(bean)
                if (TextUtils.equals(bean.uid, UserInfoManager.getInstance().uid)) {
                    ToastUtils.getInstance().showNewToast(bean.tip_message)
                }
            }

            109 -> updateItemView(bean)

            107 -> updateItemView(bean)

            111 -> updateItemView(bean)

            112 -> updateItemView(bean)

            100 -> {//更新指定座位item信息
                if (null != adapter) {
                    // Message type 100 copies the sender's fields onto the existing seat item and
                    // redraws that seat, without the blank-seat reset.
                    val position = bean.seat_no - 1
                    val data = adapter!!.data
                    val item = data[position]
                    item.uid = bean.uid
                    item.checkAdmin = bean.check_admin
                    item.nickname = bean.nickname
                    item.level = bean.level
                    item.nobleLevel = bean.noble_level
                    item.status = bean.status
                    val itemView = rv_guest.getChildAt(position) as VoiceRoomChatItemView
                    itemView.updateItemView(item)
                    updateRoomBean()
                }
            }
            108 -> {
                updateItemView(bean)
                if (UserInfoManager.getInstance().isSameUser(bean.uid)) {
                    mTxVoiceHelper?.leaveSeat()
                    QieBaseEventBus.post("base_voice_room_event_4", null)
                    isHb = false
                }
            }

            113 -> updateItemView(bean)
        }

    }

    /**
     * 更新当前用户的item view
     * @param bean ReceiveVoiceRoomBaseBean
     */
    private fun updateItemView(bean: ReceiveVoiceRoomBaseBean) {
        // A message for the host matched by uid changes only the host's status. Seat numbers do
        // not apply to the host.
        if (hostBean != null && TextUtils.equals(hostBean?.uid, bean.uid)) {
            hostBean?.apply {
                this.status = bean.status
                view_main.updateItemView(this)
            }
            updateRoomBean()
            return
        }

        adapter?.let {
            val position = bean.seat_no - 1
            // The item is changed in place. The message's uid is then overwritten with the seat's
            // previous uid, so later checks in updateItemByBaseMsg compare the seat's old
            // occupant.
            var item = it.data[position]
            item.status = bean.status
            bean.apply {
                this.uid = item.uid
            }
            // For statuses 0, 5 and 3, the seat is replaced by a blank item that keeps only its
            // seat number and status.
            if (bean.status == 0 || bean.status == 5 || bean.status == 3) {
                item = VoiceRoomChatListBean()
                item.seatNo = bean.seat_no
                item.status = bean.status
                it.data[position] = item
            }
            // Assumes the grid child at this position is the view for this seat and that every
            // child is a VoiceRoomChatItemView.
            val itemView = rv_guest.getChildAt(position) as VoiceRoomChatItemView
            itemView.updateItemView(item)
        }
        updateRoomBean()
    }

    /**
     * 更新跑动item
     */
    private fun updateMarqueeItem(index: Int) {
        // Exactly one child gets the highlighted background. Passing an index outside the children
        // clears them all.
        for (it in 0 until rv_guest.childCount) {
            val itemView = rv_guest.getChildAt(it) as VoiceRoomChatItemView
            itemView.updateMarqueeBg(it == index)
        }
    }

    /**
     * 更新数据
     */
    private fun updateRoomBean() {
        // Writes the current host and the adapter list back into the room bean before publishing
        // it, so listeners see the edited seats.
        roomBean?.voiceRoom?.apply {
            anchor = hostBean
            this.list = adapter?.data
        }
        QieBaseEventBus.post("base_voice_room_event_5", roomBean)
    }

    /**
     * 进入语音房间
     * @param mainRoomId String
     */
    fun enterVoiceChatRoom(mainRoomId: String) {
        val uid = UserInfoManager.getInstance().uid
        // If entry succeeds with code 0 and the user holds a seat, the user also enters that seat.
        // enterSeat receives true when the seat's status is 6.
        mTxVoiceHelper?.enterRoom(mainRoomId, uid, 21) { code, _ ->
            if (code == 0 && isGuest(uid)) {//是嘉宾
                adapter?.data?.firstOrNull {
                    TextUtils.equals(it?.uid, uid)
                }?.let {
                    mTxVoiceHelper?.enterSeat(it.status == 6)
                }
            }
        }
    }

    /**
     * 生成语音房间数据
     * @param roomBean RoomBean?
     */
    fun generatePlayerVoiceRoomData(roomBean: RoomBean?) {
        // A null bean does nothing. A missing anchor leaves view_main INVISIBLE, so it still keeps
        // its space in the layout.
        roomBean ?: return
        hostBean = roomBean.voiceRoom?.anchor
        hostBean?.isAnchor = true
        hostBean?.let { view_main.updateItemView(it) }
        view_main.visibility = if (hostBean == null) View.INVISIBLE else View.VISIBLE
        val voiceRoomChatListBeanList = ArrayList<VoiceRoomChatListBean>()
        // The !! operator throws if roomInfo is null. Seats run from 1 to voiceSeatsNum, and a
        // seat missing from the server list becomes an empty status-0 item. A count of 0 gives an
        // empty grid.
        val voiceSeatsNum = roomBean.roomInfo!!.voiceSeatsNum//总数量
        for (i in 1..voiceSeatsNum) {//拿到position
            var bean = checkUserSeat(i)
            if (bean != null)
                voiceRoomChatListBeanList.add(bean)
            else {
                bean = VoiceRoomChatListBean()
                bean.seatNo = i
                bean.status = 0
                voiceRoomChatListBeanList.add(bean)
            }
        }
        // Exactly 6 seats use 3 columns, giving two rows of 3. Any other count uses 4 columns.
        val gridSpanCount = if (voiceRoomChatListBeanList.size == 6) 3 else 4
        gridLayoutManager?.spanCount = gridSpanCount
        adapter?.setNewData(voiceRoomChatListBeanList)
        QieBaseEventBus.post("event_voice_room_init_complete_player", null)
    }

    /**
     * 生成语音房间数据麦上
     * @param roomBean RoomBean?
     */
    fun generateRecorderVoiceRoomData(roomBean: RoomBean?) {
        roomBean ?: return
        // Each anchor field falls back to room info or a default, so the recorder always has a
        // host. Status defaults to 4 and level to 0.
        hostBean = VoiceRoomChatListBean().apply {
            //设置数据
            status = roomBean.voiceRoom?.anchor?.status ?: 4
            isAnchor = true
            nickname = roomBean.voiceRoom?.anchor?.nickname ?: roomBean.roomInfo?.nick
            uid = roomBean.voiceRoom?.anchor?.uid ?: roomBean.roomInfo?.owner_uid
            level = roomBean.voiceRoom?.anchor?.level ?: 0
        }
        view_main.updateItemView(hostBean!!)
        view_main.visibility = View.VISIBLE
        val voiceRoomChatListBeanList = ArrayList<VoiceRoomChatListBean>()
        val voiceSeatsNum = roomBean.roomInfo!!.voiceSeatsNum//总数量
        // All seats start empty, whatever the server sent.
        for (i in 1..voiceSeatsNum) {//拿到position
            VoiceRoomChatListBean().apply {
                seatNo = i
                status = 0
                voiceRoomChatListBeanList.add(this)
            }
        }
        val gridSpanCount = if (voiceRoomChatListBeanList.size == 6) 3 else 4

        gridLayoutManager?.spanCount = gridSpanCount
        adapter?.setNewData(voiceRoomChatListBeanList)
        // Writes back at once, so the next updateRoomBean publishes this fresh list.
        roomBean.voiceRoom?.apply {
            anchor = hostBean
            list = voiceRoomChatListBeanList
        }
        QieBaseEventBus.post("event_voice_room_init_complete_recorder", null)
    }

    /**
     * 判断是否是房间主播，实质上就是判断房间所属用户id和当前登录用户的id是否一致
     * @return Boolean
     */
    fun isAnchor(): Boolean {
        val owner_uid = roomBean?.roomInfo?.owner_uid
        // If both ids are null, the result is true.
        return TextUtils.equals(owner_uid, UserInfoManager.getInstance().uid)
    }


    /**
     * 判断当前用户是否是嘉宾
     * @param uid String
     * @return Boolean
     */
    fun isGuest(uid: String): Boolean {
        // The !! operator throws if the adapter or its data is null. A uid that appears on any
        // seat, whatever that seat's status, counts as a guest.
        adapter?.data!!.forEach {
            if (TextUtils.equals(it?.uid?.toString(), uid)) return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The teardown order stops the chase timer and unregisters the phone receiver. Removing
        // all handler messages halts the heartbeat and the gift queue, and cancelling the animator
        // sets stops the running gift animations.
        fastCountDownTimer?.cancel()
        fastCountDownTimer = null
        context?.unregisterReceiver(receiver)
        handler.removeCallbacksAndMessages(null)
        clearAnim()
    }

    fun setGiftAnimContainerView(animView: ViewGroup?) {
        // Gift views are added to this container. Until it is set, the addView calls in
        // startGiftAnimation do nothing.
        giftAnimContainer = animView
    }

    /**
     * 展示房间聊天
     * @param mBean ReceiveDanmuBean
     */
    fun showChatPopupWindow(mBean: ReceiveDanmuBean) {
        // Chat words go to the host when the sender is the host. Otherwise they go to the first
        // grid seat whose uid matches and whose status is 4, 7 or 6.
        if (TextUtils.equals(hostBean?.uid, mBean.from.u.toString()))
            view_main.showGuestChatWords(
                mBean.msg.content
            )
        else {
            adapter?.run {
                val voiceChatListBean: IndexedValue<VoiceRoomChatListBean?>? =
                    data.withIndex().find {
                        TextUtils.equals(it.value?.uid?.toString(), mBean.from.u.toString()) &&
                                (it.value?.status == 4 || it.value?.status == 7 || it.value?.status == 6)
                    }
                voiceChatListBean?.apply {
                    val itemView = rv_guest.getChildAt(index) as VoiceRoomChatItemView
                    itemView.showGuestChatWords(
                        mBean.msg.content
                    )
                }

            }
        }
    }

    /**
     * 展示骰子动画
     */
    fun showDiceAnim() {
        // The dice animation goes to the host if playBean's uid is the host's. Otherwise it goes
        // to the first seat with that uid, whatever its status.
        if (TextUtils.equals(hostBean?.uid, playBean?.uid.toString())) {//主持人
            view_main.showDiceAnim(playBean)
        } else adapter?.run {
            val voiceChatListBean: IndexedValue<VoiceRoomChatListBean?>? =
                data.withIndex().find {
                    TextUtils.equals(
                        it.value?.uid,
                        playBean?.uid.toString()
                    )
                }
            voiceChatListBean?.apply {
                val itemView = rv_guest.getChildAt(index) as VoiceRoomChatItemView
                itemView.showDiceAnim(playBean)

            }
        }
    }

    /**
     * 展示麦光动画
     */
    fun showLightAnim() {
        // Uses the same routing as showDiceAnim: the host first, then the first seat whose uid
        // matches.
        if (TextUtils.equals(hostBean?.uid, playBean?.uid.toString()))//主持人
            view_main.showLightAnim(playBean)
        else adapter?.run {
            val voiceChatListBean: IndexedValue<VoiceRoomChatListBean?>? =
                data.withIndex().find {
                    TextUtils.equals(
                        it.value?.uid,
                        playBean?.uid.toString()
                    )
                }
            voiceChatListBean?.apply {
                val itemView = rv_guest.getChildAt(index) as VoiceRoomChatItemView
                itemView.showLightAnim(playBean)
            }
        }
    }

    /**
     * 展示跑灯动画
     */
    fun showMarqueeAnim() {
        var randomIndex = 0
        playBean?.apply {
            // The duration is at least 6 seconds: a du below 6 becomes 6.
            val du = if (!(this.du < 6f)) this.du else 6f
            // re is a 1-based seat number. randomIndex becomes that seat's rank among the eligible
            // seats. Example: eligible positions 0, 2 and 3 with re = 4 give index 3 and
            // randomIndex 2. If the seat is not eligible, randomIndex stays 0.
            val index = this.re - 1
            val onMicGuestListSize: Int = adapter?.data?.count {
                (it?.status == 4 ||
                        it?.status == 2 || it?.status == 6 || it?.status == 7)
            } ?: 0
            var num = 0
            adapter?.data?.forEachIndexed { position, it ->
                if (it?.status == 4 ||
                    it?.status == 2 || it?.status == 6 || it?.status == 7
                ) {
                    if (position == index) {
                        randomIndex = num
                    }
                    num++
                }
            }
            startMarqueeAnim(du, onMicGuestListSize, randomIndex)
        }

    }

    /**
     * 显示音波动画
     * @param uId String
     * @param isShow Boolean
     */
    fun showVoiceNumAnimation(uId: String, isShow: Boolean) {
        // The host is matched by uid first. A guest is matched on any seat with that uid, whatever
        // its status.
        if (TextUtils.equals(hostBean?.uid, uId)) {//主持人
            if (isShow) view_main.showSpeakAnim()
            else view_main.hideSpeakAnimView()
        } else {
            adapter?.run {
                val voiceChatListBean: IndexedValue<VoiceRoomChatListBean?>? =
                    data.withIndex().find {
                        TextUtils.equals(it.value?.uid?.toString(), uId)
                    }
                voiceChatListBean?.apply {
                    val itemView = rv_guest.getChildAt(index) as VoiceRoomChatItemView
                    if (isShow) itemView.showSpeakAnim()
                    else itemView.hideSpeakAnimView()
                }
            }
        }
    }

    /**
     * Holds the widget weakly, so that queued gift and heartbeat messages do not keep a detached
     * widget alive.
     */
    class MyHandler(voiceRoomChatWidget: VoiceRoomChatWidget) : Handler() {
        private val weakReference: WeakReference<VoiceRoomChatWidget> = WeakReference(voiceRoomChatWidget)

        override fun handleMessage(msg: Message) {
            val widget = weakReference.get()
            when (msg.what) {
                HANDLER_WHAT_GIFT_CLEAR_ADD_NEW_GIFT -> widget?.clearGiftAndAddNewGift()
                HANDLER_WHAT_GIFT_TRANSLATION_ANIM -> {
                    val giftAnimationBean = msg.obj as VoiceRoomGiftAnimationBean
                    widget?.startGiftSecondAnim(giftAnimationBean.index, giftAnimationBean.giftView!!)
                }
                VOICE_ROOM_HB -> {
                    val arg1 = msg.arg1//房主还是嘉宾心跳
                    val arg2 = msg.arg2

                    // Once isHb is false, any queued beat is dropped and no new one is scheduled.
                    if(!widget!!.isHb){
                        removeMessages(VOICE_ROOM_HB)
                        return
                    }

                    val uid = UserInfoManager.getInstance().uid
                    val nickName = UserInfoManager.getInstance().nickName
                    val owner_uid = widget?.roomBean?.roomInfo?.owner_uid
                    val nick = widget?.roomBean?.roomInfo?.nick


                    val helper = SensorsManager.SensorsHelper()
                    helper.put("anchorID", owner_uid)
                        .put("roomID", widget?.roomId)
                        .put("nickName", nick)
                        .put("isfirstHB", if(arg2 == 0) 0 else 1)
                    // The owner's beat sends the "voiceBroadcastHb" event. A guest's beat adds the
                    // guest's id and name and sends the "voiceGuestHb" event.
                    if (arg1 == 1) {
                        helper.track("voiceBroadcastHb")
                    } else {
                        helper.put("guestID", uid)
                            .put("guestName", nickName)
                            .track("voiceGuestHb")
                    }

                    val obtain = Message.obtain()
                    obtain.arg1 = arg1
                    obtain.arg2 = 1
                    obtain.what = VOICE_ROOM_HB
                    // Each beat schedules the next one 30 seconds later, keeping arg1 and setting
                    // arg2 to 1.
                    sendMessageDelayed(obtain, 30000L)
                }
            }
        }
    }

    /**
     * 语音房列表适配器
     *
     */
    inner class VoiceChatGuestAdapter : BaseQuickAdapter<VoiceRoomChatListBean, BaseViewHolder> {

        constructor(layoutResId: Int, data: ArrayList<VoiceRoomChatListBean>?) : super(layoutResId, data)

        /**
         * Left margins are spread across each row. maxWidth is the screen width minus 94 dp per
         * column. At 1080 px wide and density 3 with 3 columns, maxWidth is 234, the full gap is
         * 78 and the half gap is 58. The left margins become 58, 38 and 20. With 4 columns the
         * result is negative, so all margins are 0.
         */
        override fun convert(holder: BaseViewHolder, itemBean: VoiceRoomChatListBean) {//动态调整item布局距离占位
            val position = holder.adapterPosition
            val layoutParams = holder.itemView.layoutParams as MarginLayoutParams
            var column =
                gridLayoutManager!!.spanCount
            val maxWidth = ScreenUtil.getScreenWidth() - dp2px(
                this@VoiceRoomChatWidget.context,
                94f
            ).toInt() * column
            val spaceBetweenItemDp = maxWidth / column
            val spaceBetweenItemDpHalf = maxWidth / (column + 1)
            if (maxWidth > 0) {//每行有多个ITEM
                when (position % column) {
                    0 -> {
                        layoutParams.leftMargin = spaceBetweenItemDpHalf
                        layoutParams.rightMargin = 0
                    }
                    // The pre-decrement turns column into the index of the last column. It runs
                    // only when the first branch did not match, after both gap sizes were already
                    // computed.
                    --column -> {
                        layoutParams.leftMargin = spaceBetweenItemDp - spaceBetweenItemDpHalf
                        layoutParams.rightMargin = 0
                    }
                    else -> {
                        layoutParams.leftMargin = spaceBetweenItemDpHalf - (spaceBetweenItemDp - spaceBetweenItemDpHalf)
                        layoutParams.rightMargin = 0
                    }
                }
                holder.itemView.layoutParams = layoutParams
            } else {//每行只有一个ITEM
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
            holder.getView<VoiceRoomChatItemView>(R.id.item_view).updateItemView(itemBean)
        }
    }

    companion object {
        const val HANDLER_WHAT_GIFT_CLEAR_ADD_NEW_GIFT = 1//GiftHandler动画部相关
        const val HANDLER_WHAT_GIFT_TRANSLATION_ANIM = 2

        const val VOICE_ROOM_HB = 3

        const val STAY_INTERVAL: Float = 2.0f
        /**
         * These intervals are in seconds and are converted to milliseconds when each
         * CountDownTimer is created.
         */
        const val FAST_INTERVAL: Float = 0.1f
        const val SLOW_INTERVAL: Float = 0.3f

        //慢闪轮次
        const val SLOW_ROUND: Int = 1
    }
}
