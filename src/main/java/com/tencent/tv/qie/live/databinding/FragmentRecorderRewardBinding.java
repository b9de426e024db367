/*
 * Turns the fragment_recorder_reward layout into typed view references: inflate builds the tree
 * and passes its root to bind, which looks up the extract button, rules checkbox, info rows and
 * text views by ID. Three of the IDs point at included layouts, so bind wraps each found view in
 * its own ViewEmptyBinding, ViewErrorBinding or ViewLoadingBinding and stores those nested
 * bindings, not raw views. Every lookup must succeed before the RelativeLayout root and the views
 * are stored in one object with final fields; a single missing ID aborts the whole binding.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.databinding.ViewEmptyBinding;
import tv.douyu.base.databinding.ViewErrorBinding;
import tv.douyu.base.databinding.ViewLoadingBinding;

public final class FragmentRecorderRewardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that was
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btExtract;

  @NonNull
  public final CheckBox cbRules;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLookRules;

  @NonNull
  public final LinearLayout llRewardExchange;

  @NonNull
  public final LinearLayout llRewardIncome;

  @NonNull
  public final LinearLayout llRewardInfo;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final TextView tvEdanTip;

  @NonNull
  public final TextView tvRewardTimeTip;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvUnit;

  /**
   * Holds the binding of the included empty-state layout, so its child views are reached through
   * this field rather than by searching the root again.
   */
  @NonNull
  public final ViewEmptyBinding viewEmpty;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private so instances come only from bind, which checks every argument for null in the same
   * view tree before calling it.
   */
  private FragmentRecorderRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btExtract, @NonNull CheckBox cbRules, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llLookRules, @NonNull LinearLayout llRewardExchange,
      @NonNull LinearLayout llRewardIncome, @NonNull LinearLayout llRewardInfo,
      @NonNull TextView tvCardInfo, @NonNull TextView tvEdanTip,
      @NonNull TextView tvRewardTimeTip, @NonNull TextView tvRewardTitle, @NonNull TextView tvRmb,
      @NonNull TextView tvUnit, @NonNull ViewEmptyBinding viewEmpty,
      @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btExtract = btExtract;
    this.cbRules = cbRules;
    this.llAgreement = llAgreement;
    this.llLookRules = llLookRules;
    this.llRewardExchange = llRewardExchange;
    this.llRewardIncome = llRewardIncome;
    this.llRewardInfo = llRewardInfo;
    this.tvCardInfo = tvCardInfo;
    this.tvEdanTip = tvEdanTip;
    this.tvRewardTimeTip = tvRewardTimeTip;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRmb = tvRmb;
    this.tvUnit = tvUnit;
    this.viewEmpty = viewEmpty;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecorderRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecorderRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it; attachToRoot stays
    // false so inflate returns the layout's own root, and the manual addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recorder_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecorderRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null the break carries that ID
    // out; for example, if tv_rmb is absent the views before it were found and the report names
    // tv_rmb, while tv_unit and the included layouts are never searched.
    missingId: {
      id = R.id.bt_extract;
      Button btExtract = ViewBindings.findChildViewById(rootView, id);
      if (btExtract == null) {
        break missingId;
      }

      id = R.id.cb_rules;
      CheckBox cbRules = ViewBindings.findChildViewById(rootView, id);
      if (cbRules == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_look_rules;
      LinearLayout llLookRules = ViewBindings.findChildViewById(rootView, id);
      if (llLookRules == null) {
        break missingId;
      }

      id = R.id.ll_reward_exchange;
      LinearLayout llRewardExchange = ViewBindings.findChildViewById(rootView, id);
      if (llRewardExchange == null) {
        break missingId;
      }

      id = R.id.ll_reward_income;
      LinearLayout llRewardIncome = ViewBindings.findChildViewById(rootView, id);
      if (llRewardIncome == null) {
        break missingId;
      }

      id = R.id.ll_reward_info;
      LinearLayout llRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRewardInfo == null) {
        break missingId;
      }

      id = R.id.tv_card_info;
      TextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_edan_tip;
      TextView tvEdanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanTip == null) {
        break missingId;
      }

      id = R.id.tv_reward_time_tip;
      TextView tvRewardTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Typed as a plain View because it is handed to ViewEmptyBinding.bind, whose result is what
      // the outer binding stores.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewEmptyBinding binding_viewEmpty = ViewEmptyBinding.bind(viewEmpty);

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.view_loading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The cast requires the layout's root to be a RelativeLayout; a root of another type throws
      // ClassCastException here instead of reporting a missing view.
      return new FragmentRecorderRewardBinding((RelativeLayout) rootView, btExtract, cbRules,
          llAgreement, llLookRules, llRewardExchange, llRewardIncome, llRewardInfo, tvCardInfo,
          tvEdanTip, tvRewardTimeTip, tvRewardTitle, tvRmb, tvUnit, binding_viewEmpty, binding_viewError, binding_viewLoading);
    }
    // Reached only through a break: resolves the failing ID to its resource name, hands the
    // message to BindingErrors.reportError, and then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
