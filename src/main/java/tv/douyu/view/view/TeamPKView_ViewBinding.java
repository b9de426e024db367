/*
 * Connects TeamPKView's annotated fields to the views in its layout and later releases them. The
 * constructor looks up each field's view by id and stores it in the field. unbind clears every
 * field it set and may run only once per binding.
 */
package tv.douyu.view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class TeamPKView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null once unbind runs.
   */
  private TeamPKView target;

  @UiThread
  public TeamPKView_ViewBinding(TeamPKView target) {
    // Searches the view itself, which matches ButterKnife.bind(this, rootView) in TeamPKView,
    // since the inflated root is that same view.
    this(target, target);
  }

  @UiThread
  public TeamPKView_ViewBinding(TeamPKView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mIvFirstTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_first_team_logo, "field 'mIvFirstTeamLogo'", SimpleDraweeView.class);
    target.mTvFirstTeamName = Utils.findRequiredViewAsType(source, R.id.tv_first_team_name, "field 'mTvFirstTeamName'", TextView.class);
    target.mTvFirstTeamSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_first_team_support_num, "field 'mTvFirstTeamSupportNum'", TextView.class);
    target.mTvSecondTeamSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_second_team_support_num, "field 'mTvSecondTeamSupportNum'", TextView.class);
    target.mTvPkRank = Utils.findRequiredViewAsType(source, R.id.tv_pk_rank, "field 'mTvPkRank'", TextView.class);
    target.mIvSecondTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_second_team_logo, "field 'mIvSecondTeamLogo'", SimpleDraweeView.class);
    target.mTvSecondTeamName = Utils.findRequiredViewAsType(source, R.id.tv_second_team_name, "field 'mTvSecondTeamName'", TextView.class);
    target.mFirstTeamProgress = Utils.findRequiredViewAsType(source, R.id.first_team_progress, "field 'mFirstTeamProgress'", TextView.class);
    target.mSecondTeamProgress = Utils.findRequiredViewAsType(source, R.id.second_team_progress, "field 'mSecondTeamProgress'", TextView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPKView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.mIvFirstTeamLogo = null;
    target.mTvFirstTeamName = null;
    target.mTvFirstTeamSupportNum = null;
    target.mTvSecondTeamSupportNum = null;
    target.mTvPkRank = null;
    target.mIvSecondTeamLogo = null;
    target.mTvSecondTeamName = null;
    target.mFirstTeamProgress = null;
    target.mSecondTeamProgress = null;
    target.mRlContainer = null;
  }
}
