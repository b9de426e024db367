/*
 * Binds the activity_open_portrait_recorder layout to typed fields. Each inflate method builds the
 * view tree and passes it to bind. bind looks up eleven child views by id, casts the root to
 * RelativeLayout, and passes the root with the twelve public view fields to the private
 * constructor. The root is stored twice, as rootView and as mainLayout. Two TextView classes are
 * in use: openRecorder uses the imported widget-library class, while the other text fields name
 * android.widget.TextView in full.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.TextView;

public final class ActivityOpenPortraitRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Typed as the imported library TextView, unlike the four text fields below. Because bind casts
   * to this type, the view with this id in the layout must be that class or a subclass, or the
   * cast throws ClassCastException.
   */
  @NonNull
  public final TextView openRecorder;

  @NonNull
  public final ImageView rlCamera;

  /**
   * Written fully qualified because in this file the simple name TextView refers to the imported
   * library class.
   */
  @NonNull
  public final android.widget.TextView tvCoverRule;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTip;

  private ActivityOpenPortraitRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull FrameLayout flCover, @NonNull FrameLayout flUpload,
      @NonNull ImageView ivCover, @NonNull ImageView ivLoading, @NonNull RelativeLayout mainLayout,
      @NonNull TextView openRecorder, @NonNull ImageView rlCamera,
      @NonNull android.widget.TextView tvCoverRule, @NonNull android.widget.TextView tvProgress,
      @NonNull android.widget.TextView tvStatus, @NonNull android.widget.TextView tvTip) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.flCover = flCover;
    this.flUpload = flUpload;
    this.ivCover = ivCover;
    this.ivLoading = ivLoading;
    this.mainLayout = mainLayout;
    this.openRecorder = openRecorder;
    this.rlCamera = rlCamera;
    this.tvCoverRule = tvCoverRule;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPortraitRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPortraitRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_portrait_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPortraitRecorderBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that each failed check can break out with the missing
    // id still set for the report below.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_upload;
      FrameLayout flUpload = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root needs no id lookup because mainLayout is the root itself. The cast runs only
      // after the first five lookups succeed, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.open_recorder;
      TextView openRecorder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openRecorder == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      ImageView rlCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.tv_cover_rule;
      android.widget.TextView tvCoverRule = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoverRule == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      android.widget.TextView tvProgress = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      android.widget.TextView tvStatus = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      android.widget.TextView tvTip = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // mainLayout is passed twice: once as the private root returned by getRoot and once as the
      // public mainLayout field.
      return new ActivityOpenPortraitRecorderBinding(mainLayout, backIv, flCover,
          flUpload, ivCover, ivLoading, mainLayout, openRecorder, rlCamera, tvCoverRule, tvProgress,
          tvStatus, tvTip);
    }
    // Only reached through a break. For example, if fl_upload is absent, id still holds
    // R.id.fl_upload, so that name is reported, and the root cast and the eight later lookups
    // never run. bind then returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
