/*
 * Binds item_welfare_tasks, a ConstraintLayout root with four TextViews, a SimpleDraweeView and an
 * ImageView, into final fields. bind runs six lookups in field order inside a labelled block. A
 * null result breaks out with id still set, so the failure message names the first missing view
 * and the rest are not searched. Both inflate overloads only inflate and delegate to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemWelfareTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id btn_status only within this binding's root, so a view with the same id in
   * another layout is never matched here.
   */
  @NonNull
  public final TextView btnStatus;

  @NonNull
  public final SimpleDraweeView ivTag;

  @NonNull
  public final ImageView recoIc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ItemWelfareTasksBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStatus,
      @NonNull SimpleDraweeView ivTag, @NonNull ImageView recoIc, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.ivTag = ivTag;
    this.recoIc = recoIc;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is deferred so inflate returns
    // the row, not the parent.
    View root = inflater.inflate(R.layout.item_welfare_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_status;
      TextView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      SimpleDraweeView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.reco_ic;
      ImageView recoIc = ViewBindings.findChildViewById(rootView, id);
      if (recoIc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // after all six lookups have succeeded.
      return new ItemWelfareTasksBinding((ConstraintLayout) rootView, btnStatus, ivTag, recoIc,
          tvContent, tvHint, tvTitle);
    }
    // For example, if tv_hint is absent, id equals R.id.tv_hint here, and getResourceName yields
    // its package:id/tv_hint name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
