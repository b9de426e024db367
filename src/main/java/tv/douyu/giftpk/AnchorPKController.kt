/*
 * Drives an anchor's PK and co-streaming (lianmai) flow on top of BaseAnchorPkController: it
 * builds the small entry or countdown view, opens the invite, waiting, info and confirm dialogs,
 * and moves the stream push between SDK types. Construction runs registerEvent, which wires the
 * widget's end callback, the TRTC callbacks, the event-bus topics, the view-model results and an
 * initial lianmai check, all tied to mActivity's lifecycle. Invitation, accept and detail messages
 * fill mRightUid and mRightName, which later feed the info dialogs. The companion flag isAnchorPK
 * is shared across instances and is overwritten on each invitation or accept dialog.
 */
package tv.douyu.giftpk

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.trtc.txinterface.TxHelperImp
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.RxUtil
import io.reactivex.disposables.Disposable
import tv.douyu.BaseAnchorPkController
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.bean.AnchorPkDetailBean
import tv.douyu.giftpk.bean.AnchorPkSocketBean
import tv.douyu.giftpk.dialog.BaseLianmaiDialog
import tv.douyu.giftpk.dialog.BaseWaitLianmaiDialog
import tv.douyu.giftpk.dialog.CustomConfirmDialog
import tv.douyu.giftpk.dialog.CustomDialog
import tv.douyu.giftpk.dialog.PKEntryDialog
import tv.douyu.giftpk.dialog.PortraitLianmaiAcceptDialog
import tv.douyu.giftpk.dialog.PortraitLianmaiInfoDialog
import tv.douyu.giftpk.dialog.PortraitLianmaiPkInfo
import tv.douyu.giftpk.dialog.PortraitLianmaiWaittingDialog
import tv.douyu.user.manager.UserInfoManager

