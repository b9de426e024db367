/*
 * Shows a single entry icon in a live room: either a guessing icon with a count badge or a scheme
 * icon that opens a room dialog. It listens to RoomViewModel's ad and player-user data,
 * KingGuessViewModel's join status and three event-bus actions, all bound to the hosting
 * FragmentActivity's lifecycle. Each data path ends in show() or showKGuess(), which set child and
 * self visibility. matchId is shared state: the ad data, the player-user data and the new-guess
 * event can all set it, and whichever writes last is the id used for joining and for the list
 * dialog. The view's context must be a FragmentActivity, because every path casts to it.
 */
package com.tencent.tv.qie.room.normal.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.KingGuessListDialog
import com.tencent.tv.qie.kingguess.KingGuessQuestionDialog
import com.tencent.tv.qie.kingguess.KingGuessRedPoint
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessNew
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.model.bean.RoomAdBean
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

class RoomMiddleAdView : FrameLayout {
    /**icon*/
    private lateinit var sdv_chest_place_holder: SimpleDraweeView
    private lateinit var kguess_bg: ImageView
    private lateinit var red_point: KingGuessRedPoint

    /**
     * Lazy, but initView reads it during construction, so the activity-scoped model is fetched as
     * soon as the view is built.
     */
    val guessModel by lazy { createGuessModel() }

    /**
     * The last ad payload, kept so the guess-removal event can render it again without its kguess
     * part.
     */
    private var adBean: RoomAdBean? = null
    /**
     * Null until one of the three sources supplies an id; joinGuess may receive null if the icon
     * is clicked first.
     */
    private var matchId: Int? = null
    private var roomInfo: RoomInfo? = null
    private var kGuessNew: ReceiveKGuessNew? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun createGuessModel(): KingGuessViewModel {
        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity.
        return (context as FragmentActivity).run {
            ViewModelProviders.of(this).get(KingGuessViewModel::class.java)
        }
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the layout, so initViews can find the children
        // straight away.
        val view = View.inflate(context, R.layout.room_middle_ad_view, this)
        initViews(view)
        val activity = (context as FragmentActivity)
        // The RoomViewModel is activity-scoped, so this view shares it with other observers of the
        // same room. The observers follow the activity's lifecycle, not the view's.
        val viewModel = ViewModelProviders.of(activity).get(RoomViewModel::class.java)
        viewModel.run {
            roomAdData.observe(activity) { onRoomAdLoaded(it) }
            mPlayerUserData.observe(activity) { onPlayerUserLoaded(it) }
        }

        with(guessModel) {
            joinStatus.observe(activity) { onJoinStatusChanged(it) }
        }

        QieBaseEventBus.observe(activity, object : EventObserver() {
            @EventObserve("DANMU_EVENT_20031", "show_leguess_scheme_dialog", "DANMU_EVENT_20024")
            override fun onReceive(action: String, data: Any?) {
                when (action) {
                    "DANMU_EVENT_20031" -> {
                        // Clearing kguess makes show() fall back to the scheme icon, or hide
                        // everything. Posting 0 switches the icon back to the join image.
                        adBean?.run { kguess = null }
                        show(adBean)
                        guessModel.joinStatus.postValue(0)
                    }
                    "show_leguess_scheme_dialog" -> showRoomSchemeDialog(data.toString())
                    "DANMU_EVENT_20024" -> {
                        // The payload is cast without a check, so any type other than
                        // ReceiveKGuessNew throws here.
                        kGuessNew = data as ReceiveKGuessNew
                        matchId = kGuessNew!!.mid
                        showKGuess(kGuessNew!!.num)
                        // The question dialog opens on its own only when
                        // DoubleClickChecker.check() returns true. The badge update above it
                        // always runs.
                        if (DoubleClickChecker.check()) {
                            KingGuessQuestionDialog().apply {
                                subject_list = kGuessNew
                                show(
                                    (context as FragmentActivity).supportFragmentManager,
                                    "KingGuessQuestionDialog"
                                )
                            }
                        }
                    }
                }
            }
        })
        kguess_bg.setOnClickListener(DoubleClickChecker.check {
            handleKGuessClick(context, it)
        })
    }


