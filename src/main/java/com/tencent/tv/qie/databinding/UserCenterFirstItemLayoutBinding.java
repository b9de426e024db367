/*
 * Wraps user_center_first_item_layout, a LinearLayout root with seven required children: an image
 * view, three LinearLayouts, a RelativeLayout, a TextView and a VectorCompatTextView. inflate
 * creates the tree, and bind collects the children by id in declaration order, building the
 * binding only when every one is found. A tree passed to bind from elsewhere must therefore
 * contain all seven ids.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.VectorCompatTextView;

public final class UserCenterFirstItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessagePoint;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final TextView tvContribute;

  @NonNull
  public final VectorCompatTextView tvMessage;

  private UserCenterFirstItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessagePoint, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llUpload,
      @NonNull RelativeLayout rlNotify, @NonNull TextView tvContribute,
      @NonNull VectorCompatTextView tvMessage) {
    this.rootView = rootView;
    this.ivMessagePoint = ivMessagePoint;
    this.llFollow = llFollow;
    this.llRecharge = llRecharge;
    this.llUpload = llUpload;
    this.rlNotify = rlNotify;
    this.tvContribute = tvContribute;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterFirstItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterFirstItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and a non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_center_first_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterFirstItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the failure message names the first absent view. For
    // example, if ll_follow and ll_recharge exist but ll_upload does not, the checks stop there,
    // and later ids such as rl_notify are never searched.
    missingId: {
      id = R.id.iv_message_point;
      AppCompatImageView ivMessagePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePoint == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.tv_contribute;
      TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvContribute == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The generic lookup casts to VectorCompatTextView on assignment, so a plain TextView under
      // tv_message would throw ClassCastException rather than be reported as a missing id.
      VectorCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast happens last, after all seven lookups succeed, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new UserCenterFirstItemLayoutBinding((LinearLayout) rootView, ivMessagePoint, llFollow,
          llRecharge, llUpload, rlNotify, tvContribute, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns.
    return null;
  }
}
