/*
 * Binds activity_anchor_recorder_notify, whose root is a LinearLayout, to a SettingToggleLayout
 * and a RecyclerView. Both inflate overloads funnel into bind. bind looks up follow_setup and then
 * rv_remind, and builds the binding only when both exist. The first missing ID is reported by
 * resource name through BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;

import n4.BindingErrors;

public final class ActivityAnchorRecorderNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the usercenter SettingToggleLayout, so a view with this ID of any other class fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final SettingToggleLayout followSetup;

  @NonNull
  public final RecyclerView rvRemind;

  private ActivityAnchorRecorderNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull SettingToggleLayout followSetup, @NonNull RecyclerView rvRemind) {
    this.rootView = rootView;
    this.followSetup = followSetup;
    this.rvRemind = rvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorRecorderNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorRecorderNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it solely through the
    // addView branch.
    View root = inflater.inflate(R.layout.activity_anchor_recorder_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorRecorderNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // follow_setup is checked first, so its absence is reported before rv_remind is ever looked
      // up.
      id = R.id.follow_setup;
      SettingToggleLayout followSetup = ViewBindings.findChildViewById(rootView, id);
      if (followSetup == null) {
        break missingId;
      }

      id = R.id.rv_remind;
      RecyclerView rvRemind = ViewBindings.findChildViewById(rootView, id);
      if (rvRemind == null) {
        break missingId;
      }

      return new ActivityAnchorRecorderNotifyBinding((LinearLayout) rootView, followSetup,
          rvRemind);
    }
    // For example, if rv_remind is absent, id still holds R.id.rv_remind and its resource name is
    // what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