    /**
     * For a logged-in user, showKGuess(0) clears the badge before anything else. A user who has
     * not joined (status not 1) is joined. A user who has joined gets the list dialog, and in
     * landscape PLAYER_CONTROL_3 is posted first. A user who is not logged in goes to login. The
     * click is tracked in every branch.
     */
    private fun handleKGuessClick(context: Context, view: View) {
        if (UserInfoManager.instance.hasLogin()) {
            showKGuess(0)
            val value = guessModel.joinStatus.value
            // The same test as value != 1: null, 0 and 2 all lead to joinGuess.
            if (value == null || value != 1) {
                guessModel.joinGuess(matchId)
            } else {
                if (PlayerActivityControl.isLandscape(context)) {
                    QieBaseEventBus.postActivity(this.context as Activity, "PLAYER_CONTROL_3", null)
                }
                KingGuessListDialog
                    .newInstance(matchId?.toString())
                    .show(
                        (context as FragmentActivity).supportFragmentManager,
                        "KingGuessListDialog"
                    )
                SensorsManager.SensorsHelper().put("caicai_click", "直播间猜猜icon").track("app_caicai_entry");
            }
        } else {
            ARouterNavigationManager.instance.login("王者猜猜")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun initViews(view: View) {
        sdv_chest_place_holder = view.findViewById(R.id.sdv_chest_place_holder)
        kguess_bg = view.findViewById(R.id.kguess_bg)
        red_point = view.findViewById(R.id.red_point)
    }

    private fun onJoinStatusChanged(integer: Int?) {
        // Only status 1 shows the bet image. Null and every other value show the join image.
        when (integer == 1) {
            false -> kguess_bg.setImageResource(R.drawable.king_guess_entrance_join)
            else -> kguess_bg.setImageResource(R.drawable.king_guess_entrance_bet)
        }
    }

    private fun onPlayerUserLoaded(data: QieResult<*>?) {
        // A null result or payload gives null here. A non-null payload of another type throws.
        val userBean = data?.data as PlayerUserBean?
        userBean?.kguess?.run {
            matchId = this.match_id
            guessModel.joinStatus.postValue(this.status)
        }
    }

    private fun onRoomAdLoaded(data: QieResult<*>?) {
        // An empty result hides the whole view, but the previous adBean is kept.
        if (data == null || data.data == null) {
            visibility = View.GONE
            return
        }
        adBean = data.data as RoomAdBean
        show(adBean)
    }

    private fun show(bean: RoomAdBean?) {
        // Everything is reset to GONE so that only the chosen branch's views show. If neither
        // branch matches, the whole view stays hidden.
        visibility = View.GONE
        sdv_chest_place_holder.visibility = View.GONE
        red_point.visibility = View.GONE
        kguess_bg.visibility = View.GONE

        bean?.run {
            when {
                // Guess data takes priority. The scheme icon appears only when there is no kguess
                // and the scheme has a non-empty icon.
                kguess != null -> {
                    matchId = kguess?.match_id
                    showKGuess(bean.kguess.num)
                }
                (scheme != null && !TextUtils.isEmpty(scheme.icon)) -> {
                    sdv_chest_place_holder.visibility = View.VISIBLE
                    visibility = View.VISIBLE

                    sdv_chest_place_holder.setImageURI(bean.scheme.icon)
                    sdv_chest_place_holder.setOnClickListener {
                        onSchemeIconClick(bean, it)
                    }
                }
            }
        }
    }

    private fun onSchemeIconClick(
        bean: RoomAdBean,
        view: View
    ) {
        bean.scheme?.let {
            // The scheme's is_public value is passed on as the dialog selector. "1" picks the room
            // scheme dialog, and any other value picks the comment variant.
            showRoomSchemeDialog(it.is_public)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the scheme icon and always shows the guess icon. The badge shows only for positive
     * counts: 3 shows "3", while 0 or -1 hides it.
     */
    private fun showKGuess(matchNum: Int) {
        sdv_chest_place_holder.visibility = View.GONE
        when {
            matchNum <= 0 -> red_point.visibility = View.GONE
            else -> {
                red_point.setText(matchNum.toString())
                red_point.visibility = View.VISIBLE
            }
        }
        kguess_bg.visibility = View.VISIBLE

        visibility = View.VISIBLE
    }

    private fun showRoomSchemeDialog(scheme: String) {
        (context as FragmentActivity).run {
            (ViewModelProviders.of(this).get(RoomViewModel::class.java).roomInfoRsp.value as QieResult<RoomBean>?)?.data?.roomInfo?.run {
                roomInfo = this
                SensorsManager
                    .put("nickName", nick)
                    .put("anchorType", cateID)
                    .put("click_event", "直播间彩经icon")
                    .track("Guessroom")
                val viewContext = this@RoomMiddleAdView.context
                // Landscape uses screen width minus status bar, and portrait uses screen height
                // minus status bar.
                val height: Int = if (DeviceUtils.isScreenLandscape()) {
                    DisPlayUtil.getScreenWidth(viewContext) - DisPlayUtil.getStatusBarHeight(viewContext)
                } else {
                    DisPlayUtil.getScreenHeight(viewContext) - DisPlayUtil.getStatusBarHeight(viewContext)
                }
                // Example at density 2 with a 1920px screen height and a 60px status bar: 1860 -
                // 405 + 80 = 1535px is passed as the dialog height.
                val h =
                    height - DisPlayUtil.dip2px(viewContext, 202.5f) + Util.dip2px(viewContext, 40f).toInt()
                var dialogFragment: DialogFragment? = null

                dialogFragment =
                    if (TextUtils.equals(scheme,"1")) {
                        ARouterNavigationManager.instance
                            .getRoomSchemeDialog(id, h, this)
                    } else {
                        ARouterNavigationManager.instance
                            .getCommentRoomSchemeDialog(1, id, scheme, h, this)
                    }

                // The navigation factory may return null, and then nothing is shown. The dialog is
                // added with an empty tag.
                if (dialogFragment != null) {
                    dialogFragment.show(
                        supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }


    companion object {
        val checker = DoubleClickChecker()
    }
}
