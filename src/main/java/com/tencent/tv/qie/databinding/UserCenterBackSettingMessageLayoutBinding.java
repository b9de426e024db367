/*
 * Wraps user_center_back_setting_message_layout, a RelativeLayout with three AppCompatImageView
 * children. bind looks up iv_user_center_back, rl_scan and rl_setting in that order and uses the
 * root itself as smMainLayout, so smMainLayout and getRoot() return the same view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UserCenterBackSettingMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserCenterBack;

  @NonNull
  public final AppCompatImageView rlScan;

  @NonNull
  public final AppCompatImageView rlSetting;

  @NonNull
  public final RelativeLayout smMainLayout;

  private UserCenterBackSettingMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivUserCenterBack, @NonNull AppCompatImageView rlScan,
      @NonNull AppCompatImageView rlSetting, @NonNull RelativeLayout smMainLayout) {
    this.rootView = rootView;
    this.ivUserCenterBack = ivUserCenterBack;
    this.rlScan = rlScan;
    this.rlSetting = rlSetting;
    this.smMainLayout = smMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterBackSettingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterBackSettingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.user_center_back_setting_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterBackSettingMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and on the first null the block is left with id still
    // naming that view. For example, a missing rl_setting after the other two succeed is reported
    // as rl_setting.
    missingId: {
      id = R.id.iv_user_center_back;
      AppCompatImageView ivUserCenterBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenterBack == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      // rl_scan is requested as an AppCompatImageView. The lookup is generic, so a view of another
      // class under that id would throw ClassCastException on assignment rather than being
      // reported missing.
      AppCompatImageView rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      AppCompatImageView rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups, so missing ids are reported before any
      // root-type mismatch.
      RelativeLayout smMainLayout = (RelativeLayout) rootView;

      return new UserCenterBackSettingMessageLayoutBinding((RelativeLayout) rootView,
          ivUserCenterBack, rlScan, rlSetting, smMainLayout);
    }
    // getResourceName converts the failing int id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
