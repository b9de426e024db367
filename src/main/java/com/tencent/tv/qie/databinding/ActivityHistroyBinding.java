/*
 * Binds the history activity layout to typed fields. inflate builds the view tree, then bind looks
 * up eight children by resource ID in a fixed order before the constructor stores them with the
 * RelativeLayout root. The first lookup that returns null ends the process, and its ID's resource
 * name is passed to BindingErrors.reportMissingView. After a successful bind, callers reach each
 * view through the public final fields and the root through getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHistroyBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the incoming view to RelativeLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnSelectAll;

  /**
   * Guideline is a view class, so it is found by ID and stored like every other child here.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ViewPager historyMainVp;

  /**
   * Two fields, layoutCancelFollow and notifyHistroy, share the RelativeLayout type. They are told
   * apart only by their IDs, layout_cancel_follow and notify_histroy.
   */
  @NonNull
  public final RelativeLayout layoutCancelFollow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout notifyHistroy;

  @NonNull
  public final AppCompatTextView tvSelectSum;

  private ActivityHistroyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnSelectAll, @NonNull Guideline guideline,
      @NonNull ViewPager historyMainVp, @NonNull RelativeLayout layoutCancelFollow,
      @NonNull LinearLayout llContent, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout notifyHistroy, @NonNull AppCompatTextView tvSelectSum) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.guideline = guideline;
    this.historyMainVp = historyMainVp;
    this.layoutCancelFollow = layoutCancelFollow;
    this.llContent = llContent;
    this.magicIndicator = magicIndicator;
    this.notifyHistroy = notifyHistroy;
    this.tvSelectSum = tvSelectSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent. The
    // following addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistroyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the ID of the first absent view out
    // of this block. For example, a missing ll_content leaves id as R.id.ll_content.
    missingId: {
      id = R.id.btn_select_all;
      AppCompatTextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.history_main_vp;
      ViewPager historyMainVp = ViewBindings.findChildViewById(rootView, id);
      if (historyMainVp == null) {
        break missingId;
      }

      id = R.id.layout_cancel_follow;
      RelativeLayout layoutCancelFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelFollow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.notify_histroy;
      RelativeLayout notifyHistroy = ViewBindings.findChildViewById(rootView, id);
      if (notifyHistroy == null) {
        break missingId;
      }

      id = R.id.tv_select_sum;
      AppCompatTextView tvSelectSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSum == null) {
        break missingId;
      }

      // Constructed only after all eight lookups returned non-null views.
      return new ActivityHistroyBinding((RelativeLayout) rootView, btnSelectAll, guideline,
          historyMainVp, layoutCancelFollow, llContent, magicIndicator, notifyHistroy, tvSelectSum);
    }
    // Converting the ID to its resource name makes the reported message name the layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
