/*
 * Wraps the inflated activity_recorder_reward layout, whose root must be a LinearLayout, and holds
 * references to its back ImageView, its PagerSlidingTabStrip and its ViewPager. Both inflate
 * overloads end in bind, and bind can also take a tree that is already inflated. bind finds each
 * child by id in a fixed order and builds the binding only when all three are found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import support.BindingErrors;

import tv.douyu.view.view.PagerSlidingTabStrip;

public final class ActivityRecorderRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagerSlidingTabStrip viTitle;

  @NonNull
  public final ViewPager vpReward;

  private ActivityRecorderRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PagerSlidingTabStrip viTitle, @NonNull ViewPager vpReward) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.viTitle = viTitle;
    this.vpReward = vpReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is always false in this call.
    // The view is attached by the addView below only when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recorder_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block, id still
    // holds the resource id of the missing view for the error message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vi_title;
      PagerSlidingTabStrip viTitle = ViewBindings.findChildViewById(rootView, id);
      if (viTitle == null) {
        break missingId;
      }

      id = R.id.vp_reward;
      ViewPager vpReward = ViewBindings.findChildViewById(rootView, id);
      if (vpReward == null) {
        break missingId;
      }

      return new ActivityRecorderRewardBinding((LinearLayout) rootView, ivBack, viTitle, vpReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
