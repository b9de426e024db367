/*
 * Binds the suspend-settings layout, a RelativeLayout root holding a seek bar, a toggle, three
 * LinearLayouts, a text view and a plain divider view, to final fields. inflate builds the tree
 * and passes it to bind, which checks seven child IDs in sequence and constructs the binding only
 * when all are present. rootRL is not searched for: it is the root itself, so it and getRoot()
 * return the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import tv.douyu.view.view.DYEnhanceSeekBar;
import com.zcw.togglebutton.ToggleButton;

import util.BindingErrors;

public final class ActivitySuspendSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for it;
   * findChildViewById looks only below the root.
   */
  @NonNull
  public final RelativeLayout rootRL;

  @NonNull
  public final LinearLayout suspend;

  @NonNull
  public final DYEnhanceSeekBar suspendSeekbar;

  @NonNull
  public final ToggleButton suspendSwitch;

  @NonNull
  public final LinearLayout suspendTimeR2;

  @NonNull
  public final LinearLayout suspendTimeRl;

  @NonNull
  public final TextView time;

  private ActivitySuspendSettingBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull RelativeLayout rootRL, @NonNull LinearLayout suspend,
      @NonNull DYEnhanceSeekBar suspendSeekbar, @NonNull ToggleButton suspendSwitch,
      @NonNull LinearLayout suspendTimeR2, @NonNull LinearLayout suspendTimeRl,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.rootRL = rootRL;
    this.suspend = suspend;
    this.suspendSeekbar = suspendSeekbar;
    this.suspendSwitch = suspendSwitch;
    this.suspendTimeR2 = suspendTimeR2;
    this.suspendTimeRl = suspendTimeRl;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuspendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuspendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false here; the explicit addView
    // below then attaches once, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suspend_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuspendSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed; only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, both for this cast and for the one in the constructor
      // call; any other class fails with ClassCastException.
      RelativeLayout rootRL = (RelativeLayout) rootView;

      id = R.id.suspend;
      LinearLayout suspend = ViewBindings.findChildViewById(rootView, id);
      if (suspend == null) {
        break missingId;
      }

      id = R.id.suspendSeekbar;
      DYEnhanceSeekBar suspendSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (suspendSeekbar == null) {
        break missingId;
      }

      id = R.id.suspend_switch;
      ToggleButton suspendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (suspendSwitch == null) {
        break missingId;
      }

      id = R.id.suspend_time_r2;
      LinearLayout suspendTimeR2 = ViewBindings.findChildViewById(rootView, id);
      if (suspendTimeR2 == null) {
        break missingId;
      }

      id = R.id.suspend_time_rl;
      LinearLayout suspendTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (suspendTimeRl == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ActivitySuspendSettingBinding((RelativeLayout) rootView, bottomLine, rootRL,
          suspend, suspendSeekbar, suspendSwitch, suspendTimeR2, suspendTimeRl, time);
    }
    // Runs only after a break; when the toggle is absent, for example, the message ends with the
    // full resource name of suspend_switch in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
