/*
 * A management dialog for a user shown in a voice room's seat or queue list. onViewCreated reads
 * the target user from the "data" argument and compares that user's uid with the logged-in uid and
 * the room owner's uid to decide which role applies. It then fills in the avatar, name, level and
 * noble decorations, and chooses the bottom buttons. Most buttons show the loading view and call a
 * method on VoiceRoomOpenViewModel. The five results that observeData subscribes to all go to
 * onDataResult, which closes the dialog. initViews must run first, because every view field is
 * lateinit and assigned there.
 */
package com.tencent.qie.voiceroom.dialog

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qie.voiceroom.VoiceRoomOpenViewModel
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.room.ManagerDialog
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.voiceroom.R
import com.tencent.tv.qie.qiedanmu.R as DanmuR
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.BitmapUtil
import tv.douyu.user.manager.UserInfoManager

/**
 * 点击排队和用户后管理的弹窗
 */
@Route(path = "/voice_room/user_manage")
class VoiceUserManageDialog : BaseDialogFragment() {

    /**
     * Scoped to this dialog fragment, so request results only reach this instance's observers in
     * observeData.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(VoiceRoomOpenViewModel::class.java) }
    private val mToastUtils by lazy { ToastUtils.getInstance() }
    /**
     * Created on first use against whichever activity is current at that moment. Each request
     * method shows it, and onDataResult dismisses it.
     */
    private val mKPHUD by lazy { QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity()) }

    /**
     * Read from the event bus on every access rather than cached. The cast throws if the bus holds
     * no RoomBean under that key.
     */
    private val roomBean: RoomBean
        get() {
            return QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean
        }

    private lateinit var view_bg: View
    private lateinit var header_bg: ImageView
    private lateinit var user_icon: ImageView
    private lateinit var user_icon_border: ImageView
    private lateinit var user_level_icon: ImageView
    private lateinit var user_name: TextView
    private lateinit var user_level: ImageView
    private lateinit var layout_user_name: LinearLayout
    private lateinit var tv_open_noble: TextView
    private lateinit var view_divider: View
    private lateinit var bottom_guideline: Guideline
    private lateinit var left_btn: TextView
    private lateinit var btn_divider: View
    private lateinit var right_btn: TextView
    private lateinit var right_group: Group
    private lateinit var btn_manage: TextView


    /**
     * Assigned in onViewCreated before any click listener is wired, so handlers can read it
     * without an initialization check.
     */
    private lateinit var mData: VoiceRoomChatListBean
    private var isSelf: Boolean = false
    private var isAnchor: Boolean = false

    /**
     * Centres the window, sizes it to its content and sets the dim to 0.2. It also lets both back
     * and an outside touch cancel the dialog.
     */
    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val lp: WindowManager.LayoutParams = mWindow.attributes
        lp.dimAmount = 0.2f
        mWindow.attributes = lp
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

    }

    private fun initViews(root: View) {
        view_bg = root.findViewById(R.id.view_bg)
        header_bg = root.findViewById(R.id.header_bg)
        user_icon = root.findViewById(R.id.user_icon)
        user_icon_border = root.findViewById(R.id.user_icon_border)
        user_level_icon = root.findViewById(R.id.user_level_icon)
        user_name = root.findViewById(R.id.user_name)
        user_level = root.findViewById(R.id.user_level)
        layout_user_name = root.findViewById(R.id.layout_user_name)
        tv_open_noble = root.findViewById(R.id.tv_open_noble)
        view_divider = root.findViewById(R.id.view_divider)
        bottom_guideline = root.findViewById(R.id.bottom_guideline)
        left_btn = root.findViewById(R.id.left_btn)
        btn_divider = root.findViewById(R.id.btn_divider)
        right_btn = root.findViewById(R.id.right_btn)
        right_group = root.findViewById(R.id.right_group)
        btn_manage = root.findViewById(R.id.btn_manage)
    }

    override fun setLayoutId(): Int = R.layout.dialog_voice_user_manage

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        // The cast throws if the arguments lack a "data" entry of this type. Every later step
        // depends on this value.
        mData = requireArguments().getSerializable("data") as VoiceRoomChatListBean
        isSelf = UserInfoManager.getInstance().uid == mData.uid
        val isUserAnchor: Boolean = UserInfoManager.getInstance().uid == roomBean.roomInfo.owner_uid
        // 仅在开播端页面中才视为主播
        val isRecorder = context?.javaClass?.name?.contains("recorder") == true
        // For example, if the viewer's uid equals owner_uid but the context's class name has no
        // "recorder" in it, isAnchor is false. The owner then gets the ordinary-user buttons.
        isAnchor = isUserAnchor && isRecorder

        // The avatar is loaded by uid with its corners rounded to 32dp, converted to pixels for
        // this context.
        Glide.with(this).load(Uri.parse(QieNetClient.getUserAvatar(mData.uid)))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisPlayUtil.dip2px(context, 32f))))
                .into(user_icon)
        user_name.text = mData.nickname

        // A level of zero or below keeps the layout's default image in user_level.
        if (mData.level > 0) user_level.setImageResource(BitmapUtil.getPicID(mData.level))

        // Shown to the anchor, or when the shared RoomManagerDialog.identity equals 1.
        btn_manage.visibility = if (isAnchor || RoomManagerDialog.identity == 1) View.VISIBLE else View.GONE
        // Hidden for the user's own card, for users without a noble level, and on the recorder
        // side.
        tv_open_noble.visibility = if (isSelf || mData.nobleLevel == 0 || isRecorder) View.GONE else View.VISIBLE
        btn_manage.setOnClickListener { showManagerDialog(it) }
        tv_open_noble.setOnClickListener { openNobleActivity(it) }
        // This may call dismiss when no button case matches. The rest of onViewCreated, including
        // observeData, still runs afterwards.
        updataBottomButton()
        // This runs after the user level is set above and writes the noble icon to user_level_icon.
        updataNobleViewInfo(mData.nobleLevel)
        observeData()
    }

    private fun observeData() {
        mViewModel.userApplyResult.observe(this) { onDataResult(it) }
        mViewModel.userLeaveResult.observe(this) { onDataResult(it) }
        mViewModel.anchorApplyResult.observe(this) { onDataResult(it) }
        mViewModel.anchorKickResult.observe(this) { onDataResult(it) }
        mViewModel.anchorLockResult.observe(this) { onDataResult(it) }
    }

    /**
     * Every result closes the dialog, whether it succeeds or fails. On failure the server message
     * is toasted first.
     */
    private fun onDataResult(result: QieResult<String>) {
        mKPHUD.dismiss()
        if (!result.isOK()) {
            mToastUtils.showNewToast(result.msg)
        }
        dismiss()
    }

    /**
     * 处理底部按钮显示 根据身份和数据状态显示不同的按钮
     */
    private fun updataBottomButton() {
        val status = mData.status
        if (isAnchor && isUserInSeat()) {//主播管理在坑位上用户  踢下麦、锁定
            right_group.visibility = View.VISIBLE
            left_btn.text = "下麦"
            right_btn.text = "锁定"
            left_btn.setOnClickListener { kickUser(it) }
            right_btn.setOnClickListener { lockSeatClick(it) }
        } else if (isAnchor && mData.status == 1) { //主播管理排队中用户  同意拒绝
            right_group.visibility = View.VISIBLE
            left_btn.text = "拒绝"
            right_btn.text = "同意"
            left_btn.setOnClickListener { rejectAnchorApply(it) }
            right_btn.setOnClickListener { agreeAnchorApply(it) }
        } else if (isSelf && mData.status == 1) {//自己排队中 取消排队
            right_group.visibility = View.GONE
            left_btn.text = "取消申请"
            left_btn.setOnClickListener { cancelUserApply(it) }
        } else if (isSelf && isUserInSeat()) {//自己已上麦下麦
            right_group.visibility = View.GONE
            left_btn.text = "下麦"
            left_btn.setOnClickListener { leaveSeat(it) }
        } else if (isUserInSeat()) {//非自己 用户已上麦 屏蔽、送礼物
            right_group.visibility = View.VISIBLE
            left_btn.text = "屏蔽"
            right_btn.text = "送礼"
            left_btn.setOnClickListener { toggleIgnoreUser(it) }
            right_btn.setOnClickListener { showGiftWindow(it) }
        } else {
            dismiss()
        }
    }

    /**
     * 更新贵族信息
     */
    private fun updataNobleViewInfo(level: Int) {
        var headBg = -1
        var userIconBg = -1
        var nobleLevelIconId = -1
        when (level) {
            0 -> {}
            1 -> {
                headBg = DanmuR.drawable.icon_ranger_head
                userIconBg = DanmuR.drawable.icon_ranger_avatar_border
                nobleLevelIconId = DanmuR.drawable.icon_ranger_simple
            }
            2 -> {
                headBg = DanmuR.drawable.icon_knight_head
                userIconBg = DanmuR.drawable.icon_knight_avatar_border
                nobleLevelIconId = DanmuR.drawable.icon_knight_simple
            }
            3 -> {
                headBg = DanmuR.drawable.icon_viscount_head
                userIconBg = DanmuR.drawable.icon_viscount_avatar_border
                nobleLevelIconId = DanmuR.drawable.icon_viscount_simple
            }
            4 -> {
                headBg = DanmuR.drawable.icon_duke_head
                userIconBg = DanmuR.drawable.icon_duke_avatar_border
                nobleLevelIconId = DanmuR.drawable.icon_duke_simple
            }
            5 -> {
                headBg = DanmuR.drawable.icon_king_head
                userIconBg = DanmuR.drawable.icon_defult_avatar_border
                nobleLevelIconId = DanmuR.drawable.icon_king_simple
            }
        }
        if (level != 0) {
            header_bg.setImageDrawable(ContextCompat.getDrawable(requireContext(), headBg))
            user_level_icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), nobleLevelIconId))
            user_icon_border.setImageDrawable(ContextCompat.getDrawable(requireContext(), userIconBg))
        } else {
            header_bg.setImageDrawable(null)
            user_level_icon.setImageDrawable(null)
            user_icon_border.setImageDrawable(null)
        }
    }

    /**
     * 用户是否在坑位上
     */
    private fun isUserInSeat(): Boolean {
        // Only statuses 4, 6 and 7 count as in seat. Any other value, including 1, is false.
        return listOf(4, 6, 7).contains(mData.status)
    }

    /**
     * Closes the dialog only when it shows the user's own queued entry. In every other state it
     * does nothing.
     */
    fun onVoiceHandleDismiss() {
        val status = mData.status
        if (isSelf && mData.status == 1) {//自己排队中 取消排队
            dismiss()
        }
    }

    /**
     * 取消申请
     */
    fun cancelUserApply(v: View) {
        // Passes the seat number with "0" to applyUser. The outcome comes back through
        // userApplyResult.
        mKPHUD.show()
        val seatNo = mData.seatNo.toString()
        val roomId = roomBean.roomInfo.id ?: return
        mViewModel.applyUser(seatNo, "0", roomId)
    }

    /**
     * 下麦
     */
    fun leaveSeat(v: View) {
        mKPHUD.show()
        val roomId = roomBean.roomInfo.id ?: return
        // The outcome comes back through userLeaveResult, which dismisses the dialog.
        mViewModel.leave(roomId)
    }

    /**
     * 同意排队
     */
    fun agreeAnchorApply(v: View) {
        mKPHUD.show()
        // "1" here and "0" in rejectAnchorApply are the only difference between agree and reject.
        // Both results return through anchorApplyResult.
        mViewModel.applyAnchor("1", mData.uid.toString())
    }

    /**
     * 拒绝排队
     */
    fun rejectAnchorApply(v: View) {
        mKPHUD.show()
        mViewModel.applyAnchor("0", mData.uid.toString())
    }

    /**
     * 踢下麦
     */
    fun kickUser(v: View) {
        mKPHUD.show()
        // The result arrives on anchorKickResult.
        mViewModel.kick(mData.uid)
    }

    /**
     * 锁定座位
     */
    fun lockSeatClick(v: View) {
        mKPHUD.show()
        // Sends the user's seat number with the fixed value "5". The result arrives on
        // anchorLockResult.
        mViewModel.lockSeat(mData.seatNo, "5")
    }

    fun showManagerDialog(v: View) {
        // Treated as not a manager when the shared map is null or has no entry for this uid.
        val isManager = DanmukuListView.managerList?.get(mData.uid) ?: false
        ManagerDialog(context, mData.uid, mData.nickname, isManager).apply {
            // Closing the manager dialog also closes this one, so the two never stay open
            // together.
            setCloseCallback { this@VoiceUserManageDialog.dismiss() }
            show()
        }
    }

    fun openNobleActivity(v: View) {
        // Login is judged by the "uid" stored in MMKV. A blank value routes to quick login,
        // otherwise to the noble page, with the same two extras in both cases.
        if (!StringUtils.isNotBlank(MmkvManager.getInstance().userInfoMMKV.getString("uid", ""))) {
            ARouter.getInstance().build("/user/quick_login")
                .withString("entryName", "弹幕弹窗")
                .withString("login_title", "")
                .navigation(QieActivityManager.getInstance().currentActivity())
        } else {
            val noble = ARouter.getInstance().build("/app/noble_activity")
            noble.withString("entryName", "弹幕弹窗")
            noble.withString("login_title", "")
            noble.navigation(QieActivityManager.getInstance().currentActivity())
        }
    }


    /**
     * 显示礼物列表
     */
    fun showGiftWindow(view: View) {
        // Posts the whole user bean, so whichever gift window listens on this key knows the
        // recipient. This dialog then closes.
        LiveEventBus.get<Any>("event_show_voice_gift_window").post(mData)
        dismiss()
    }

    /**
     * 屏蔽
     */
    fun toggleIgnoreUser(view: View) {
        // The shared map is keyed by nickname. A missing or empty value adds the user with their
        // uid, and any other value removes the entry. Either way a toast reports the new state and
        // the dialog closes.
        val ignoreUserList = RoomManagerDialog.ignoreUserList
        if (TextUtils.isEmpty(ignoreUserList[mData.nickname])) {
            ignoreUserList.put(mData.nickname, mData.uid)
            ToastUtil.getInstance().toast(R.string.ignore_success)
        } else {
            ignoreUserList.remove(mData.nickname)
            ToastUtil.getInstance().toast(R.string.unignore_success)
        }
        dismiss()
    }

}
