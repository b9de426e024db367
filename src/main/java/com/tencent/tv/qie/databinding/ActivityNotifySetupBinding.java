/*
 * Holds typed references to the views of the activity_notify_setup layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * each required child by ID, stops at the first one that is missing, and otherwise builds the
 * immutable holder. The root is cast rather than looked up, so the same object is stored twice, as
 * rootLayout and llContainer.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.usercenter.SettingToggleLayout;

import errors.BindingErrors;

public final class ActivityNotifySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clAnchorNotify;

  @NonNull
  public final SettingToggleLayout competitionSetup;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SettingToggleLayout motorcadeSetup;

  @NonNull
  public final LinearLayout otherSetting;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityNotifySetupBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout clAnchorNotify, @NonNull SettingToggleLayout competitionSetup,
      @NonNull LinearLayout llContainer, @NonNull SettingToggleLayout motorcadeSetup,
      @NonNull LinearLayout otherSetting) {
    this.rootLayout = rootLayout;
    this.clAnchorNotify = clAnchorNotify;
    this.competitionSetup = competitionSetup;
    this.llContainer = llContainer;
    this.motorcadeSetup = motorcadeSetup;
    this.otherSetting = otherSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotifySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters without
    // adding the view. The add happens below only when asked, so a caller passing true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_notify_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySetupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so after a break id still names the view that was
    // not found. If competition_setup and motorcade_setup are both absent, only competition_setup
    // is reported.
    missingId: {
      id = R.id.cl_anchor_notify;
      ConstraintLayout clAnchorNotify = ViewBindings.findChildViewById(rootView, id);
      if (clAnchorNotify == null) {
        break missingId;
      }

      id = R.id.competition_setup;
      SettingToggleLayout competitionSetup = ViewBindings.findChildViewById(rootView, id);
      if (competitionSetup == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // never the root itself, so the root-level container comes from a cast. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.motorcade_setup;
      SettingToggleLayout motorcadeSetup = ViewBindings.findChildViewById(rootView, id);
      if (motorcadeSetup == null) {
        break missingId;
      }

      id = R.id.other_setting;
      LinearLayout otherSetting = ViewBindings.findChildViewById(rootView, id);
      if (otherSetting == null) {
        break missingId;
      }

      return new ActivityNotifySetupBinding((LinearLayout) rootView, clAnchorNotify,
          competitionSetup, llContainer, motorcadeSetup, otherSetting);
    }
    // getResourceName gives the full package:id/entry name, ending in id/other_setting when that
    // view is absent, and it goes into the failure message. null is returned only if
    // BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
