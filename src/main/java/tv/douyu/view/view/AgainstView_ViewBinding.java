/*
 * ButterKnife binding for AgainstView. The constructor looks up the four required TextViews in the
 * source view and writes them into the target's fields. unbind clears those fields and drops the
 * target reference.
 */
package tv.douyu.view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class AgainstView_ViewBinding implements Unbinder {
  private AgainstView target;

  @UiThread
  public AgainstView_ViewBinding(AgainstView target) {
    // The view binds against itself, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public AgainstView_ViewBinding(AgainstView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to a view of another type, so a layout
    // mismatch shows up at bind time.
    target.mTvFirstTeamSupport = Utils.findRequiredViewAsType(source, R.id.tv_first_team_support, "field 'mTvFirstTeamSupport'", TextView.class);
    target.mTvSecondTeamSupport = Utils.findRequiredViewAsType(source, R.id.tv_second_team_support, "field 'mTvSecondTeamSupport'", TextView.class);
    target.mTvFirstTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_first_team_num, "field 'mTvFirstTeamNum'", TextView.class);
    target.mTvSecondTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_second_team_num, "field 'mTvSecondTeamNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainstView target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFirstTeamSupport = null;
    target.mTvSecondTeamSupport = null;
    target.mTvFirstTeamNum = null;
    target.mTvSecondTeamNum = null;
  }
}
