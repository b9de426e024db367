/*
 * Binds the views of the dialog_act_tasks_hot layout, whose root is a LinearLayout: a WebView, two
 * ImageViews, a RelativeLayout, a TextView and a nested action bar. inflate builds the layout
 * detached, optionally adds it to a parent and calls bind. bind checks each descendant in a fixed
 * order, reuses the root as llActTaskHotDialogBg, and builds a ViewActionBarBinding from the
 * view_action_bar view before creating this binding. The first missing id is reported through
 * BindingErrors.missingView.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import n4.BindingErrors;

import tv.douyu.base.databinding.ViewActionBarBinding;

/**
 * Generated from dialog_act_tasks_hot.xml
 */
public final class DialogActTasksHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView adWeb;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llActTaskHotDialogBg;

  @NonNull
  public final RelativeLayout rlDesHead;

  @NonNull
  public final TextView tvDesHeadIcon;

  @NonNull
  public final ViewActionBarBinding viewActionBar;

  private DialogActTasksHotBinding(@NonNull LinearLayout rootView, @NonNull WebView adWeb,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose,
      @NonNull LinearLayout llActTaskHotDialogBg, @NonNull RelativeLayout rlDesHead,
      @NonNull TextView tvDesHeadIcon, @NonNull ViewActionBarBinding viewActionBar) {
    this.rootView = rootView;
    this.adWeb = adWeb;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.llActTaskHotDialogBg = llActTaskHotDialogBg;
    this.rlDesHead = rlDesHead;
    this.tvDesHeadIcon = tvDesHeadIcon;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActTasksHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActTasksHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the detached root, not the parent, is what lets bind cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_act_tasks_hot, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActTasksHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_web;
      // findChildViewById skips rootView itself and returns null if no descendant has the id.
      WebView adWeb = ViewBindings.findChildViewById(rootView, id);
      if (adWeb == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root view doubles as this field, so no lookup or null check applies.
      LinearLayout llActTaskHotDialogBg = (LinearLayout) rootView;

      id = R.id.rl_des_head;
      RelativeLayout rlDesHead = ViewBindings.findChildViewById(rootView, id);
      if (rlDesHead == null) {
        break missingId;
      }

      id = R.id.tv_des_head_icon;
      TextView tvDesHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDesHeadIcon == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      // Taken as a plain View because it is handed to ViewActionBarBinding.bind next rather than
      // kept directly.
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }
      // Any failure inside this nested bind surfaces there, not through this method's missingId
      // path.
      ViewActionBarBinding binding_viewActionBar = ViewActionBarBinding.bind(viewActionBar);

      return new DialogActTasksHotBinding((LinearLayout) rootView, adWeb, btnBack, btnClose,
          llActTaskHotDialogBg, rlDesHead, tvDesHeadIcon, binding_viewActionBar);
    }
    // If rl_des_head is absent, id is R.id.rl_des_head when the block is left, so that name is
    // reported and tv_des_head_icon and view_action_bar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
