/*
 * Binds the rule selector window layout, whose ConstraintLayout root holds two TextViews, to typed
 * fields. Either inflate overload creates the view tree and hands it to bind, which checks the two
 * IDs in order and only then calls the private constructor.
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

public final class LotterySettingRuleSelectorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rule1;

  @NonNull
  public final TextView rule2;

  private LotterySettingRuleSelectorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rule1, @NonNull TextView rule2) {
    this.rootView = rootView;
    this.rule1 = rule1;
    this.rule2 = rule2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySettingRuleSelectorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotterySettingRuleSelectorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottery_setting_rule_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySettingRuleSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first missing ID. For
    // example, if rule_1 exists but rule_2 does not, the failure message names rule_2; rule_1 is
    // never reported because it was found.
    missingId: {
      id = R.id.rule_1;
      TextView rule1 = ViewBindings.findChildViewById(rootView, id);
      if (rule1 == null) {
        break missingId;
      }

      id = R.id.rule_2;
      TextView rule2 = ViewBindings.findChildViewById(rootView, id);
      if (rule2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LotterySettingRuleSelectorWindowBinding((ConstraintLayout) rootView, rule1, rule2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