open class AnchorPKController(
    private var mPKView: FrameLayout?,
    pkWidget: BaseAnchorPkWidget,
    private var mStreamOperationView: StreamOperationView,
    roomBean: RoomBean) : BaseAnchorPkController(pkWidget, roomBean) {
    /**
     * Holds the countdown currently shown in mPKView; setupPKView disposes it before starting
     * another, so only one countdown updates the view at a time.
     */
    private var mPKViewTimer: Disposable? = null
    /**
     * Set by the caller after build; it gates the portrait-only widget resizing and stream
     * backgrounds, and is passed into every dialog bundle.
     */
    var fromPortrait = false

    /**
     * Type code given to setupPKView for a PK waiting countdown; 0 means the plain entry image.
     */
    private val PK_WAITING = 111

    private val PUB_WAITING = 222

    /**
     * Records the sending room id from the detail, invitation or accept data.
     */
    private var launchRoomId = ""

    private var retryTime = 0

    /**
     * Opponent's nickname and uid, taken from whichever side of the PK data is not the local user;
     * they fill the "right" side of the info dialogs.
     */
    private var mRightName: String? = null
    private var mRightUid: String? = null

    /**
     * Runs after the property initializers above, so PK_WAITING, PUB_WAITING and the other fields
     * already hold their values when registerEvent uses them.
     */
    init {
        registerEvent()
    }

    private fun registerEvent() {
        // Without a supplied anchor view no entry or countdown is ever drawn, but every other
        // registration still happens.
        mPKView?.let {
            setupPKView(it, 0)
        }
        mPKWidget.setOnPKEndListener {
            onPKEnd(it)
        }
        mStreamOperationView.mTxTrtcHelper
            .mTrtcHelperImp(object : TxHelperImp() {
                // Only a user with userIdentity 1 asks the server to start once the TRTC room is
                // entered; the start call depends on isAnchorPK.
                override fun onEnterRoom(result: Long) {
                    super.onEnterRoom(result)
                    retryTime = 0
                    if (userIdentity == 1) {
                        if (isAnchorPK) {
                            mViewModule.startPK(pkId)
                        } else {
                            mViewModule.startPubPk(pkId)
                        }
                    }
                }

                override fun onError(errCode: Int?, errMsg: String?, extraInfo: Bundle?) {
                    super.onError(errCode, errMsg, extraInfo)
                    Log.e("pk_info", "error: errorCode:$errCode, errMsg: $errMsg")
                }

                override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                    super.onRemoteUserLeaveRoom(userId, reason)
                    // The opponent leaving the TRTC room hides the PK widget, whatever the reason
                    // code.
                    mPKWidget.hide()
                }

                override fun onUsersScreenStatus(first: Int, second: Int, streamType: Int) {
                    super.onUsersScreenStatus(
                        first,
                        second,
                        streamType
                    )
                    // Resizing applies only in portrait; in other modes the widget's visibility
                    // and size are left alone here.
                    if (!fromPortrait) {
                        return
                    }
                    mPKWidget.show()
                    // For streamType 3 the height is 0.89 of the screen width plus 25 dp. On a
                    // 1080 px wide screen, if dip2px gives 75 px for 25 dp, that is 961.2 + 75 =
                    // 1036.2, truncated to 1036. Every other stream type gets a fixed 236 dp.
                    val params =
                        if (streamType == 3)
                            (mPKWidget.layoutParams as RelativeLayout.LayoutParams).apply {
                                height = (DisPlayUtil.getScreenWidth(mActivity) * 0.89F + DisPlayUtil.dip2px(
                                    mActivity,
                                    25F
                                )).toInt()
                            }
                        else
                            (mPKWidget.layoutParams as RelativeLayout.LayoutParams).apply {
                                height =
                                    DisPlayUtil.dip2px(mActivity, 236F)
                            }
                    mPKWidget.layoutParams = params
                }
            })

        observeEventBus()
        observeViewModel()
        checkLianmaiState()
    }

    /**
     * LM_role is 0 when the local user sent the socket message and 1 otherwise; lianmaiType is 1
     * for a plain lianmai and 0 for a PK.
     */
    private fun trackPkStart(it: AnchorPkSocketBean, pub: Boolean) {
        SensorsManager.SensorsHelper()
            .put("LM_role", if (UserInfoManager.instance.uid == it.uid) 0 else 1)
            .put("lianmaiType", if (pub) 1 else 0)
            .put("userID", UserInfoManager.instance.uid)
            .track("tencent_LM_HB")
    }

    private fun observeViewModel() {
        // These LiveData observers use the activity as owner, so they receive results only while
        // it is active and are removed when it is destroyed.
        mViewModule.startPk.observe(mActivity, Observer {
            showStartPkError(it)
        })
        mViewModule.pkOpen.observe(mActivity, Observer {
            onPKOpen(it)
        })

        mViewModule.endPubPk.observe(mActivity, Observer {
            showPkError(it)
        })


        mViewModule.startPubPk.observe(mActivity, Observer {
            showStartPubPkError(it)
        })
    }

    private fun observeEventBus() {
        // Each topic reacts to events posted elsewhere; the two waiting topics restart the
        // countdown in mPKView with the time and uid they carry.
        LiveEventBus.get<Any>("event_close_event").observe(mActivity, Observer {
            onCloseEvent(it)
        })

        LiveEventBus.get<BaseWaitLianmaiDialog.WaittingDialogInfo>("event_waitting_pk_view")
            .observe(mActivity, Observer {
                onPKWaitingInfo(it)
            })
        LiveEventBus.get<BaseWaitLianmaiDialog.WaittingDialogInfo>("event_pub_waitting_pk_view")
            .observe(mActivity, Observer {
                onPubWaitingInfo(it)
            })
    }

    /**
     * Chooses the click action from the widget's status, not from the view type. At status 6 the
     * view type picks between the entry dialog and a waiting dialog; status 7 shows the lianmai
     * info dialog, and any other status shows the PK info dialog.
     */
    private fun handlePkViewAction(type: Int, delay: Long, uid: String) {
        when (mPKWidget.getPKStatus()) {
            6 -> {
                if (type == 0) {
                    // The fromPortrait argument is only attached when true, so the dialog gets no
                    // such key in other modes.
                    val pkEntryDialog = PKEntryDialog.newInstance()
                    if (fromPortrait) {
                        val bundle = Bundle().apply {
                            putBoolean("fromPortrait", fromPortrait)
                        }
                        pkEntryDialog.arguments = bundle
                    }
                    pkEntryDialog.show(mActivity.supportFragmentManager, "pk_entry_dialog")
                } else if (type == PK_WAITING) {
                    // delay here is the countdown value seen at click time, so the waiting dialog
                    // continues from the remaining seconds instead of the original total.
                    showWaittingDialog(true, delay, uid)
                } else if (type == PUB_WAITING) {
                    showWaittingDialog(false, delay, uid)
                }
            }
            7 -> {
                showPkInfoDialog(false)
            }
            else -> {
                showPkInfoDialog(true)
            }
        }
    }

    private fun onPKWaitingInfo(it: BaseWaitLianmaiDialog.WaittingDialogInfo?) {
        it?.let {
            mPKView?.let { view -> setupPKView(view, PK_WAITING, it.time, it.uid) }
        }
    }

    private fun onPubWaitingInfo(it: BaseWaitLianmaiDialog.WaittingDialogInfo?) {
        it?.let {
            mPKView?.let { view -> setupPKView(view, PUB_WAITING, it.time, it.uid) }
        }
    }

    /**
     * Replaces the content of the layout with either the entry image (type 0) or a countdown text,
     * and rebinds the click listener so it carries the type and uid used for this build.
     */
    private fun setupPKView(layout: FrameLayout, type: Int, delay: Long = 0, uid: String = "") {
        layout.visibility = View.VISIBLE
        // Captured by both the countdown subscriber and the click listener, so a click reports the
        // latest emitted value; if the countdown last emitted 9, the click passes 9.
        var currentTime = 0L
        var view: View
        var layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (type == 0) {
            val pkEntry = ImageView(mActivity)
            pkEntry.setImageResource(R.drawable.pk_entry_img)
            view = pkEntry
        } else {
            val timer = TextView(mActivity)
            timer.setTextColor(mActivity.applicationContext.resources.getColor(R.color.pk_text_black))
            timer.typeface = Typeface.DEFAULT_BOLD
            timer.textSize = 21F
            timer.text = delay.toString()
            timer.gravity = Gravity.CENTER
            timer.background =
                ContextCompat.getDrawable(SoraApplication.getInstance(), R.drawable.pk_timer_bg)
            view = timer
            mPKViewTimer?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }

            // On reaching 0 the method calls itself with type 0, so an expired countdown turns
            // back into the entry image.
            mPKViewTimer = RxUtil.countDown(delay).subscribe {
                currentTime = it
                timer.text = it.toString()
                if (it == 0L) {
                    setupPKView(layout, 0)
                }
            }
        }

        // Clearing first keeps exactly one child in the layout across rebuilds.
        if (layout.childCount != 0) {
            layout.removeAllViews()
        }
        layout.addView(view, layoutParams)
        layout.setOnClickListener {
            handlePkViewAction(type, currentTime, uid)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * A successful true result stores pkOpen as "0" and anything else as "1"; the entry dialog, if
     * it is showing, is then told the button is open when pkOpen equals "0". Any error just shows
     * the server message.
     */
    private fun onPKOpen(it: QieResult<Boolean>?) {
        if (it?.error == 0) {
            if (it.data == true) {
                mRoomBean.getRoomInfo().pkOpen = "0"
            } else {
                mRoomBean.getRoomInfo().pkOpen = "1"
            }
            val pkEntryDialog =
                findDialogByTag<PKEntryDialog>("pk_entry_dialog")
            pkEntryDialog?.setPKBtnOpen(mRoomBean.getRoomInfo().pkOpen == "0")
        } else {
            ToastUtils.getInstance().toast(it?.msg)
        }
    }

    private fun onCloseEvent(it: Any?) {
        // Status 4 closes the PK by pkId and status 7 ends the public link by room id; for any
        // other status the close event does nothing.
        if (mPKWidget.getPKStatus() == 4) {
            mViewModule.closePK(pkId)
        } else if (mPKWidget.getPKStatus() == 7) {
            //还有可能是连麦的
            mViewModule.endPubPk(mRoomBean.roomInfo.id)
        }
    }


    /**
     * The title depends on isPk and, for a PK, on whether the widget is at status 4. The confirm
     * listener acts only on a true answer, closing the PK or ending the lianmai to match isPk.
     */
    private fun showEndPkDialog(isPk: Boolean) {
        val customDialog = CustomDialog()
        val bundle = Bundle()
        val title =
            if (isPk) {
                if (mPKWidget.getPKStatus() == 4) {
                    "弃权将判定对方直接获胜"
                } else {
                    "结束比赛将结束双方视频连麦"
                }
            } else {
                "您确定要中断当前连麦吗？"
            }
        bundle.putString("title", title)
        customDialog.arguments = bundle
        customDialog.show(mActivity.supportFragmentManager, "end_pk_confirm")
        customDialog.onConfirmListener = {
            if (it) {
                if (isPk) {
                    mViewModule.closePK(pkId)
                } else {
                    mViewModule.endPubPk(mRoomBean.roomInfo.id)
                }
            }
        }
    }

    /**
     * Works out the opponent: if the local uid equals send_uid the receiver is the opponent,
     * otherwise the sender is. With my uid "A", send_uid "A" and rec_uid "B", mRightUid becomes
     * "B". The push stream is then switched for this link type.
     */
    override fun showPkDetail(it: AnchorPkDetailBean, isAnchorPK: Boolean) {
        super.showPkDetail(it, isAnchorPK)
        launchRoomId = it.send_room_id
        val myUid = UserInfoManager.instance.uid
        val rightUid = if (myUid == it.send_uid) {
            it.rec_uid
        } else {
            it.send_uid
        }

        mRightUid = rightUid
        mRightName = if (myUid == it.send_uid) {
            it.rec_nickname
        } else {
            it.send_nickname
        }

        switchPushStream(isAnchorPK)
    }

    /**
     * Same opponent choice as showPkDetail, using the socket fields uid and recUid, then records
     * the start event with pub set to the inverse of isAnchorPK.
     */
    override fun pkStart(it: AnchorPkSocketBean, isAnchorPK: Boolean) {
        super.pkStart(it, isAnchorPK)
        val myUid = UserInfoManager.instance.uid
        val rightUid = if (myUid == it.uid) {
            it.recUid
        } else {
            it.uid
        }

        mRightUid = rightUid
        mRightName = if (myUid == it.uid) {
            it.recNickname
        } else {
            it.nickname
        }

        trackPkStart(it, !isAnchorPK)
    }

    /**
     * Picks the PK or lianmai info dialog; each one's end button dismisses it and opens the
     * matching confirm dialog. Left is always the local user and right is the stored opponent.
     */
    fun showPkInfoDialog(isPk: Boolean) {
        val dialog: BaseLianmaiDialog = if (isPk) {
            PortraitLianmaiPkInfo().apply {
                setonEndPKClickedListener {
                    dismiss()
                    showEndPkDialog(true)
                }
            }
        } else {
            PortraitLianmaiInfoDialog().apply {
                setonEndLianmaiClickedListener {
                    dismiss()
                    showEndPkDialog(false)
                }
            }
        }
        val bundle = Bundle().apply {
            putString("left", QieNetClient.getUserAvatar(UserInfoManager.instance.uid))
            putString("right", QieNetClient.getUserAvatar(mRightUid))
            putString(
                "left_name",
                UserInfoManager.instance.getUserInfoElemS("nickname")
            )
            putString("right_name", mRightName)
            putBoolean("fromPortrait", fromPortrait)
            // At status 5 a punishment line is added: with winSide 1 the opponent's name is used,
            // otherwise the local user's nickname.
            if (mPKWidget.getPKStatus() == 5) {
                putBoolean("punish", true)
                val punish_name = if (mPKWidget.winSide == 1) {
                    mRightName
                } else {
                    UserInfoManager.instance.getUserInfoElemS("nickname")
                }
                putString("punish_name", punish_name)
            }
        }
        dialog.arguments = bundle
        dialog.show(mActivity.supportFragmentManager, "anchor_info")
    }


    /**
     * A null result or any non-zero error shows the message, falling back to an empty toast text
     * when msg is null.
     */
    private fun showStartPkError(it: QieResult<String>?) {
        when (it?.error) {
            0 -> {
            }
            else -> {
                ToastUtils.getInstance().toast(it?.msg ?: "")
            }
        }
    }

    private fun showStartPubPkError(it: QieResult<*>?) {
        when (it?.error) {
            0 -> {
            }
            else -> {
                ToastUtils.getInstance().toast(it?.msg ?: "")
            }
        }
    }

    private fun showPkError(it: QieResult<*>?) {
        when (it?.error) {
            0 -> {
            }
            else -> {
                ToastUtils.getInstance().toast(it?.msg)
            }
        }
    }

    /**
     * The bundle is built inside apply, so it holds the uid, the remaining time and the portrait
     * flag passed in by the caller.
     */
    private fun showWaittingDialog(isPk: Boolean, delay: Long, uid: String) {
        PortraitLianmaiWaittingDialog().apply {
            show(
                mActivity.supportFragmentManager,
                "lianmai_waitting_dialog"
            )
            arguments = Bundle().apply {
                putString("uid", uid)
                putLong("time", delay)
                putBoolean("fromPortrait", fromPortrait)
            }
        }

    }

    /**
     * Only end type 5 acts: the push moves to streaming type 0 under the same prefixed stream id,
     * and in portrait the link background is cleared.
     */
    private fun onPKEnd(type: Int) {
        Log.e("pk_info", "pk_end: $mActivity")
        when (type) {
            5 -> {
                val prefix = if (isAnchorPK) {
                    "2020"
                } else {
                    "2030"
                }
                mStreamOperationView.switchPushStreamingSdk(0, prefix + pkId)
                if (fromPortrait) {
                    mStreamOperationView.setBackground(null)
                }
            }
        }
    }

    /**
     * The stream id is the prefix joined with pkId; with pkId "88" a PK uses "202088" and a
     * lianmai "203088". If the push is already on type 4 it first switches to type 0, so the later
     * call always goes through a full switch into type 4.
     */
    private fun switchPushStream(isAnchorPK: Boolean) {
        val prefix = if (isAnchorPK) {
            "2020"
        } else {
            "2030"
        }

        if (mStreamOperationView.getPushStreamingType() == 4) {
            mStreamOperationView.switchPushStreamingSdk(0, prefix + pkId)
        }

        mStreamOperationView.switchPushStreamingSdk(4,
            prefix + pkId)

        // In portrait the stream view gets a background that depends on the link type; onPKEnd
        // clears it again.
        if (fromPortrait) {
            val background = if (isAnchorPK) {
                R.drawable.lianmai_pk_bg
            } else {
                R.drawable.lianmai_bg
            }
            mStreamOperationView.setBackground(
                ContextCompat.getDrawable(
                    SoraApplication.getInstance(),
                    background
                )
            )
        }
    }

    /**
     * Stores the link type in the shared flag before acting on the reply code. "1" closes the
     * waiting dialog and switches the push stream, "2" shows a confirm dialog only while the app
     * is in the foreground, "3" is left to the base class, and any other code is ignored.
     */
    override fun onRecivedHandleInviationMsg(it: AnchorPkSocketBean, isAnchorPK: Boolean) {
        AnchorPKController.isAnchorPK = isAnchorPK
        val msg = it.getMicpkRes()
        mRightUid = it.recUid
        when (msg) {
            "1" -> {
                dismissWaitingDialog(isAnchorPK)
                launchRoomId = it.sendRoom
                switchPushStream(isAnchorPK)
            }
            "2" -> {
                if (SoraApplication.isAppInForeground) {
                    val confirmDialog = CustomConfirmDialog()
                    confirmDialog.show(mActivity.supportFragmentManager, "confirm_dialog")
                    dismissWaitingDialog(isAnchorPK)
                }
            }
            "3" -> {
                super.onRecivedHandleInviationMsg(it, isAnchorPK)
            }
        }
    }

    /**
     * Notifies the waiting dialog, if it is showing, before the countdown view is reset to the
     * entry image.
     */
    private fun dismissWaitingDialog(isAnchorPK: Boolean) {
        val waitDialog =
            findDialogByTag<BaseWaitLianmaiDialog>("lianmai_waitting_dialog")
        waitDialog?.onUserAnswerPK()
        // mPKView is only rebuilt when it was supplied through withAnchorPkView.
        mPKView?.let { setupPKView(it, 0) }
    }


    /**
     * Nothing is shown while the app is in the background, but the shared flag is still updated
     * first.
     */
    override fun showAcceptDialog(pkInfo: AnchorPkSocketBean, isAnchorPK: Boolean) {
        AnchorPKController.isAnchorPK = isAnchorPK
        if (!SoraApplication.isAppInForeground) {
            return
        }


        // Closes any open entry or PK list dialog so the invitation dialog is not stacked under
        // them.
        for (fragment in mActivity.supportFragmentManager.fragments) {
            if (fragment.tag == "pk_entry_dialog" || fragment.tag == "show_pk_list_dialog") {
                (fragment as DialogFragment).dismiss()
            }
        }

        mRightUid = pkInfo.uid
        mRightName = pkInfo.nickname
        val pkAcceptDialog = PortraitLianmaiAcceptDialog.newInstance()
        val bundle = Bundle()
        launchRoomId = pkInfo.sendRoom
        bundle.putString("room_id", pkInfo.sendRoom)
        bundle.putString("uid", mRightUid)
        // A missing or non-numeric invalidTime falls back to 15; "20" gives 20, "abc" gives 15.
        bundle.putLong("time", pkInfo.invalidTime.toLongOrNull() ?: 15)


        bundle.putString("nickname", pkInfo.nickname)
        bundle.putString("device_type", pkInfo.deviceType)
        bundle.putString("activity", pkInfo.activity)
        bundle.putString("category", pkInfo.category)
        bundle.putString("pk_id", pkId)
        bundle.putBoolean("fromPortrait", fromPortrait)
        pkAcceptDialog.arguments = bundle
        pkAcceptDialog.show(mActivity.supportFragmentManager, "PK_inviated_dialog")
        // The accept dialog reports true for a PK and false for a lianmai; the push stream is
        // switched first, then the matching server call is made with the invite's linkPkId.
        pkAcceptDialog.setOnHandlePKInviationListener {
            switchPushStream(it)
            if (it) {
                mViewModule.handlePKInviation(1, pkInfo.linkPkId)
            } else {
                mViewModule.pubPkOperate(1, pkInfo.linkPkId)
            }
        }
    }

    /**
     * On creation, a room already in a lianmai with linkType "0" fetches its PK detail each time
     * the push-stream-start event arrives; any other link type ends the public link at once.
     */
    private fun checkLianmaiState() {
        if (mRoomBean.getRoomInfo().onLianmai()) {
            if (mRoomBean.getRoomInfo().linkType == "0") {
                LiveEventBus.get<Any>("event_start_push_stream")
                    .observe(mActivity, Observer {
                        mViewModule.getAnchorPkDetail(mRoomBean.getRoomInfo().id)
                    })
            } else {
                mViewModule.endPubPk(mRoomBean.getRoomInfo().id)
            }
        }
    }

    /**
     * Returns the first fragment with the tag that is a DialogFragment, or null. The cast to T is
     * unchecked, so asking for the wrong subtype fails where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DialogFragment> findDialogByTag(tag: String): T? {
        for (fragment in mActivity.supportFragmentManager.fragments) {
            if (fragment.tag == tag && fragment is DialogFragment) {
                return fragment as T
            }
        }
        return null
    }

    /**
     * The room, widget and stream view are lateinit, so build throws
     * UninitializedPropertyAccessException unless all three with calls were made; the anchor view
     * is optional and stays null if withAnchorPkView is skipped.
     */
    class Builder {
        private lateinit var pkWidget: BaseAnchorPkWidget
        private lateinit var roomBean: RoomBean
        private var anchorPkView: FrameLayout? = null
        private lateinit var streamOperationView: StreamOperationView

        fun with(roomBean: RoomBean): Builder {
            this.roomBean = roomBean
            return this
        }

        fun with(pkWidget: BaseAnchorPkWidget): Builder {
            this.pkWidget = pkWidget
            return this
        }

        fun with(streamOperationView: StreamOperationView): Builder {
            this.streamOperationView = streamOperationView
            return this
        }

        fun withAnchorPkView(anchorPkView: FrameLayout): Builder {
            this.anchorPkView = anchorPkView
            return this
        }

        fun build(): AnchorPKController {
            return AnchorPKController(
                anchorPkView,
                pkWidget,
                streamOperationView,
                roomBean
            )
        }
    }

    companion object {
        // Shared between instances: whether the current link is a PK (true) or a plain lianmai (false)
        var isAnchorPK = true
    }
}
