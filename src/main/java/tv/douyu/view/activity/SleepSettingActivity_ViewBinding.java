/*
 * Fills SleepSettingActivity's four annotated view fields by finding each id in a source view and
 * casting it to the field's type, and unbind sets them back to null. The one-argument constructor
 * uses the window's decor view as the source, so it only works after setContentView. The
 * field-name text passed with each lookup names the field in the error when a view is missing or
 * has the wrong type.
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

import tv.douyu.view.view.slidebar.GBSlideBar;

public class SleepSettingActivity_ViewBinding implements Unbinder {
  private SleepSettingActivity target;

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target, View source) {
    this.target = target;

    target.mSuspendSwitch = Utils.findRequiredViewAsType(source, R.id.suspend_switch, "field 'mSuspendSwitch'", ToggleButton.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlTimeSelect = Utils.findRequiredViewAsType(source, R.id.ll_time_select, "field 'mLlTimeSelect'", LinearLayout.class);
    target.mGbslidebar = Utils.findRequiredViewAsType(source, R.id.gbslidebar, "field 'mGbslidebar'", GBSlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepSettingActivity target = this.target;
    // target is nulled after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuspendSwitch = null;
    target.mTvTime = null;
    target.mLlTimeSelect = null;
    target.mGbslidebar = null;
  }
}
