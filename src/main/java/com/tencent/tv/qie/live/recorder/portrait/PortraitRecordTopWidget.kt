/*
 * Shows the top bar of a portrait live or voice room: the anchor's nickname, the room ID, a heat
 * or online count, the noble count, and the follow, rank, noble, exit, mic and more buttons. Each
 * constructor inflates the layout and binds views, then subscribes to bus events, then sets click
 * listeners. Room data arrives through the sticky "PLAYER_CONTROL_29" event, which stores
 * mRoomBean and builds a FollowManager that later handlers and the share helpers read. Handlers
 * that find mRoomBean still null either skip or throw through !!. For voice rooms (mRoomType 1),
 * isMicStatus holds the local mute flag, kept in step with the TRTC service, the server status
 * call and the mic icon's selected state.
 */
package com.tencent.tv.qie.live.recorder.portrait

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.tencent.qie.voiceroom.VoiceRoomDialogManager
import com.tencent.qie.voiceroom.VoiceRoomOpenViewModel
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.portrait.fragment.PortraitRoomRankDialog
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import tv.douyu.control.manager.FollowManager
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.formatLargeNum
import tv.douyu.share.ShareUtil
import tv.douyu.user.manager.UserInfoManager

/**
 * 竖屏直播房间顶部widget
 */
open class PortraitRecordTopWidget : FrameLayout {
    /**
     * Stays null until the room-info event sets it. cl_info and btn_rank clicks do nothing while
     * it is null, but reporting and shareRoom dereference it with !!.
     */
    var mRoomBean: RoomBean? = null

    var mRoomType = 0  // 0：直播 1：语音

    /**
     * Rebuilt on each room-info event. onDetachedFromWindow sets it back to null, and follow
     * clicks then do nothing until the next room-info event.
     */
    var mFollowManager: FollowManager? = null

    /**
     * Every constructor keeps this order: the sticky room-info event can be delivered while
     * initEvent registers, and its handler and the listeners both write to views that initView
     * must bind first.
     */
    constructor(context: Context) : super(context) {

        initView()
        initEvent()
        initListener()
    }

    open fun initEvent() {
        // "PLAYER_CONTROL_29" is not in the annotation list; it is registered by the observeSticky
        // call below, so that branch relies on that call.
        val observer = object : EventObserver() {
            @EventObserve(
                value = ["DANMU_EVENT_20009", "base_voice_room_event_0",
                    "event_refresh_follow_state", "base_voice_room_event_2", "DANMU_EVENT_2019",
                    "base_voice_room_event_4"]
            )
            override fun onReceive(event: String?, arg: Any?) {
                when (event) {
                    "PLAYER_CONTROL_29" -> {//房间信息
                        mRoomBean = getAt(arg, 0) as RoomBean
                        val nobleTotal = mRoomBean?.roomInfo?.nobleTotal
                        // The !! throws if the room info or its nobleTotal is null.
                        updateNobleNum(nobleTotal!!)
                        // Built from whatever activity QieActivityManager reports as current, cast
                        // to FragmentActivity, then asked to check the follow status.
                        mFollowManager = FollowManager.getInstance(
                            QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                            mRoomBean
                        )
                        mFollowManager?.checkFollowingStatus()
                        updateRoomInfo(mRoomBean)

                        // Does nothing unless mRoomType is already 1, so for the mic to be set
                        // from this event, setRoomType(1) must be called first.
                        updateVoiceInfo()
                    }
                    "DANMU_EVENT_20009" -> {//房间热度
                        val receiveRoomHotBean = arg as ReceiveRoomHotBean
                        // The online count set in updateRoomInfo also writes tv_room_hot, so
                        // whichever update arrives last is shown.
                        tv_room_hot.text = formatLargeNum(receiveRoomHotBean.room_hotv.toString())
                    }
                    "DANMU_EVENT_2019" -> {//贵宾刷新
                        // A null payload leaves the noble label unchanged.
                        arg?.let {
                            val nobleTotal = (it as NobleUserEventBean).nobleTotal
                            updateNobleNum(nobleTotal)
                        }
                    }
                    "base_voice_room_event_0" -> {//分享
                        shareRoom(true)
                    }
                    "base_voice_room_event_2" -> {//投诉
                        // The !! throws if a report request arrives before room info.
                        var roomId = mRoomBean!!.roomInfo.id
                        if (UserInfoManager.getInstance().hasLogin()) {
                            ARouterNavigationManager.getInstance().gotoReport(roomId)
                        } else {
                            // For a logged-out user, the room ID and the target screen name ride
                            // in the intent handed to the login flow.
                            val intent = Intent()
                            intent.putExtra("mRoomId", roomId);
                            intent.putExtra("mFromActivityName", "ReportActivity");
                            LoginManagerActivity.jump("举报", intent)
                        }

                    }
                    "base_voice_room_event_4" -> {//刷新语音麦位信息
                        updateVoiceInfo()
                    }
                }
            }
        }
        QieBaseEventBus.observe(context as LifecycleOwner, observer)
        //房间信息可能在本widget创建前已发出，用粘性接收
        QieBaseEventBus.observeSticky(context as LifecycleOwner, "PLAYER_CONTROL_29", observer)
        (LiveEventBus.get<Any>("event_welfare_tasks_share") as Observable<Any>).observe(
            context as FragmentActivity
        ) {
            //福利任务分享
            LiveEventBus.get<Any>("event_welfare_tasks_share_value").post(it)
            // The payload is forwarded under "event_welfare_tasks_share_value" first; the share
            // itself, with non-WeChat text, only runs once room info is known.
            if (mRoomBean != null) shareRoom(false)
        }
    }

