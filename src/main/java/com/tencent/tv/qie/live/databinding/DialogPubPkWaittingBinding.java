/*
 * Gives typed access to the dialog_pub_pk_waitting layout: a RelativeLayout root with left and
 * right frames, a Guideline, two avatars, and two text views for the time and the waiting text.
 * Callers reach bind either through inflate or directly with an inflated root. bind looks up all
 * seven children by id and calls the private constructor only when none is missing.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogPubPkWaittingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts its argument to that type, so the layout's
   * top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SimpleDraweeView ivLeftAvatar;

  @NonNull
  public final SimpleDraweeView ivRightAvatar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWait;

  private DialogPubPkWaittingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight, @NonNull Guideline guideline,
      @NonNull SimpleDraweeView ivLeftAvatar, @NonNull SimpleDraweeView ivRightAvatar,
      @NonNull TextView tvTime, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.guideline = guideline;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvTime = tvTime;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPubPkWaittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPubPkWaittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot is false so the inflater returns
    // this layout's root, and attachment is a separate addView step that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_pub_pk_waitting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPubPkWaittingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fl_left, fl_right, guideline, iv_left_avatar, iv_right_avatar,
    // tv_time, tv_wait. id is assigned before each search, so a break leaves it on the first one
    // that came back null.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is required like the other children, so a layout without an element carrying
      // this id fails the bind.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      SimpleDraweeView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      SimpleDraweeView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new DialogPubPkWaittingBinding((RelativeLayout) rootView, flLeft, flRight, guideline,
          ivLeftAvatar, ivRightAvatar, tvTime, tvWait);
    }
    // The failed id becomes its resource name, such as one ending in id/tv_time, which is appended
    // to the fixed message for reportMissingView. Null is returned if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
