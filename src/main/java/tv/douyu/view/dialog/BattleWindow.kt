/*
 * Shows a full-width bottom popup where a logged-in user picks which team of a match to support,
 * or stays neutral. Assigning battleInfoBean binds both team logos and names and the highlighted
 * hint, and wires the three choice views to this class. A click records the choice in
 * Constants.SUPPORT_TEAM under the match's game_id, shows a toast and dismisses the popup. Users
 * who are not logged in get a login dialog instead.
 */
package tv.douyu.view.dialog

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
import com.tencent.tv.qie.R
import tv.douyu.misc.util.Constants
import tv.douyu.misc.util.DialogUtils
import tv.douyu.misc.util.ToastUtils
import tv.douyu.model.bean.BattleInfoBean
import tv.douyu.user.manager.UserInfoManger

class BattleWindow(val context: Context, height : Int) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height), View.OnClickListener {

    var battleInfoBean: BattleInfoBean? = null
        set(value) {
            field = value
            updateViews()
        }

    init {
        val view = View.inflate(context, R.layout.layout_battle, null)
        contentView = view
    }

    private fun updateViews() {
        contentView.findViewById<SimpleDraweeView>(R.id.team1_logo).setImageURI(battleInfoBean?.teama?.team_icon)
        contentView.findViewById<SimpleDraweeView>(R.id.team2_logo).setImageURI(battleInfoBean?.teamb?.team_icon)
        contentView.findViewById<TextView>(R.id.host_team).text = battleInfoBean?.teama?.team_name
        contentView.findViewById<TextView>(R.id.guest_team).text = battleInfoBean?.teamb?.team_name
        // The span range is fixed, so the hint string must be at least 12 characters long in every
        // locale, or setSpan throws IndexOutOfBoundsException.
        val spannable = SpannableStringBuilder(context.resources.getString(R.string.battle_window_hint))
        // Highlights characters 8..12 of the hint text
        spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_gold_01)), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentView.findViewById<TextView>(R.id.battle_window_hint).text = spannable
        // Listeners are set again on each rebind, which replaces rather than stacks them because a
        // view holds only one click listener.
        contentView.findViewById<TextView>(R.id.host_team).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.guest_team).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.neutral_team).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.host_team -> {
                if (UserInfoManger.getInstance().hasLogin()) {
                    // The host team's team_id is stored against this match's game_id, so the
                    // choice can be looked up per match.
                    Constants.SUPPORT_TEAM.put(battleInfoBean?.game_id, battleInfoBean?.teama?.team_id)
                    // The host team's name fills both format arguments of the toast text.
                    ToastUtils(context).toast(String.format(context.resources.getString(R.string.choose_battle_team_toast),
                            battleInfoBean?.teama?.team_name, battleInfoBean?.teama?.team_name))
                    dismiss()
                } else {
                    // The popup stays open and nothing is recorded, so the user can choose again
                    // after logging in.
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
            R.id.guest_team -> {
                if (UserInfoManger.getInstance().hasLogin()) {
                    Constants.SUPPORT_TEAM.put(battleInfoBean?.game_id, battleInfoBean?.teamb?.team_id)
                    ToastUtils(context).toast(String.format(context.resources.getString(R.string.choose_battle_team_toast),
                            battleInfoBean?.teamb?.team_name, battleInfoBean?.teamb?.team_name))
                    dismiss()
                } else {
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
            R.id.neutral_team -> {
                if (UserInfoManger.getInstance().hasLogin()) {
                    // A neutral choice is stored as "0" in place of a team id.
                    Constants.SUPPORT_TEAM.put(battleInfoBean?.game_id, "0")
                    ToastUtils(context).toast(context.resources.getString(R.string.choose_neutral_team_toast))
                    dismiss()
                } else {
                    DialogUtils.getInstance().showLoginDialog("赛事对阵")
                }
            }
        }
    }

    fun show(parent: View) {
        // The popup is anchored to the bottom edge of the parent's window with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
