/*
 * Binds the time selector window layout, a ConstraintLayout with five TextViews, to the public
 * fields time1 through time5. inflate creates the tree and calls bind. bind looks the five IDs up
 * one after another and builds the binding only once every one has been found, so a returned
 * instance never carries a null field.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class LotterySettingTimeSelectorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  @NonNull
  public final TextView time5;

  private LotterySettingTimeSelectorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView time1, @NonNull TextView time2, @NonNull TextView time3,
      @NonNull TextView time4, @NonNull TextView time5) {
    this.rootView = rootView;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.time5 = time5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySettingTimeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotterySettingTimeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching is
    // left to the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.lottery_setting_time_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySettingTimeSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from time_1 to time_5 in order and stop at the first gap. With time_3 and time_5
    // both absent, id is left at time_3 and that is the name reported, while time_4 and time_5 are
    // never searched.
    missingId: {
      id = R.id.time_1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time_2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time_3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time_4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = R.id.time_5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      return new LotterySettingTimeSelectorWindowBinding((ConstraintLayout) rootView, time1, time2,
          time3, time4, time5);
    }
    // getResourceName turns the numeric ID into its resource name so the failure message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
