/*
 * Binds the inflated hit_dynamic_condition_layout resource to typed fields: two image views, a
 * click target, an avatar RecyclerView, a background image and a name label. Both inflate
 * overloads lead into bind. bind looks up each child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The RelativeLayout root is stored twice: privately for getRoot
 * and publicly as rootView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class HitDynamicConditionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for this field and for the public rootView
   * field, so both refer to one instance.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppCompatImageView ivHitDynamicLeft;

  @NonNull
  public final AppCompatImageView ivHitDynamicRight;

  @NonNull
  public final View onclickView;

  @NonNull
  public final RecyclerView rcvAvatarList;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView sdvBg;

  @NonNull
  public final TextView tvHitDynamicName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private HitDynamicConditionLayoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppCompatImageView ivHitDynamicLeft, @NonNull AppCompatImageView ivHitDynamicRight,
      @NonNull View onclickView, @NonNull RecyclerView rcvAvatarList,
      @NonNull RelativeLayout rootView, @NonNull ImageView sdvBg,
      @NonNull TextView tvHitDynamicName) {
    this.rootView_ = rootView_;
    this.ivHitDynamicLeft = ivHitDynamicLeft;
    this.ivHitDynamicRight = ivHitDynamicRight;
    this.onclickView = onclickView;
    this.rcvAvatarList = rcvAvatarList;
    this.rootView = rootView;
    this.sdvBg = sdvBg;
    this.tvHitDynamicName = tvHitDynamicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HitDynamicConditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitDynamicConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater size the root from the
    // parent's layout params, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.hit_dynamic_condition_layout, parent, false);
    // A true flag needs a non-null parent. The one-argument overload passes null with false, so it
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitDynamicConditionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, which skips the constructor.
    missingId: {
      id = R.id.iv_hit_dynamic_left;
      AppCompatImageView ivHitDynamicLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHitDynamicLeft == null) {
        break missingId;
      }

      id = R.id.iv_hit_dynamic_right;
      AppCompatImageView ivHitDynamicRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHitDynamicRight == null) {
        break missingId;
      }

      id = R.id.onclick_view;
      View onclickView = ViewBindings.findChildViewById(rootView, id);
      if (onclickView == null) {
        break missingId;
      }

      id = R.id.rcv_avatar_list;
      RecyclerView rcvAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (rcvAvatarList == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root is cast
      // instead. This cast runs only after the first four lookups succeed, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.sdv_bg;
      ImageView sdvBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvBg == null) {
        break missingId;
      }

      id = R.id.tv_hit_dynamic_name;
      TextView tvHitDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvHitDynamicName == null) {
        break missingId;
      }

      return new HitDynamicConditionLayoutBinding(rootView_,
          ivHitDynamicLeft, ivHitDynamicRight, onclickView, rcvAvatarList,
          rootView_, sdvBg, tvHitDynamicName);
    }
    // Converts the failed id into its package:type/entry name. For example, a missing background
    // image yields a name ending in id/sdv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
