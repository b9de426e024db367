/*
 * Binds four TextViews that show the two teams' support labels and counts to fields on
 * AgainstView. The view can bind itself or take a separate root to search, and unbind nulls the
 * fields once.
 */
package com.tencent.tv.qie.room.normal.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class AgainstView_ViewBinding implements Unbinder {
  private AgainstView target;

  /**
   * Used when the view binds itself. The view is both the target and the root searched for its
   * children, so its children must already be inflated when this runs.
   */
  @UiThread
  public AgainstView_ViewBinding(AgainstView target) {
    this(target, target);
  }

  @UiThread
  public AgainstView_ViewBinding(AgainstView target, View source) {
    // The fields are filled in order, so a failed lookup leaves the earlier TextViews set.
    this.target = target;

    target.mTvFirstTeamSupport =
        Utils.findRequiredViewAsType(source, R.id.tv_first_team_support, "field 'mTvFirstTeamSupport'", TextView.class);
    target.mTvSecondTeamSupport =
        Utils.findRequiredViewAsType(source, R.id.tv_second_team_support, "field 'mTvSecondTeamSupport'", TextView.class);
    target.mTvFirstTeamNum =
        Utils.findRequiredViewAsType(source, R.id.tv_first_team_num, "field 'mTvFirstTeamNum'", TextView.class);
    target.mTvSecondTeamNum =
        Utils.findRequiredViewAsType(source, R.id.tv_second_team_num, "field 'mTvSecondTeamNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainstView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder reference first means a second unbind throws instead of nulling
    // already-null fields.
    this.target = null;

    target.mTvFirstTeamSupport = null;
    target.mTvSecondTeamSupport = null;
    target.mTvFirstTeamNum = null;
    target.mTvSecondTeamNum = null;
  }
}
