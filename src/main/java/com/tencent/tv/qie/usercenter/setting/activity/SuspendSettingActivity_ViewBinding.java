/*
 * Binds the suspend-setting screen's views to SuspendSettingActivity fields, then clears them in
 * unbind(). These are a row, a ToggleButton switch, the time text, a DYEnhanceSeekBar and a
 * divider view. The one-argument constructor searches the window's decor view, which holds these
 * views only after the content layout is set.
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
import tv.douyu.view.view.DYEnhanceSeekBar;
import com.zcw.togglebutton.ToggleButton;

public class SuspendSettingActivity_ViewBinding implements Unbinder {
  private SuspendSettingActivity target;

  @UiThread
  public SuspendSettingActivity_ViewBinding(SuspendSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuspendSettingActivity_ViewBinding(SuspendSettingActivity target, View source) {
    this.target = target;

    target.suspendTimeR2 = Utils.findRequiredViewAsType(source, R.id.suspend_time_r2, "field 'suspendTimeR2'", LinearLayout.class);
    // The field name and id differ: the view under suspend_switch goes into mSuspendSwitchBtn, and
    // the quoted text is what an error message shows.
    target.mSuspendSwitchBtn = Utils.findRequiredViewAsType(source, R.id.suspend_switch, "field 'mSuspendSwitchBtn'", ToggleButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.mSuspendSeekBar = Utils.findRequiredViewAsType(source, R.id.suspendSeekbar, "field 'mSuspendSeekBar'", DYEnhanceSeekBar.class);
    // Stays a plain View because no type is requested.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuspendSettingActivity target = this.target;
    // Throws when unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suspendTimeR2 = null;
    target.mSuspendSwitchBtn = null;
    target.tvTime = null;
    target.mSuspendSeekBar = null;
    target.bottomLine = null;
  }
}
