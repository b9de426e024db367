/*
 * Binds the sleep-setting screen's switch, time text, time-select row and GBSlideBar to
 * SleepSettingActivity fields, and clears them again in unbind(). Lookups run under a source view,
 * by default the window's decor view. Each lookup throws if its id is missing or the view is of
 * another type.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.setting.view.GBSlideBar;
import com.zcw.togglebutton.ToggleButton;

public class SleepSettingActivity_ViewBinding implements Unbinder {
  private SleepSettingActivity target;

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target, View source) {
    this.target = target;

    // Uses the same suspend_switch id as SuspendSettingActivity's binding, but is looked up in
    // this activity's own view tree.
    target.mSuspendSwitch = Utils.findRequiredViewAsType(source, R.id.suspend_switch, "field 'mSuspendSwitch'", ToggleButton.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlTimeSelect = Utils.findRequiredViewAsType(source, R.id.ll_time_select, "field 'mLlTimeSelect'", LinearLayout.class);
    target.mGbslidebar = Utils.findRequiredViewAsType(source, R.id.gbslidebar, "field 'mGbslidebar'", GBSlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets unbind() clear this.target first and still null the activity's fields.
    SleepSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuspendSwitch = null;
    target.mTvTime = null;
    target.mLlTimeSelect = null;
    target.mGbslidebar = null;
  }
}
