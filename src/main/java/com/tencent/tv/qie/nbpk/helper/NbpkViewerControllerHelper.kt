/*
 * Builds and runs a match overlay for a live room: requestData asks NBPKViewModel for match info
 * on the room's lineId, and each successful result tears down the old overlay and rebuilds it
 * through a ControllerStrategy chosen by game type and orientation. The overlay is a controller
 * layout added to parent, plus three caller-owned containers: player/address info, an anchor badge
 * shown in the anchor's own room, and a sliding host panel shown in other rooms. LiveEventBus
 * messages update the details, toggle visibility and open confirm dialogs whose confirm button
 * switches rooms through an ARouter provider. The host panel slides in, waits 3 s, then slides
 * mostly out, driven by animators and AnimHandler messages; callers reach the rest through setData
 * codes.
 */
package com.tencent.tv.qie.nbpk.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evmeto.lib.xdanmuku.bean.NbpkStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkRecruiterBean
import com.tencent.tv.qie.nbpk.dialog.NbpkMatchDetailWebDialog
import com.tencent.tv.qie.nbpk.dialog.NbpkTipDialog
import com.tencent.tv.qie.nbpk.manager.DataParasManager
import com.tencent.tv.qie.nbpk.strategy.ControllerStrategy
import com.tencent.tv.qie.nbpk.strategy.ControllerStrategyPKFullscreen
import com.tencent.tv.qie.nbpk.strategy.ControllerStrategyPKHalf
import com.tencent.tv.qie.nbpk.strategy.ControllerStrategyPersonalFullscreen
import com.tencent.tv.qie.nbpk.strategy.ControllerStrategyPersonalHalf
import com.tencent.tv.qie.net.QieResult

import java.lang.ref.WeakReference

import tv.douyu.model.bean.RoomBean

/**
 * The four ViewGroups belong to the caller; the helper only adds its own children to them and
 * toggles their visibility, and landscape and roomBean are replaced later by onConfigChange and
 * reload.
 */