    open fun initListener() {
        //主播头像昵称
        cl_info.setOnClickListener {
            if (mRoomBean != null) {
                // The routed object is cast to DialogFragment and shown on the current activity's
                // fragment manager, carrying the whole room bean.
                ARouter.getInstance().build("/recorder/anchor_info")
                    .withSerializable("room_info", mRoomBean)
                    .navigation(context).let {
                        (it as DialogFragment).show(
                            (QieActivityManager.getInstance()
                                .currentActivity() as AppCompatActivity).supportFragmentManager,
                            "AnchorInfoDialog"
                        )
                    }
            }
        }
        //贡献榜
        btn_rank.setOnClickListener {
            if (mRoomBean == null) return@setOnClickListener
            MobclickAgent.onEvent(context, "live_verticalscreen_play_contribution")
            val dialog = PortraitRoomRankDialog()
            val bundle = Bundle()
            // The rank dialog reads only the room ID from its arguments.
            bundle.putString("room_id", mRoomBean!!.roomInfo.id)
            dialog.arguments = bundle
            dialog.show(
                (QieActivityManager.getInstance().currentActivity() as AppCompatActivity)
                    .supportFragmentManager, "rank_dialog"
            )
        }
        //贵族列表
        btn_guizu.setOnClickListener {
            // The tag is built from the current time, so every show gets a distinct tag.
            ARouterNavigationManager.getInstance().openNobleDialogFragment(context)
                .show((context as FragmentActivity).supportFragmentManager, "${System.currentTimeMillis()}")
        }
        //退出
        iv_exit.setOnClickListener {
            (context as PortraitRecorderActivity).showConfirmStopDialog()
            MobclickAgent.onEvent(context as Context, "live_closelive_click")
        }
        //关注
        btn_follow.setOnClickListener {
            // Following is toggled only when jump returns false.
            if (!LoginManagerActivity.jump("关注")) {
                mFollowManager?.portraitFollowClick()
            }
        }

        // 开闭麦
        iv_mic.setOnClickListener {
            // True is passed to muteLocalAudio and sent as status "6"; false is sent as "4". This
            // matches updateVoiceInfo, which reads status 6 back as true. Example: starting from
            // true, one click gives false, unmutes, sends "4" and deselects the icon.
            isMicStatus = !isMicStatus
            TrtcVoiceHelper.getInstance()?.run {
                mVoiceRoomTRTCService?.muteLocalAudio(isMicStatus)
            }
            voiceRoomViewModel.status(
                if (isMicStatus) "6" else "4",
                "${mRoomBean?.roomInfo?.id}"
            )
            iv_mic.isSelected = isMicStatus
        }

        //更多
        iv_more.setOnClickListener {
            VoiceRoomDialogManager.getInstance().run {
                mRoomBean?.let {
                    // Inside the inner lambda, it is the callback's value, not the outer room
                    // bean; that value replaces voiceRoomSet on the current mRoomBean.
                    showVoiceRoomSettingDialog(it, false) {
                        mRoomBean?.run {
                            voiceRoomSet = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates into this FrameLayout as the root, so the found views are children of this widget.
     */
    open fun initView() {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_portrait_record_top_widget, this)

        initViews(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initEvent()
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        initEvent()
        initListener()
    }

    private fun initViews(rootView: View) {
        tv_nick_name = rootView.findViewById(R.id.tv_nick_name)
        tv_room_hot = rootView.findViewById(R.id.tv_room_hot)
        tv_room_id = rootView.findViewById(R.id.tv_room_id)
        btn_follow = rootView.findViewById(R.id.btn_follow)
        cl_info = rootView.findViewById(R.id.cl_info)
        btn_rank = rootView.findViewById(R.id.btn_rank)
        btn_guizu = rootView.findViewById(R.id.btn_guizu)
        iv_exit = rootView.findViewById(R.id.iv_exit)
        iv_mic = rootView.findViewById(R.id.iv_mic)
        iv_more = rootView.findViewById(R.id.iv_more)
    }

    private fun updateVoiceInfo() {
        // Live rooms (type 0) never touch the mic here.
        if (mRoomType == 1) {
            var showMic = false
            val uid = UserInfoManager.getInstance().uid
            val mAnchorId = mRoomBean?.voiceRoom?.anchor?.uid
            val trtcVoiceService = TrtcVoiceHelper.getInstance()?.mVoiceRoomTRTCService
            // The anchor's mic state comes from voiceRoom.anchor.status.
            if (TextUtils.equals(uid, mAnchorId)) {
                isMicStatus = mRoomBean?.voiceRoom?.anchor?.status == 6
                trtcVoiceService?.run {
                    muteLocalAudio(isMicStatus)
                }
                iv_mic.isSelected = isMicStatus
                showMic = true
            }
            // The !! throws if the voice room or its list is null. A matching entry in the list
            // overrides the anchor-derived state, and only the first match is used.
            val microUserList = mRoomBean?.voiceRoom?.list!!
            for (microUser in microUserList) {
                if (TextUtils.equals(microUser.uid, uid)) {
                    isMicStatus = microUser.status == 6
                    trtcVoiceService?.run {
                        muteLocalAudio(isMicStatus)
                    }
                    iv_mic.isSelected = isMicStatus
                    showMic = true
                    break
                }
            }
            // Hides the mic for users who are neither the anchor nor in the list, even after
            // setRoomType(1) showed it.
            iv_mic.visibility = if (showMic) View.VISIBLE else View.GONE
        }
    }


    //房间地址
    fun getRoomUrl(bean: RoomBean?): String? {
        return if (bean != null && bean.roomInfo != null
        ) {
            // Example: with roomUrl "/123" and a logged-in uid "42", the result is HOST_SHARE_URL
            // + "/123?fromuid=42". A null bean or null roomInfo gives "".
            var url = QieNetClient.HOST_SHARE_URL + bean.roomInfo.roomUrl
            val userInfoManager = UserInfoManager.getInstance()
            if (userInfoManager.hasLogin()) {
                val userInfoS = userInfoManager.getUserInfoElemS("uid")
                url = "$url?fromuid=$userInfoS"
            }
            url
        } else ""
    }

    //分享－－－内容
    fun getShareContent(bean: RoomBean?): String? {
        if (bean != null && bean.roomInfo != null) {
            val url = getRoomUrl(bean)!!
            // Example: name "A", nick "B" and url U give "#企鹅体育# A - BU来自@企鹅体育", with the nick and
            // the URL joined without a separator.
            return "#企鹅体育# " + bean.roomInfo.name + " - " + bean.roomInfo.nick + url + "来自@企鹅体育"
        }
        return null
    }

    //分享－－－－标题
    fun getWechatShareTitle(bean: RoomBean?): String? {
        if (bean != null && bean.roomInfo != null)
            return bean.roomInfo.name + " - " + bean.roomInfo.nick
        else return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mFollowManager = null
    }

    /**
     * Values other than 0 and 1 leave every visibility unchanged. Type 1 shows the mic, but a
     * later updateVoiceInfo may hide it again.
     */
    open fun setRoomType(roomType: Int) {
        mRoomType = roomType
        when (mRoomType) {
            0 -> {//直播
                iv_more.visibility = View.GONE
            }

            1 -> {//语音
                iv_more.visibility = View.VISIBLE
                iv_exit.visibility = View.VISIBLE
                iv_mic.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set to true by the property initializer, which runs before any constructor body.
     */
    var isMicStatus = true

    /**
     * Scoped to the hosting activity and created on the first mic click.
     */
    private val voiceRoomViewModel by lazy {
        ViewModelProviders.of(
            context as FragmentActivity
        ).get(VoiceRoomOpenViewModel::class.java)
    }

    fun shareRoom(isWeChat: Boolean) {
        // Needs mRoomBean with roomInfo, or this !! throws. Once roomInfo is present, the helper
        // results below are non-null, so their !! cannot fail.
        val roomInfo = mRoomBean?.roomInfo!!
        val roomUrl = getRoomUrl(mRoomBean)!!
        val shareContent = getShareContent(mRoomBean)!!
        val wechatShareTitle = getWechatShareTitle(mRoomBean)!!
        val roomId = roomInfo.id
        val shareImageUrl: String
        // The cover is used only when showStatus is "1" and the cover is non-empty; otherwise
        // roomSrcSquare is used. "&size=small" is removed from either URL.
        if ("1" == roomInfo.showStatus
            && !TextUtils.isEmpty(roomInfo.cover)
        ) shareImageUrl = roomInfo.cover.replace(
            "&size=small",
            ""
        ) else shareImageUrl = roomInfo.roomSrcSquare.replace("&size=small", "")
        // isWeChat only picks the WeChat text. It is true from the voice-room share event and
        // false from the welfare-task share.
        ShareUtil.get()
            .shareTitle(roomInfo.name)
            .weiboShareContent(shareContent)
            .wechatShareTitle(wechatShareTitle)
            .roomId(roomId)
            .isRoomShare(true)
            .showScreenshots(false)
            .wechatShareContent(if (isWeChat) "企鹅体育多人语音互动直播间，精彩赛事，边看边聊" else "上企鹅体育，更专业的体育赛事，更精彩的弹幕吐槽等你来看！")
            .shareMedia(shareImageUrl)
            .shareUrl(roomUrl)
            .showShareTitle(true)
            .share(false)
    }

    fun updateNobleNum(nobleTotal: String) {
        // Example: "0" gives "贵宾" and "12" gives "贵宾 (12)".
        btn_guizu.text = if (StringUtils.equals("0", nobleTotal)) {
            "贵宾"
        } else {
            "贵宾 (${nobleTotal})"
        }
    }

    /**
     * Overwrites the heat text with the online count, formatted by formatLargeNum.
     */
    fun updateRoomInfo(bean: RoomBean?) {
        val nick = bean?.roomInfo?.nick
        tv_nick_name.text = nick

        val online = bean?.roomInfo?.online
        tv_room_hot.text = formatLargeNum(online)

        val roomId = bean?.roomInfo?.id
        tv_room_id.text = "ID：$roomId"
    }

    private lateinit var tv_nick_name: AppCompatTextView
    private lateinit var tv_room_hot: AppCompatTextView
    private lateinit var tv_room_id: AppCompatTextView
    private lateinit var btn_follow: AppCompatButton
    private lateinit var cl_info: ConstraintLayout
    private lateinit var btn_rank: AppCompatButton
    private lateinit var btn_guizu: AppCompatButton
    private lateinit var iv_exit: AppCompatImageView
    private lateinit var iv_mic: AppCompatImageView
    private lateinit var iv_more: AppCompatImageView
}
