/*
 * Binds the notification settings screen's views to NotifySettingActivity fields and clears them
 * again in unbind(). These are the competition SettingToggleLayout, two LinearLayouts and the
 * anchor-notify ConstraintLayout. Views are looked up by id under a source view. The one-argument
 * constructor uses the window's decor view, so it must run after the layout is in place.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an exception whose text names
    // the field.
    target.competitionSetup = Utils.findRequiredViewAsType(source, R.id.competition_setup, "field 'competitionSetup'", SettingToggleLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.otherSetting = Utils.findRequiredViewAsType(source, R.id.other_setting, "field 'otherSetting'", LinearLayout.class);
    target.mClAnchorNotify = Utils.findRequiredViewAsType(source, R.id.cl_anchor_notify, "field 'mClAnchorNotify'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionSetup = null;
    target.llContainer = null;
    target.otherSetting = null;
    target.mClAnchorNotify = null;
  }
}
