/*
 * Looks up the egg image and countdown views of a PGetEggView by id in a source view, and assigns
 * them to its fields. Unbind clears those fields and may run only once per binding.
 */
package tv.douyu.portraitlive.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class PGetEggView_ViewBinding implements Unbinder {
  private PGetEggView target;

  @UiThread
  public PGetEggView_ViewBinding(PGetEggView target) {
    // The target serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public PGetEggView_ViewBinding(PGetEggView target, View source) {
    this.target = target;

    target.mIvEgg = Utils.findRequiredViewAsType(source, R.id.iv_egg, "field 'mIvEgg'", ImageView.class);
    target.mViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'mViewCountDown'", CountDownTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PGetEggView target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEgg = null;
    target.mViewCountDown = null;
  }
}
