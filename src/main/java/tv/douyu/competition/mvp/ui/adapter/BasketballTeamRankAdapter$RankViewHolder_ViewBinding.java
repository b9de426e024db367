/*
 * Finds the eight views of a team-rank row (mTvIndex, mIvAvatar, mTvTeamName, mLlTeam, mTvWinNum,
 * mTvFailNum, mTvWinRate, mTvOther) in an inflated item view and stores them on the view holder.
 * unbind nulls each of them so the holder no longer references the views. A missing or wrongly
 * typed view makes construction fail.
 */
package tv.douyu.competition.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class BasketballTeamRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private BasketballTeamRankAdapter.RankViewHolder target;

  @UiThread
  public BasketballTeamRankAdapter$RankViewHolder_ViewBinding(
      BasketballTeamRankAdapter.RankViewHolder target, View source) {
    this.target = target;

    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mLlTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'mLlTeam'", LinearLayout.class);
    target.mTvWinNum = Utils.findRequiredViewAsType(source, R.id.tv_win_num, "field 'mTvWinNum'", TextView.class);
    target.mTvFailNum = Utils.findRequiredViewAsType(source, R.id.tv_fail_num, "field 'mTvFailNum'", TextView.class);
    target.mTvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'mTvWinRate'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketballTeamRankAdapter.RankViewHolder target = this.target;
    // Only one unbind is allowed per binding; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding itself no
    // longer keeps the holder reachable.
    this.target = null;

    target.mTvIndex = null;
    target.mIvAvatar = null;
    target.mTvTeamName = null;
    target.mLlTeam = null;
    target.mTvWinNum = null;
    target.mTvFailNum = null;
    target.mTvWinRate = null;
    target.mTvOther = null;
  }
}
