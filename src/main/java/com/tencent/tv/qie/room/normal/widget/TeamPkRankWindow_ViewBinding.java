/*
 * Binds the views of a team PK rank window to fields on TeamPkRankWindow. These are team logos,
 * names, support counts, two progress texts, a rank list, a close button, an embedded TeamPkView,
 * an empty-state layout and a loading wheel. Each view is found by id under the given root and
 * checked against the field's class. unbind nulls all fourteen fields and can succeed only once.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.battle.TeamPkView;

public class TeamPkRankWindow_ViewBinding implements Unbinder {
  /**
   * Holds the window while bound. unbind sets it to null, which makes any later unbind call throw.
   */
  private TeamPkRankWindow target;

  /**
   * There is only a two-argument form, so callers pass the root view themselves. The lookups run
   * in order, so one failure throws partway and leaves the earlier fields of the window already
   * set.
   */
  @UiThread
  public TeamPkRankWindow_ViewBinding(TeamPkRankWindow target, View source) {
    this.target = target;

    target.mIvFirstTeamLogo =
        Utils.findRequiredViewAsType(source, R.id.iv_first_team_logo, "field 'mIvFirstTeamLogo'", SimpleDraweeView.class);
    target.mTvFirstTeamName =
        Utils.findRequiredViewAsType(source, R.id.tv_first_team_name, "field 'mTvFirstTeamName'", TextView.class);
    target.mTvFirstTeamSupportNum =
        Utils.findRequiredViewAsType(source, R.id.tv_first_team_support_num, "field 'mTvFirstTeamSupportNum'", TextView.class);
    target.mTvSecondTeamSupportNum =
        Utils.findRequiredViewAsType(source, R.id.tv_second_team_support_num, "field 'mTvSecondTeamSupportNum'", TextView.class);
    target.mTvPkRank =
        Utils.findRequiredViewAsType(source, R.id.tv_pk_rank, "field 'mTvPkRank'", TextView.class);
    target.mIvSecondTeamLogo =
        Utils.findRequiredViewAsType(source, R.id.iv_second_team_logo, "field 'mIvSecondTeamLogo'", SimpleDraweeView.class);
    target.mTvSecondTeamName =
        Utils.findRequiredViewAsType(source, R.id.tv_second_team_name, "field 'mTvSecondTeamName'", TextView.class);
    // Both progress fields are bound as TextView. The views with these ids must be TextViews or
    // subclasses, or the class check throws.
    target.mFirstTeamProgress =
        Utils.findRequiredViewAsType(source, R.id.first_team_progress, "field 'mFirstTeamProgress'", TextView.class);
    target.mSecondTeamProgress =
        Utils.findRequiredViewAsType(source, R.id.second_team_progress, "field 'mSecondTeamProgress'", TextView.class);
    target.mRvRank =
        Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    // The close button id comes from com.torvevia.task.R, not from the app's R class.
    target.mIvClose =
        Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.teamPkView =
        Utils.findRequiredViewAsType(source, R.id.team_pk_info, "field 'teamPkView'", TeamPkView.class);
    // The empty layout and the loading wheel are bound like the other views. Nothing in this
    // binder shows or hides them.
    target.mEmpytLayout =
        Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'mEmpytLayout'", LinearLayout.class);
    target.mLoadingView =
        Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPkRankWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder reference is cleared before the fields, so a repeated unbind throws instead of
    // re-clearing.
    this.target = null;

    // The fields are nulled in the same order they were bound.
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
    target.teamPkView = null;
    target.mEmpytLayout = null;
    target.mLoadingView = null;
  }
}
