/*
 * Shows a popup with the result of a team battle: the winning team, the top contributor and the
 * winning anchor with their avatars, and both teams' scores drawn as a weighted bar. show stores
 * the orientation, fills the reused layout through bindBattle, then sizes, places and shows the
 * window, logs an analytics event and dims the host activity. dismiss undoes this by logging the
 * close event for the stored orientation and putting the activity's alpha back to full. The
 * context must be an Activity, since show and dismiss both cast it and would throw a
 * ClassCastException otherwise.
 */
package tv.douyu.roompart.battle

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.umeng.analytics.MobclickAgent
import tv.douyu.control.api.APIHelper
import tv.douyu.model.bean.BattleInfoBean

class BattleResultWindow(val context: Context): PopupWindow(context) {

    /**
     * The layout is inflated once here, so each later call to show rebinds the same views instead
     * of building new ones.
     */
    init {
        contentView = View.inflate(context, R.layout.window_battle_result, null)

        val mLayoutView: View = contentView
        val mImageViewClose : ImageView = mLayoutView.findViewById(R.id.window_close)
        mImageViewClose.setOnClickListener(View.OnClickListener {
            this@BattleResultWindow.dismiss()
        })

        // With focus and outside touches enabled, a tap outside or the back key closes the popup
        // through the overridden dismiss, so the close event and alpha reset run there too.
        this.isFocusable = true
        this.isOutsideTouchable = true
        // A fully transparent background drawable is set, so the layout's own background is what
        // shows on screen.
        this.setBackgroundDrawable(ColorDrawable(0x00000000))


    }

    /**
     * Holds the orientation of the last show, so dismiss can log the close event that matches the
     * open event.
     */
    private var landscape:Boolean = false

    fun show(bean: BattleInfoBean, parent: View, isLandscape: Boolean){
        // Returns early when the activity is finishing, so nothing is shown, logged or dimmed for
        // a closing screen.
        if ((context as Activity).isFinishing) {
            return
        }
        landscape = isLandscape
        bindBattle(bean,isLandscape)
        if(isLandscape) {
            MobclickAgent.onEvent(context, "player_popup_show")
            // The width comes from the screen-height helper, and the height is a fixed 290dp
            // converted to pixels.
            width = DisPlayUtil.getScreenHeight(context)
            height = DisPlayUtil.dip2px(context, 290f)
            showAtLocation(parent, Gravity.CENTER, 0, 0)
        } else {
            MobclickAgent.onEvent(context, "room_popup_show")
            // Portrait uses the full screen width and the same 290dp height, anchored to the
            // bottom instead of the centre.
            width = DisPlayUtil.getScreenWidth(context)
            height = DisPlayUtil.dip2px(context, 290f)
            showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        }
        // Dim the host activity while the popup is shown
        val window = (context as Activity).window
        val lp = window.attributes
        lp.alpha = 0.7f
        window.attributes = lp

    }


