/*
 * Binds the activity's five annotated view fields. The constructor looks each view up by id in a
 * source view, which defaults to the window's decor view, and assigns it to the matching public
 * field. unbind clears them all and can run only once.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.zcw.togglebutton.ToggleButton;

import tv.douyu.view.view.DYEnhanceSeekBar;

public class SuspendSettingActivity_ViewBinding implements Unbinder {
  private SuspendSettingActivity target;

  @UiThread
  public SuspendSettingActivity_ViewBinding(SuspendSettingActivity target) {
    // Searches the whole window, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuspendSettingActivity_ViewBinding(SuspendSettingActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with a message naming the field in the string if the id
    // is absent or has the wrong type.
    target.suspend_time_r2 = Utils.findRequiredViewAsType(source, R.id.suspend_time_r2, "field 'suspend_time_r2'", LinearLayout.class);
    target.mSuspendSwitchBtn = Utils.findRequiredViewAsType(source, R.id.suspend_switch, "field 'mSuspendSwitchBtn'", ToggleButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, live.gl.R.id.time, "field 'tvTime'", TextView.class);
    target.mSuspendSeekbar = Utils.findRequiredViewAsType(source, R.id.suspendSeekbar, "field 'mSuspendSeekbar'", DYEnhanceSeekBar.class);
    // bottomLine is used as a plain View, so no type check is needed.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuspendSettingActivity target = this.target;
    // The reference is nulled first, so a second call throws and the binder stops holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suspend_time_r2 = null;
    target.mSuspendSwitchBtn = null;
    target.tvTime = null;
    target.mSuspendSeekbar = null;
    target.bottomLine = null;
  }
}
