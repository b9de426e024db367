/*
 * Binds a PositionView to its layout: the constructor finds the required RadioGroup in source and
 * stores it on the view, and unbind clears it once, throwing on any later call.
 */
package tv.douyu.features.score_setup;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class PositionView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null state is how a repeated unbind is detected.
   */
  private PositionView target;

  @UiThread
  public PositionView_ViewBinding(PositionView target, View source) {
    this.target = target;
    target.mPositionGroup = Utils.findRequiredViewAsType(source, R.id.mPositionGroup, "field 'mPositionGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionView target = this.target;
    if (target != null) {
      this.target = null;
      target.mPositionGroup = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
