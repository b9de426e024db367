/*
 * Shows a full-width popup that lets the user back one of two teams in a match, or stay neutral.
 * Assigning battleInfoBean binds the inflated layout to that bean and wires the three choice
 * buttons. show stores the orientation and anchors the window at the bottom of the screen. A click
 * sends an analytics event named by orientation. A logged-in user's choice is then written into
 * Constants.SUPPORT_TEAM under the bean's game id, followed by a toast and dismissal; anyone else
 * gets the login dialog and the window stays open.
 */
package com.tencent.tv.qie.battle

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.R
import tv.douyu.misc.util.DialogUtils
import com.tencent.tv.qie.room.model.bean.BattleInfoBean
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.Constants
import tv.douyu.user.manager.UserInfoManager

class BattleWindow(val context: Context, height: Int): PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height), View.OnClickListener {
    /**
     * Written only by show; it picks the "player_" or "room_" event name prefix in onClick.
     */
    private var isLandscape: Boolean = false
    var battleInfoBean: BattleInfoBean? = null
        set(value) {
            field = value
            initView()
        }
    private lateinit var team1_logo: SimpleDraweeView
    private lateinit var team2_logo: SimpleDraweeView
    private lateinit var host_team: TextView
    private lateinit var neutral_team: TextView
    private lateinit var guest_team: TextView
    private lateinit var battle_window_hint: TextView
    init {
        // The layout is inflated once here, and each initView call rebinds the same views.
        contentView = View.inflate(context, R.layout.layout_battle, null)
    }

    private fun initView() {
        contentView.run {
            initViews(this)
            team1_logo.setImageURI(battleInfoBean?.teama?.team_icon)
            team2_logo.setImageURI(battleInfoBean?.teamb?.team_icon)
            host_team.text = battleInfoBean?.teama?.team_name
            guest_team.text = battleInfoBean?.teamb?.team_name
            val builder = SpannableStringBuilder(context.resources.getString(R.string.battle_window_hint))
            // The gold span covers characters 8 through 11 (the end is exclusive), so the hint
            // string needs at least 12 characters or setSpan throws.
            builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_gold_01)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            battle_window_hint.text = builder
            // setOnClickListener replaces any earlier listener, so rebinding never stacks
            // handlers.
            host_team.setOnClickListener(this@BattleWindow)
            guest_team.setOnClickListener(this@BattleWindow)
            neutral_team.setOnClickListener(this@BattleWindow)
        }
    }

    private fun initViews(contentView: View) {
        team1_logo = contentView.findViewById(R.id.team1_logo)
        team2_logo = contentView.findViewById(R.id.team2_logo)
        host_team = contentView.findViewById(R.id.host_team)
        neutral_team = contentView.findViewById(R.id.neutral_team)
        guest_team = contentView.findViewById(R.id.guest_team)
        battle_window_hint = contentView.findViewById(R.id.battle_window_hint)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // A null view, or an unmatched id, skips every branch and reaches only the tracking call.
        when(view?.id) {
            R.id.host_team -> {
                if (isLandscape){
                    MobclickAgent.onEvent(context, "player_team_click", "主队")
                }else{
                    MobclickAgent.onEvent(context, "room_team_click", "主队")
                }
                if (UserInfoManager.instance.hasLogin()) {
                    // The map key is the game id, which may be null, and the value is the host
                    // team's id.
                    Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = battleInfoBean?.teama?.team_id
                    // The chosen team's name is passed as both format arguments.
                    ToastUtils.getInstance().toast(String.format(context.resources.getString(R.string.choose_battle_team_toast), battleInfoBean?.teama?.team_name, battleInfoBean?.teama?.team_name))
                    dismiss()
                }else{
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
            R.id.guest_team -> {
                if (isLandscape){
                    MobclickAgent.onEvent(context, "player_team_click", "客队")
                }else{
                    MobclickAgent.onEvent(context, "room_team_click", "客队")
                }
                if (UserInfoManager.instance.hasLogin()) {
                    Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = battleInfoBean?.teamb?.team_id
                    ToastUtils.getInstance().toast(String.format(context.resources.getString(R.string.choose_battle_team_toast), battleInfoBean?.teamb?.team_name, battleInfoBean?.teamb?.team_name))
                    dismiss()
                }else{
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
            R.id.neutral_team -> {
                if (isLandscape){
                    MobclickAgent.onEvent(context, "player_team_click", "中立")
                }else{
                    MobclickAgent.onEvent(context, "room_team_click", "中立")
                }
                if (UserInfoManager.instance.hasLogin()) {
                    // Neutral is stored as "0" instead of a team id.
                    Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = "0"
                    ToastUtils.getInstance().toast(context.resources.getString(R.string.choose_neutral_team_toast))
                    dismiss()
                }else{
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
        }
        // Runs after every click, whatever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun show(leftView: View, isLandscape: Boolean) {
        this.isLandscape = isLandscape
        // Only an Activity context is checked; a finishing Activity gets no popup, which avoids
        // attaching a window to a dying screen.
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
        }
        // Gravity.BOTTOM with zero offsets places the window at the bottom of the window that
        // holds leftView.
        this.showAtLocation(leftView, Gravity.BOTTOM, 0, 0)
    }
}
