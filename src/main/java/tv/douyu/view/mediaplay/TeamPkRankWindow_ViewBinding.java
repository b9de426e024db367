/*
 * Assigns each @BindView field of TeamPkRankWindow by looking up its id in the inflated popup
 * view, and clears them again on unbind. ButterKnife.bind(this, view) in TeamPkRankWindow's
 * constructor reaches this class through the library's naming convention. Every lookup is
 * required: a missing id or a view of the wrong class throws, and the quoted field name in each
 * call identifies which field failed. After unbind the window's view fields are null, and the
 * binder refuses a second unbind.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.TeamPKView;

public class TeamPkRankWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private TeamPkRankWindow target;

  @UiThread
  public TeamPkRankWindow_ViewBinding(TeamPkRankWindow target, View source) {
    this.target = target;

    // Each lookup must succeed before the next runs, so a layout lacking any one of these ids
    // fails construction here instead of leaving a half-bound window.
    target.mIvFirstTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_first_team_logo, "field 'mIvFirstTeamLogo'", SimpleDraweeView.class);
    target.mTvFirstTeamName = Utils.findRequiredViewAsType(source, R.id.tv_first_team_name, "field 'mTvFirstTeamName'", TextView.class);
    target.mTvFirstTeamSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_first_team_support_num, "field 'mTvFirstTeamSupportNum'", TextView.class);
    target.mTvSecondTeamSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_second_team_support_num, "field 'mTvSecondTeamSupportNum'", TextView.class);
    target.mTvPkRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_rank, "field 'mTvPkRank'", TextView.class);
    target.mIvSecondTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_second_team_logo, "field 'mIvSecondTeamLogo'", SimpleDraweeView.class);
    target.mTvSecondTeamName = Utils.findRequiredViewAsType(source, R.id.tv_second_team_name, "field 'mTvSecondTeamName'", TextView.class);
    target.mFirstTeamProgress = Utils.findRequiredViewAsType(source, R.id.first_team_progress, "field 'mFirstTeamProgress'", TextView.class);
    target.mSecondTeamProgress = Utils.findRequiredViewAsType(source, R.id.second_team_progress, "field 'mSecondTeamProgress'", TextView.class);
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.teamPKView = Utils.findRequiredViewAsType(source, R.id.team_pk_info, "field 'teamPKView'", TeamPKView.class);
    target.mEmpytLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'mEmpytLayout'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPkRankWindow target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a repeated call sees the
    // cleared state.
    this.target = null;

    // After this, the null checks on mLoadingView and mEmpytLayout in TeamPkRankWindow's load
    // callbacks are what keep late responses from failing.
    target.mIvFirstTeamLogo = null;
    target.mTvFirstTeamName = null;
    target.mTvFirstTeamSupportNum = null;
    target.mTvSecondTeamSupportNum = null;
    target.mTvPkRank = null;
    target.mIvSecondTeamLogo = null;
    target.mTvSecondTeamName = null;
    target.mFirstTeamProgress = null;
    target.mSecondTeamProgress = null;
    target.mRvRank = null;
    target.mIvClose = null;
    target.teamPKView = null;
    target.mEmpytLayout = null;
    target.mLoadingView = null;
  }
}
