/*
 * Shows the outcome of a finished PK battle as a popup: the winning team, the top contributing
 * user, the winning anchor, and both teams' contribution totals with a proportional bar. The
 * constructor inflates the layout and binds every view once. show() then fills and styles the
 * views from a BattleInfoBean, reports a show event, sizes and places the popup, and dims the host
 * activity's window. dismiss() reports a close event chosen by the orientation that show() stored,
 * then restores the window's alpha to 1. The context must be an Activity, because both show() and
 * dismiss() cast it.
 */
package com.tencent.tv.qie.battle

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R

import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.BattleInfoBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.umeng.analytics.MobclickAgent

class BattleResultWindow(val context: Context) : PopupWindow(context) {
    private lateinit var winner_team: TextView
    private lateinit var window_close: ImageView
    private lateinit var golden_crown: ImageView
    private lateinit var golden_avatar: SimpleDraweeView
    private lateinit var golden_name: TextView
    private lateinit var contribute_count: TextView
    private lateinit var golden_layout: LinearLayout
    private lateinit var silver_crown: ImageView
    private lateinit var silver_avatar: SimpleDraweeView
    private lateinit var silver_name: TextView
    private lateinit var earning_count: TextView
    private lateinit var silver_layout: LinearLayout
    private lateinit var team1_logo: SimpleDraweeView
    private lateinit var team1_name: TextView
    private lateinit var team1_count: TextView
    private lateinit var team2_logo: SimpleDraweeView
    private lateinit var team2_name: TextView
    private lateinit var team2_count: TextView
    private lateinit var team1_progress: View
    private lateinit var progress_hub:ImageView
    private lateinit var team2_progress: View

    /**
     * Written by show() and read by dismiss() to pick the close event name; it stays false if
     * dismiss() runs before any show().
     */
    private var isLandscape: Boolean = false