    /**
     * The colors are set per orientation before the data is bound. Each themed view is set in both
     * branches, so a reused window that changes orientation keeps no colors from the last show.
     */
    private fun bindBattle(bean: BattleInfoBean, isLandscape: Boolean) {
        val content = contentView
        if(isLandscape) {
            content.background = context.resources.getDrawable(com.torvevia.task.R.color.color_black_percent_80)
            content.findViewById<TextView>(R.id.winner_team).setTextColor(context.resources.getColor(R.color.white))
            content.findViewById<LinearLayout>(R.id.golden_layout).background = context.resources.getDrawable(com.torvevia.task.R.color.color_white_percent_10)
            content.findViewById<LinearLayout>(R.id.silver_layout).background =  context.resources.getDrawable(com.torvevia.task.R.color.color_white_percent_10)
            content.findViewById<TextView>(R.id.golden_name).setTextColor(context.resources.getColor(R.color.white))
            content.findViewById<TextView>(R.id.silver_name).setTextColor(context.resources.getColor(R.color.white))
            content.findViewById<TextView>(R.id.team1_name).setTextColor(context.resources.getColor(R.color.white))
            content.findViewById<TextView>(R.id.team2_name).setTextColor(context.resources.getColor(R.color.white))
        } else {
            content.background = context.resources.getDrawable(R.color.white)
            content.findViewById<TextView>(R.id.winner_team).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_black))
            content.findViewById<LinearLayout>(R.id.golden_layout).background = context.resources.getDrawable(R.drawable.golden_stroke)
            content.findViewById<LinearLayout>(R.id.silver_layout).background = context.resources.getDrawable(R.drawable.silver_stroke)
            content.findViewById<TextView>(R.id.golden_name).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_black))
            content.findViewById<TextView>(R.id.silver_name).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_black))
            content.findViewById<TextView>(R.id.team1_name).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_black))
            content.findViewById<TextView>(R.id.team2_name).setTextColor(context.resources.getColor(com.torvevia.task.R.color.color_text_black))

        }

        // Each label joins a fixed prefix with a field of the bean, and the avatars are built from
        // uids through APIHelper.
        content.findViewById<TextView>(R.id.winner_team).text = "PK\u83b7\u80dc\uff1a" + bean.win_team
        content.findViewById<SimpleDraweeView>(R.id.golden_avatar).setImageURI(APIHelper.getUSerAvatarUrl(bean.win_user.uid))
        content.findViewById<SimpleDraweeView>(R.id.silver_avatar).setImageURI(APIHelper.getUSerAvatarUrl(bean.win_anchor.uid))
        content.findViewById<TextView>(R.id.golden_name).text = bean.win_user.nickname
        content.findViewById<TextView>(R.id.silver_name).text = bean.win_anchor.nickname
        content.findViewById<TextView>(R.id.contribute_count).text = "\u8d21\u732e\u503c\uff1a" + bean.win_user.team_cvalue
        content.findViewById<TextView>(R.id.earning_count).text = "\u6536\u83b7" + bean.win_anchor.team_cvalue + "\u8d21\u732e"
        content.findViewById<SimpleDraweeView>(R.id.team1_logo).setImageURI(bean.teama.team_icon)
        content.findViewById<TextView>(R.id.team1_name).text = bean.teama.team_name
        content.findViewById<TextView>(R.id.team1_count).text = bean.teama.team_cvalue
        content.findViewById<SimpleDraweeView>(R.id.team2_logo).setImageURI(bean.teamb.team_icon)
        content.findViewById<TextView>(R.id.team2_name).text = bean.teamb.team_name
        content.findViewById<TextView>(R.id.team2_count).text = bean.teamb.team_cvalue

        // Each bar's weight is its team's score parsed as a float, so the two bars split the row
        // by score. For example, 300 against 100 gives them 75% and 25%. A score that is not a
        // number throws a NumberFormatException, and the cast needs the bar to sit in a
        // LinearLayout.
        val team1View = content.findViewById<View>(R.id.team1_progress)
        val team1ViewParams = team1View.layoutParams as LinearLayout.LayoutParams
        team1ViewParams.weight = bean.teama.team_cvalue.toFloat()
        content.findViewById<View>(R.id.team1_progress).layoutParams = team1ViewParams

        val team2View = content.findViewById<View>(R.id.team2_progress)
        val team2ViewParams = team2View.layoutParams as LinearLayout.LayoutParams
        team2ViewParams.weight = bean.teamb.team_cvalue.toFloat()
        content.findViewById<View>(R.id.team2_progress).layoutParams = team2ViewParams

        // The marker is hidden when either score is exactly the text "0", since the other bar then
        // fills the whole row.
        if(TextUtils.equals(bean.teama.team_cvalue, "0") || TextUtils.equals(bean.teamb.team_cvalue,"0")) {
            content.findViewById<ImageView>(R.id.progress_hub).visibility = View.GONE
        } else {
            content.findViewById<ImageView>(R.id.progress_hub).visibility = View.VISIBLE
        }
    }

    /**
     * super.dismiss runs first, then the close event picked from the stored orientation is logged,
     * then the activity alpha goes back to 1.
     */
    override fun dismiss() {
        super.dismiss()
        if(landscape) {
            MobclickAgent.onEvent(context, "player_popup_close")
        } else {
            MobclickAgent.onEvent(context, "room_popup_close")
        }
        val window = (context as Activity).window
        val lp = window.attributes
        lp.alpha = 1f
        window.attributes = lp
    }
}
