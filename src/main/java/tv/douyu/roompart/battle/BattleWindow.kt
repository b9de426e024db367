/*
 * Shows a popup at the bottom of its parent, full width with a caller-given height, that lets the
 * viewer back one of two teams or stay neutral for a match. Assigning battleInfoBean fills in the
 * logos, names and hint and wires up the three click targets. show records the orientation before
 * displaying the popup. Each click logs an analytics event whose name depends on that orientation.
 * A logged-in user's choice is then stored in Constants.SUPPORT_TEAM under the match's game_id and
 * the popup closes, while a guest gets the login dialog instead.
 */
package tv.douyu.roompart.battle

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.layout_battle.view.*

import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.Constants
import tv.douyu.misc.util.DialogUtils
import tv.douyu.model.bean.BattleInfoBean
import tv.douyu.user.manager.UserInfoManger

class BattleWindow(val context: Context, height: Int) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height), View.OnClickListener {
  /**
   * Read by onClick to choose between the player_ and room_ event names; only show sets it, so it
   * keeps the last value passed.
   */
  private var isLandscape: Boolean = false

  init {
    contentView = View.inflate(context, R.layout.layout_battle, null)
  }

  /**
   * 显示当前展示的战队信息
   */
  var battleInfoBean: BattleInfoBean? = null
    set(value) {
      field = value
      // Every assignment, including null, refreshes all views; with null, the images and names
      // receive null values.
      updateViews()
    }

  private fun updateViews(){
    contentView.team1_logo.setImageURI(battleInfoBean?.teama?.team_icon)//战队1图标
    contentView.team2_logo.setImageURI(battleInfoBean?.teamb?.team_icon)//战队2图标

    contentView.host_team.text = battleInfoBean?.teama?.team_name//战队1名称
    contentView.guest_team.text = battleInfoBean?.teamb?.team_name//战队2名称

    val spannableStringBuilder = SpannableStringBuilder(context.resources.getString(R.string.battle_window_hint))
    // Colours characters 8 to 11 of the hint, since the end index is exclusive; the string
    // resource must be at least 12 characters long or setSpan throws.
    spannableStringBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_gold_01)),
        8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    contentView.battle_window_hint.text = spannableStringBuilder
    // Because listeners are attached only here, clicks reach onClick only after battleInfoBean has
    // been assigned at least once.
    contentView.host_team.setOnClickListener(this)
    contentView.guest_team.setOnClickListener(this)
    contentView.neutral_team.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    when(v?.id){
      R.id.host_team -> {
        //主队
        if (isLandscape) {
          MobclickAgent.onEvent(context, "player_team_click", "主队")
        } else {
          MobclickAgent.onEvent(context, "room_team_click", "主队")
        }
        if (UserInfoManger.getInstance().hasLogin()) {
          // Overwrites any earlier pick for the same game_id; both key and value can be null when
          // data is missing.
          Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = battleInfoBean?.teama?.team_id
          ToastUtils.getInstance().toast(String.format(context.resources.getString(R.string.choose_battle_team_toast),
              battleInfoBean?.teama?.team_name, battleInfoBean?.teama?.team_name))
          dismiss()
        } else {
          DialogUtils.getInstance().showLoginDialog("赛事对阵")
        }
      }
      R.id.guest_team -> {
        //客队
        if (isLandscape) {
          MobclickAgent.onEvent(context, "player_team_click", "客队")
        } else {
          MobclickAgent.onEvent(context, "room_team_click", "客队")
        }
        if (UserInfoManger.getInstance().hasLogin()) {
          Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = battleInfoBean?.teamb?.team_id
          ToastUtils.getInstance().toast(String.format(context.resources.getString(R.string.choose_battle_team_toast),
              battleInfoBean?.teamb?.team_name, battleInfoBean?.teamb?.team_name))
          dismiss()
        } else {
          DialogUtils.getInstance().showLoginDialog("赛事对阵")
        }
      }
      R.id.neutral_team -> {
        //中立
        if (isLandscape) {
          MobclickAgent.onEvent(context, "player_team_click", "中立")
        } else {
          MobclickAgent.onEvent(context, "room_team_click", "中立")
        }
        if (UserInfoManger.getInstance().hasLogin()) {
          // A neutral choice is stored as the string "0" rather than a team id.
          Constants.SUPPORT_TEAM[battleInfoBean?.game_id] = "0"
          ToastUtils.getInstance().toast(context.resources.getString(R.string.choose_neutral_team_toast))
          dismiss()
        } else {
          DialogUtils.getInstance().showLoginDialog("赛事对阵")
        }
      }
    }
  }

  /**
   * 显示
   */
  fun show(parent: View, isLandscape: Boolean) {
    this.isLandscape = isLandscape
    // The orientation is stored before the popup appears so that the first click already reads the
    // right value.
    showAtLocation(parent, Gravity.BOTTOM, 0, 0)
  }

}