    init {
        val view = View.inflate(context, R.layout.window_battle_result, null)
        contentView = view

        // Must run before the listener is attached, because window_close is lateinit and reading
        // it earlier would throw UninitializedPropertyAccessException.
        initViews(contentView)
        window_close.setOnClickListener {
            onCloseClick(it)
        }
        // Focusable plus outside-touchable lets the back key or a tap outside the popup close it
        // through dismiss().
        isFocusable = true
        isOutsideTouchable = true
        // The transparent drawable gives the popup a non-null background while the layout's own
        // background, set in initView, stays what is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onCloseClick(v: View) {
        dismiss()
        // Tracking runs after dismiss(), so the close event from dismiss() is reported before this
        // click event.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Only the colours and backgrounds depend on orientation: landscape uses a dark translucent
     * panel with white text, and portrait uses a white panel with black text and stroked card
     * outlines. The data binding below is the same for both.
     */
    private fun initView(battleInfoBean: BattleInfoBean, landscape: Boolean) {
        if (landscape) {
            contentView.background = context.resources.getDrawable(R.color.color_black_percent_80)
            winner_team.setTextColor(context.resources.getColor(R.color.white))
            golden_layout.background = context.resources.getDrawable(R.color.color_white_percent_10)
            silver_layout.background = context.resources.getDrawable(R.color.color_white_percent_10)
            golden_name.setTextColor(context.resources.getColor(R.color.white))
            silver_name.setTextColor(context.resources.getColor(R.color.white))
            team1_name.setTextColor(context.resources.getColor(R.color.white))
            team2_name.setTextColor(context.resources.getColor(R.color.white))
        } else {
            contentView.background = context.resources.getDrawable(R.color.white)
            winner_team.setTextColor(context.resources.getColor(R.color.color_text_black))
            golden_layout.background = context.resources.getDrawable(R.drawable.golden_stroke)
            silver_layout.background = context.resources.getDrawable(R.drawable.silver_stroke)
            golden_name.setTextColor(context.resources.getColor(R.color.color_text_black))
            silver_name.setTextColor(context.resources.getColor(R.color.color_text_black))
            team1_name.setTextColor(context.resources.getColor(R.color.color_text_black))
            team2_name.setTextColor(context.resources.getColor(R.color.color_text_black))
        }

        winner_team.text = "PK获胜：${battleInfoBean.win_team}";
        golden_avatar.setImageURI(QieNetClient.getUserAvatar(battleInfoBean.win_user.uid));
        silver_avatar.setImageURI(QieNetClient.getUserAvatar(battleInfoBean.win_anchor.uid));
        golden_name.text = battleInfoBean.win_user.nickname;
        silver_name.text = battleInfoBean.win_anchor.nickname;
        contribute_count.text = "贡献值：${battleInfoBean.win_user.team_cvalue}";
        earning_count.text = "收获${battleInfoBean.win_anchor.team_cvalue}贡献";

        team1_logo.setImageURI(battleInfoBean.teama.team_icon);
        team1_name.text = battleInfoBean.teama.team_name;
        team1_count.text = battleInfoBean.teama.team_cvalue;
        team2_logo.setImageURI(battleInfoBean.teamb.team_icon);
        team2_name.text = battleInfoBean.teamb.team_name;
        team2_count.text = battleInfoBean.teamb.team_cvalue;
        // Each bar's layout weight is its team's contribution value parsed from a string. For
        // teama "30" and teamb "10", the weights are 30 and 10, so team1's bar gets 30/40 of the
        // space the two bars share. A value that is not numeric makes toFloat() throw
        // NumberFormatException.
        val p1: LinearLayout.LayoutParams = team1_progress.layoutParams as LinearLayout.LayoutParams
        p1.weight = battleInfoBean.teama.team_cvalue.toFloat()
        // The params are assigned back so the view requests a new layout with the changed weight.
        team1_progress.layoutParams = p1
        val p2: LinearLayout.LayoutParams = team2_progress.layoutParams as LinearLayout.LayoutParams
        p2.weight = battleInfoBean.teamb.team_cvalue.toFloat()
        team2_progress.layoutParams = p2
        // The hub marker between the bars is hidden when either side's value is exactly the string
        // "0". A value such as "0.0" does not match, so the hub stays visible.
        if (TextUtils.equals(battleInfoBean.teama.team_cvalue, "0") || TextUtils.equals(battleInfoBean.teamb.team_cvalue, "0")) {
            progress_hub.visibility = View.GONE
        } else {
            progress_hub.visibility = View.VISIBLE
        }
    }

    private fun initViews(view: View) {
        winner_team = view.findViewById(R.id.winner_team)
        window_close = view.findViewById(R.id.window_close)
        golden_crown = view.findViewById(R.id.golden_crown)
        golden_avatar = view.findViewById(R.id.golden_avatar)
        golden_name  = view.findViewById(R.id.golden_name)
        contribute_count = view.findViewById(R.id.contribute_count)
        golden_layout = view.findViewById(R.id.golden_layout)
        silver_crown = view.findViewById(R.id.silver_crown)
        silver_avatar = view.findViewById(R.id.silver_avatar)
        silver_name = view.findViewById(R.id.silver_name)
        earning_count = view.findViewById(R.id.earning_count)
        silver_layout = view.findViewById(R.id.silver_layout)
        team1_logo = view.findViewById(R.id.team1_logo)
        team1_name = view.findViewById(R.id.team1_name)
        team1_count = view.findViewById(R.id.team1_count)
        team2_logo = view.findViewById(R.id.team2_logo)
        team2_name  = view.findViewById(R.id.team2_name)
        team2_count  = view.findViewById(R.id.team2_count)
        team1_progress  = view.findViewById(R.id.team1_progress)
        progress_hub  = view.findViewById(R.id.progress_hub)
        team2_progress  = view.findViewById(R.id.team2_progress)

    }

    /**
     * super.dismiss() runs first; the analytics event and the alpha reset follow it, so they
     * happen even though the popup is already gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (isLandscape) {
            MobclickAgent.onEvent(context, "player_popup_close")
        } else {
            MobclickAgent.onEvent(context, "room_popup_close")
        }
        // The cast throws ClassCastException if the context is not an Activity.
        val windowManager = context as Activity
        val params: WindowManager.LayoutParams = windowManager.window.attributes
        // Alpha 1 undoes the 0.7 dimming that show() applied to the activity window.
        params.alpha = 1f
        context.window.attributes = params
    }

    /**
     * Returns early for a finishing activity, so in that case no views are filled, no event is
     * sent and the window is not dimmed.
     */
    fun show(bean: BattleInfoBean, view: View, isLandscape: Boolean) {
        if ((context as Activity).isFinishing) {
            return
        }
        // Stored before anything is shown so that a later dismiss() reports the matching close
        // event.
        this.isLandscape = isLandscape
        initView(bean, isLandscape)
        if (isLandscape) {
            MobclickAgent.onEvent(context, "player_popup_show")
            // In landscape the popup is as wide as DisPlayUtil's screen height and centred. In
            // portrait it spans the screen width and sits at the bottom. Both cases use a height
            // of 290dp.
            this.width = DisPlayUtil.getScreenHeight(context)
            this.height = DisPlayUtil.dip2px(context, 290f)
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            MobclickAgent.onEvent(context, "room_popup_show")
            this.width = DisPlayUtil.getScreenWidth(context)
            this.height = DisPlayUtil.dip2px(context, 290f)
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        val windowManager = context as Activity
        val params: WindowManager.LayoutParams = windowManager.window.attributes
        // Setting the window's alpha to 0.7 dims the whole activity behind the popup until
        // dismiss() sets it back.
        params.alpha = 0.7f
        (context as Activity).window.attributes = params
    }
}