class NbpkViewerControllerHelper(
    var context: FragmentActivity,
    var landscape: Boolean,
    var roomBean: RoomBean?,
    var parent: ViewGroup,
    var playerAddressView: ViewGroup,
    var hostView: ViewGroup,
    var avatarIdView: ViewGroup
) :
    BaseObjectLinkInterface {

    /**
     * Null until initialize and again after release; the socket observer treats null as "no
     * overlay built", and each strategy call below is skipped while it is null.
     */
    private var controllerStrategy: ControllerStrategy? = null

    /**
     * Scoped to the activity, and created lazily on first use, which is the getMatchInfo call or
     * observer registration in requestData.
     */
    private val nbpkViewModel by lazy { ViewModelProviders.of(context).get(NBPKViewModel::class.java) }

    /**
     * Carries the delayed slide-back message; clearHandler empties it whenever the panel is
     * re-shown or released.
     */
    private val nbpkHandler = AnimHandler(this)

    /**
     * Both animators are kept only so clearAnim can cancel whichever is still running.
     */
    private var backAnim: ValueAnimator? = null
    private var showAnim: ValueAnimator? = null

    /**
     * Last value from the player-control events, so a controller view rebuilt later starts with
     * the same visibility.
     */
    private var isPlayerControllerShow: Boolean = false
    /**
     * Set by reload and never reset here, so after a room switch the player/address container is
     * not forced visible and waits for the player-control event.
     */
    private var isReload: Boolean = false
    private var tvHostViewerName: TextView? = null

    companion object {
        /**
         * Matched against pkRules.gameType in create; any other value yields no strategy.
         */
        const val CONTROLLER_TYPE_PERSON = 1
        const val CONTROLLER_TYPE_PK = 2

        private const val HANDLER_WHAT_NBPK_BACK_ANIM = 1
    }

    /**
     * Assigned only in initControllerView; release checks isInitialized before reading it.
     */
    private lateinit var rootView: View
    /**
     * Reused once set; the release methods never null it, so showAvatarIdView does not inflate
     * again.
     */
    private var hostIdView: View? = null
    /**
     * Set to null on release so the next showPlayerAndAddressInfoView asks the strategy for a
     * fresh view.
     */
    private var addressView: View? = null

    /**
     * Maps type and orientation to one of four strategies, e.g. type 1 in landscape gives
     * ControllerStrategyPersonalFullscreen and type 2 in portrait gives ControllerStrategyPKHalf;
     * a null or unknown type returns null.
     */
    private fun create(landscape: Boolean, controllerType: Int?): ControllerStrategy? {

        var controllerStrategy: ControllerStrategy? = null

        when (controllerType) {
            CONTROLLER_TYPE_PERSON -> {
                controllerStrategy = if (landscape) {
                    ControllerStrategyPersonalFullscreen()
                } else {
                    ControllerStrategyPersonalHalf()
                }
            }
            CONTROLLER_TYPE_PK -> {
                controllerStrategy = if (landscape) {
                    ControllerStrategyPKFullscreen()
                } else {
                    ControllerStrategyPKHalf()
                }
            }
        }

        return controllerStrategy
    }

    /**
     * TextUtils.equals(null, "0") is false, so a null or empty lineId still posts true but fetches
     * nothing; only the exact string "0" releases the overlay and posts false.
     */
    fun requestData() {
        initPkEvent()

        val lineId = roomBean?.lineId
        if (!TextUtils.equals(lineId, "0")) {
            if (!TextUtils.isEmpty(lineId)) {
                nbpkViewModel.getMatchInfo(lineId!!)
            }
            LiveEventBus.get<Any>("event_nbpk_room_type").post(true)
        } else {
            release()
            LiveEventBus.get<Any>("event_nbpk_room_type").post(false)
        }
    }

    /**
     * reload calls requestData again, and observers bound to the activity would otherwise be added
     * a second time and fire twice per event.
     */
    private var isPkEventInitialized = false

    private fun initPkEvent() {
        if (isPkEventInitialized) {
            return
        }
        isPkEventInitialized = true

        nbpkViewModel.getMatchInfo.observe(context, Observer<QieResult<NbpkInfoBean>?> {
            // Failed or empty results are ignored, so the overlay already on screen stays as it
            // is.
            if (it != null && it.error == 0) {
                nbpkInfoBean = it.data
                // Removes the previous controller views before building new ones. release does
                // nothing before any controller view is attached, so the first result just initializes.
                release()
                initialize()
            }
        })

        LiveEventBus.get("event_socket_update_pk_status", NbpkStatusBean::class.java)
            .observe(
                context, Observer<NbpkStatusBean?> {
                    it?.apply {
                        // Only subType 7 is handled. lastHostStatus starts at -1, so the first
                        // such message always counts as a change; e.g. hostStatus 0 arriving first
                        // takes the second branch and calls changeRoom with an empty room id.
                        if (subType == 7) {
                            if (roomId == roomBean?.id && controllerStrategy == null && lastHostStatus != it.hostStatus) {
                                changeRoom("", false)
                            } else if (it.hostStatus == 0 && lastHostStatus != it.hostStatus) {
                                changeRoom("", false)
                            }

                            lastHostStatus = it.hostStatus
                        }
                    }
                })

        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java).observe(
            context,
            Observer<NbpkInfoBean?> {
                // When no strategy exists the whole safe call, including the rootView read, is
                // skipped, so this cannot touch an uninitialized rootView.
                nbpkInfoBean = it
                controllerStrategy?.updateViewDetailData(it, roomBean, rootView)
                initAvatarIdHostView()
                showPlayerAndAddressInfoView()
            })

        LiveEventBus.get<Any>("event_host_view_change_room").observe(
            context,
            Observer<Any?> {
                // Offers a switch to the anchor's room.
                showChangeRoomDialog(
                    context.getString(R.string.nbpk_change_host_room_tips, nbpkInfoBean?.anchorInfo!!.anchorName),
                    nbpkInfoBean?.anchorInfo?.roomID
                )
            })

        LiveEventBus.get<Any>("event_player_info_view_change_room_left").observe(
            context,
            Observer<Any?> {
                // Left and right map to the first and second entries of joinUserList.
                playerInfoClick(true)
            })

        LiveEventBus.get<Any>("event_player_info_view_change_room_right").observe(
            context,
            Observer<Any?> {
                playerInfoClick(false)
            })

        // The half-screen event also shows or hides the player/address container; the fullscreen
        // event only toggles the overlay.
        LiveEventBus.get("event_video_player_control_show_or_hide", Boolean::class.java)
            .observe(
                context,
                Observer {
                    showPkController(it!!)
                    playerAddressView.visibility = if (it) View.VISIBLE else View.GONE
                })
        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN", Boolean::class.java)
            .observe(
                context,
                Observer {
                    showPkController(it!!)
                })
    }

    private fun showPkController(show: Boolean) {
        // Stored so initControllerView can restore visibility on a rebuilt overlay.
        isPlayerControllerShow = show
        // The PK overlay is shown while the player's own controls are shown, and hidden while they
        // are hidden.
        parent.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * -1 means no subType 7 status seen yet; clearEvents restores it.
     */
    private var lastHostStatus = -1

    private fun playerInfoClick(isLeft: Boolean) {
        nbpkInfoBean?.let {
            var userBean: NbpkRecruiterBean? = null
            it.joinUserList?.let {
                if (isLeft) {
                    if (it.size > 0) {
                        userBean = it[0]
                    }
                } else {
                    if (it.size > 1) {
                        userBean = it[1]
                    }
                }

                // No dialog when the chosen player's room is the current room.
                if (!TextUtils.equals(userBean?.roomID, roomBean?.id)) {
                    showChangeRoomDialog(context.getString(R.string.nbpk_change_player_room_tips, userBean?.teamName), userBean?.roomID)
                }
            }
        }
    }

    /**
     * Latest match info, written by the getMatchInfo result and by event_pk_detail.
     */
    private var nbpkInfoBean: NbpkInfoBean? = null

    fun initialize() {
        // The strategy must exist before initView, because initControllerView hands rootView to
        // it; a missing gameType falls back to the PK type.
        controllerStrategy = create(landscape, nbpkInfoBean?.pkRules?.gameType ?: CONTROLLER_TYPE_PK)
        initView()

        // Hands the same match info to the DataParasManager singleton after the views are built.
        DataParasManager.get().apply {
            init(context)
            setData(nbpkInfoBean)
        }
    }

    private fun initView() {
        // The controller layout goes first because the address view step passes rootView to the
        // strategy.
        initControllerView()

        initAvatarIdHostView()

        initPlayerAndAddressInfoView()
    }

    private fun initPlayerAndAddressInfoView() {
        // On the first load the container is made visible here; after reload it keeps the GONE
        // state set by release.
        if (!isReload) {
            playerAddressView.visibility = View.VISIBLE
        }
        showPlayerAndAddressInfoView()
    }

    private fun initAvatarIdHostView() {
        val anchorData = nbpkInfoBean?.anchorInfo
        // Without an anchor name both anchor views are removed. With one, the current room
        // decides: the anchor's own room shows the badge, any other room shows the sliding host
        // panel.
        if (anchorData != null && !TextUtils.isEmpty(anchorData.anchorName)) {

            if (roomBean?.id == anchorData.roomID) {
                showAvatarIdView()
                hideHostView()
            } else {
                hideAvatarIdView()
                showHostView()
            }
        } else {
            releaseAvatarIdView()
            releaseHostView()
        }
    }

    private fun initControllerView() {
        // A new layout is inflated on every rebuild; release removes the previous one from parent
        // first.
        rootView = LayoutInflater.from(context).inflate(R.layout.nbpk_layout_viewer, null)

        controllerStrategy?.initView(rootView)

        rootView.findViewById<Button>(R.id.btn_pk_info).setOnClickListener {
            NbpkMatchDetailWebDialog.newInstance(roomBean?.lineId)
                .show(context.supportFragmentManager, "pk_detail_dialog")
        }

        // Only makes parent visible; if the player controls are hidden, parent keeps its current
        // visibility.
        if (isPlayerControllerShow) parent.visibility = View.VISIBLE

        parent.addView(rootView)
    }

    /**
     * Dispatches on the method code and always returns null; codes other than 2 to 5 are ignored.
     * Code 5 with true hides the host panel and clears isOnChatIndicator so showHostView will not
     * bring it back; false sets the flag and re-evaluates the anchor views.
     */
    override fun setData(method: Int, vararg data: Any?): Any? {

        when (method) {
            2 -> onConfigChange(data[0] as Boolean)
            3 -> release()
            4 -> reload(data)
            5 -> {
                val isShow = data[0] as Boolean
                isOnChatIndicator = !isShow
                showOrHideHostView(isShow)
            }
        }
        return null
    }

    private fun reload(data: Array<out Any?>) {
        // Observers are already registered at this point, so requestData only fetches match info
        // for the new room.
        roomBean = data[0] as RoomBean?
        isReload = true
        requestData()
    }

    /**
     * True once the panel has fully slid in; a tap then opens the room dialog, and after the
     * slide-back a tap slides it in again.
     */
    private var isHostViewerViewExpand = true
    /**
     * Gates showHostView; setData code 5 controls it.
     */
    private var isOnChatIndicator = true

    private fun showAvatarIdView() {
        // Already visible and inflated means nothing to do.
        if (avatarIdView.visibility == View.VISIBLE && hostIdView != null) {
            return
        }

        avatarIdView.visibility = View.VISIBLE

        if (hostIdView == null) {
            // inflate with a root attaches the layout to avatarIdView and returns avatarIdView
            // itself.
            hostIdView =
                    LayoutInflater.from(context).inflate(R.layout.nbpk_view_host_id, avatarIdView)
        }

    }

    private fun hideAvatarIdView() {
        avatarIdView.visibility = View.GONE
    }

    private fun showPlayerAndAddressInfoView() {
        controllerStrategy?.apply {

            if (addressView != null) {
                updatePlayerAndAddressInfoView(nbpkInfoBean, roomBean, addressView, rootView)
                return
            }

            addressView = getPlayerAddressView(context)

            updatePlayerAndAddressInfoView(nbpkInfoBean, roomBean, addressView, rootView)

            if (addressView != null) {
                playerAddressView.addView(addressView)
            }
        }
    }

    private var nbpkHostViewerHalfView: View? = null

    private fun showHostView() {
        // The panel exists only in portrait and while isOnChatIndicator is true.
        if (!landscape && isOnChatIndicator) {

            // A panel already on screen only gets its name text refreshed, which leaves a running
            // slide cycle alone.
            if (hostView.visibility == View.VISIBLE && nbpkHostViewerHalfView != null) {
                val anchorName = nbpkInfoBean?.anchorInfo?.anchorName

                tvHostViewerName?.text = String.format(
                    context.getString(R.string.nbpk_anchor_prefix), anchorName
                )
                return
            }

            hostView.visibility = View.VISIBLE

            // Cancelling the show animator fires onAnimationEnd, which queues the delayed
            // slide-back; clearing the handler after that drops the message.
            clearAnim()
            clearHandler()

            if (nbpkHostViewerHalfView == null) {
                // With hostView as root, the returned view is hostView itself, so the click
                // listener below covers the whole container.
                nbpkHostViewerHalfView =
                        LayoutInflater.from(context).inflate(R.layout.nbpk_view_host_viewer_half, hostView)
                tvHostViewerName = nbpkHostViewerHalfView?.findViewById(R.id.tv_host_viewer_name)
            }

            val anchorName = nbpkInfoBean?.anchorInfo?.anchorName

            tvHostViewerName?.text = String.format(
                context.getString(R.string.nbpk_anchor_prefix), anchorName
            )

            // Set again on each full show, capturing the anchor name read just above.
            nbpkHostViewerHalfView?.setOnClickListener(View.OnClickListener {

                // Taps during either slide are dropped.
                if (isShowing) return@OnClickListener

                if (isHiding) return@OnClickListener

                if (isHostViewerViewExpand) {
                    showChangeRoomDialog(
                        context.getString(R.string.nbpk_change_host_room_tips, anchorName),
                        nbpkInfoBean?.anchorInfo?.roomID
                    )
                } else {
                    startShowAnim()
                }
            })

            // Puts the panel fully to the right of its position, by its own measured width, after
            // the next layout; the listener removes itself so it runs only once per show.
            hostView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                override fun onGlobalLayout() {
                    hostView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    hostView.translationX = hostView.measuredWidth.toFloat()
                }
            })

            // Posted to run later on the main thread; the slide starts from whatever translationX
            // the view has at that moment.
            hostView.post(Runnable {
                startShowAnim()
            })
        }
    }

    private fun hideHostView() {
        hostView.visibility = View.GONE
    }

    private fun showChangeRoomDialog(content: String, roomId: String?) {
        val dialog = NbpkTipDialog.newInstance(
            content,
            context.getString(R.string.nbpk_cancel),
            context.getString(R.string.nbpk_confirm)
        )

        // Cancel only closes the dialog; confirm switches to roomId as a non-hard change.
        dialog.setOnDialogButtonClickListener(object : NbpkTipDialog.OnDialogButtonClickListener {
            override fun onCancelClick() {
            }

            override fun onConfirmClick() {
                changeRoom(roomId, false)
            }
        })

        dialog.show(context.supportFragmentManager, "pk_change_room_dialog")
    }

    /**
     * Resolves the provider at this route and passes code 1 with the activity, room id and hard
     * flag; the socket observer passes an empty room id.
     */
    private fun changeRoom(roomID: String?, isHard: Boolean) {
        (ARouter.getInstance().build("/app/nbpk_player").navigation() as BaseObjectProvider)
            .setData(1, context, roomID, isHard)
    }

    /**
     * Each flag stays true from its animation's start until its onAnimationEnd, which also runs
     * when the animator is cancelled.
     */
    private var isShowing = false
    private var isHiding = false

    private fun startShowAnim() {
        // The name is hidden at the end of a slide-back, so it is shown again before sliding in.
        tvHostViewerName?.visibility = View.VISIBLE

        // Slides from the current offset to 0 in 500 ms; on end the panel counts as expanded and
        // the slide-back is scheduled 3000 ms later.
        val showAnim = ObjectAnimator.ofFloat(hostView, "translationX", hostView.translationX, 0f)
        showAnim.duration = 500
        showAnim.repeatCount = 0
        showAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                isShowing = false
                isHostViewerViewExpand = true
                startBackAnimDelayed()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        showAnim.start()
        isShowing = true

        this.showAnim = showAnim
    }

    private fun startBackAnim() {
        // Drops any pending slide-back message so the slide cannot start twice.
        stopBackAnimDelayed()

        // Leaves 47.5 dp of the panel on screen; e.g. at density 3 with width 600 px the panel
        // moves to 457.5 px, leaving 142.5 px visible.
        val backAnim =
            ObjectAnimator.ofFloat(
                hostView, "translationX", 0f,
                hostView.measuredWidth.toFloat() - 47.5f * context.resources.displayMetrics.density
            )
        backAnim.duration = 500
        backAnim.repeatCount = 0
        backAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                isHiding = false
                isHostViewerViewExpand = false
                // INVISIBLE rather than GONE keeps the text's space, so the panel width used by
                // the slides stays the same.
                tvHostViewerName?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        backAnim.start()
        isHiding = true

        this.backAnim = backAnim
    }

    private fun startBackAnimDelayed() {
        // Handled by AnimHandler, which calls startBackAnim.
        nbpkHandler.sendEmptyMessageDelayed(HANDLER_WHAT_NBPK_BACK_ANIM, 3000)
    }

    private fun stopBackAnimDelayed() {
        nbpkHandler.removeMessages(HANDLER_WHAT_NBPK_BACK_ANIM)
    }

    /**
     * The strategy decides how to switch; its callback supplies the new strategy, which is set up
     * on the same rootView and refilled with the stored details and address info.
     */
    private fun onConfigChange(landscape: Boolean) {
        this.landscape = landscape
        controllerStrategy?.onConfigChange(landscape, rootView) {
            controllerStrategy = it
            controllerStrategy?.initView(rootView)
            controllerStrategy?.updateViewDetailData(nbpkInfoBean, roomBean, rootView)

            showPlayerAndAddressInfoView()
        }

        // Landscape hides the host panel; portrait re-runs the anchor badge and panel choice.
        showOrHideHostView(landscape)
    }

    private fun showOrHideHostView(isHide: Boolean) {
        // Hiding only changes visibility; running animators and queued messages are left as they
        // are.
        if (isHide) {
            //隐藏掉悬浮指示器
            hostView.visibility = View.GONE
        } else {
            //显示出主播身份
            initAvatarIdHostView()
        }
    }


    /**
     * Views go first, then animators, then the handler (cancelling can queue a slide-back
     * message), and finally the strategy is cleared.
     */
    private fun release() {
        // Makes release idempotent. A second call, or a call before any controller view is
        // attached, does nothing.
        if (controllerStrategy == null && (!::rootView.isInitialized || rootView.parent == null)) {
            return
        }
        clearViews()
        clearAnim()
        clearHandler()
        clearEvents()
    }

    private fun clearEvents() {
        // Observers stay registered; only the state is reset, so the next subType 7 message counts
        // as a host status change.
        controllerStrategy = null
        lastHostStatus = -1
    }

    private fun clearViews() {
        // Each step removes this helper's child and sets its container to GONE.
        releaseControllerView()
        releaseAvatarIdView()
        releasePlayerAddressView()
        releaseHostView()
    }

    private fun releaseControllerView() {
        parent.removeView(rootView)
        // Also hides parent, so the overlay stays hidden until initControllerView or a
        // player-control event shows it.
        parent.visibility = View.GONE
    }

    private fun releaseAvatarIdView() {
        avatarIdView.removeView(hostIdView)
        avatarIdView.visibility = View.GONE
    }

    private fun releasePlayerAddressView() {
        playerAddressView.removeView(addressView)
        playerAddressView.visibility = View.GONE
        addressView = null
    }

    private fun releaseHostView() {
        hostView.removeView(nbpkHostViewerHalfView)
        hostView.visibility = View.GONE
    }

    private fun clearAnim() {
        if (showAnim != null) {
            showAnim?.cancel()
        }
        if (backAnim != null) {
            backAnim?.cancel()
        }
    }

    private fun clearHandler() {
        // A null token removes every message and callback on this handler.
        nbpkHandler.removeCallbacksAndMessages(null)
    }

    //内部handler
    class AnimHandler(widget: NbpkViewerControllerHelper) : Handler() {

        /**
         * The weak reference means a queued message does not keep the helper reachable; once it is
         * collected, the message does nothing.
         */
        private val widgetWR: WeakReference<NbpkViewerControllerHelper> = WeakReference(widget)

        /**
         * Only the slide-back message is handled; any other what value is ignored.
         */
        override fun handleMessage(msg: Message?) {
            val widget = widgetWR.get()
            when (msg?.what) {
                HANDLER_WHAT_NBPK_BACK_ANIM -> {
                    widget?.startBackAnim()
                }
            }
        }
    }
}
