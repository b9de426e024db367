/*
 * Binds seven TextViews from a layout root into BasketballPlayerFragment's fields and clears them
 * again. The constructor looks each view up by id and assigns it, and unbind must then be called
 * once, after which the fragment no longer refers to those views.
 */
package tv.douyu.features.basketball_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class BasketballPlayerFragment_ViewBinding implements Unbinder {
  private BasketballPlayerFragment target;

  @UiThread
  public BasketballPlayerFragment_ViewBinding(BasketballPlayerFragment target, View source) {
    // The target is kept so unbind can reach the same fragment, and a non-null value marks the
    // bindings as live.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, so a
    // layout change fails here rather than later.
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.mTeamName, "field 'mTeamName'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.mPosition, "field 'mPosition'", TextView.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.mWage, "field 'mWage'", TextView.class);
    target.mDraftYear = Utils.findRequiredViewAsType(source, R.id.mDraftYear, "field 'mDraftYear'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.mHeight, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.mWeight, "field 'mWeight'", TextView.class);
    target.mBirthDate = Utils.findRequiredViewAsType(source, R.id.mBirthDate, "field 'mBirthDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketballPlayerFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamName = null;
    target.mPosition = null;
    target.mWage = null;
    target.mDraftYear = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mBirthDate = null;
  }
}
