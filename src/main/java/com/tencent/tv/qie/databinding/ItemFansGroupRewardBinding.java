/*
 * Gives typed access to the views of the item_fans_group_reward layout: a ConstraintLayout root
 * holding a FrameLayout, a WrapContentDraweeView and two TextViews. Both inflate overloads end in
 * bind, and bind can also be called on a view that is already inflated. bind looks up each child
 * by resource id in a fixed order and calls the private constructor only when all four are found,
 * so each public field is set once and never reassigned.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.WrapContentDraweeView;

public final class ItemFansGroupRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReward;

  @NonNull
  public final WrapContentDraweeView ivGift;

  @NonNull
  public final TextView ivGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private ItemFansGroupRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flReward, @NonNull WrapContentDraweeView ivGift,
      @NonNull TextView ivGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.flReward = flReward;
    this.ivGift = ivGift;
    this.ivGiftName = ivGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansGroupRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansGroupRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from parent
    // without adding it; the add happens just below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_fans_group_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansGroupRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fl_reward;
      FrameLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      WrapContentDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_name;
      TextView ivGiftName = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ItemFansGroupRewardBinding((ConstraintLayout) rootView, flReward, ivGift,
          ivGiftName, tvGiftNum);
    }
    // id still holds the last id tried, so if fl_reward is found but iv_gift is not, the message
    // names iv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns rather than throws, in which case the caller gets
    // null.
    return null;
  }
}
