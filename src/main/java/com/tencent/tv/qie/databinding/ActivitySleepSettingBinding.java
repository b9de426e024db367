/*
 * Binds the activity_sleep_setting layout, a LinearLayout root, to typed fields for a GBSlideBar,
 * a ToggleButton, a LinearLayout and a TextView. Inflation hands the root to bind. bind checks the
 * four ids in order and constructs the binding only when every one is found. Otherwise it reports
 * the first missing resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.setting.view.GBSlideBar;
import com.zcw.togglebutton.ToggleButton;

import errors.BindingErrors;

public final class ActivitySleepSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under gbslidebar must be a GBSlideBar, and the one under suspend_switch a
   * ToggleButton. A mismatched type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final GBSlideBar gbslidebar;

  @NonNull
  public final LinearLayout llTimeSelect;

  @NonNull
  public final ToggleButton suspendSwitch;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private ActivitySleepSettingBinding(@NonNull LinearLayout rootView,
      @NonNull GBSlideBar gbslidebar, @NonNull LinearLayout llTimeSelect,
      @NonNull ToggleButton suspendSwitch, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.gbslidebar = gbslidebar;
    this.llTimeSelect = llTimeSelect;
    this.suspendSwitch = suspendSwitch;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The root is attached by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sleep_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Breaking out leaves id set to the view that was not found. The return runs only when all
    // four were present.
    missingId: {
      id = R.id.gbslidebar;
      GBSlideBar gbslidebar = ViewBindings.findChildViewById(rootView, id);
      if (gbslidebar == null) {
        break missingId;
      }

      id = R.id.ll_time_select;
      LinearLayout llTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelect == null) {
        break missingId;
      }

      id = R.id.suspend_switch;
      ToggleButton suspendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (suspendSwitch == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivitySleepSettingBinding((LinearLayout) rootView, gbslidebar, llTimeSelect,
          suspendSwitch, tvTime);
    }
    // For example, a missing tv_time is reported as package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
