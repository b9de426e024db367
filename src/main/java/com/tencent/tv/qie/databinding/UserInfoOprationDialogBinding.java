/*
 * Binds the user_info_opration_dialog layout, which has a ConstraintLayout root. It exposes eleven
 * typed child references: a container, the avatar and image views, two LinearLayouts and five
 * TextViews. inflate builds the tree and bind then resolves every child by ID in a fixed order. A
 * binding is constructed only if none is absent. The first absent ID is turned into a readable
 * resource name and passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UserInfoOprationDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the outermost view of the inflated layout and differs from
   * clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by the cl_container ID, not the root itself. The layout therefore nests
   * one ConstraintLayout inside another.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView. Callers load the avatar through
   * Fresco's image pipeline via this view.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llUserNameLevel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOpenNoble;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShield;

  @NonNull
  public final TextView tvShutup;

  /**
   * The constructor is private. The only path to an instance is bind, which guarantees that every
   * argument is non-null.
   */
  private UserInfoOprationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivHeadBg, @NonNull ImageView ivLevel, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llUserNameLevel, @NonNull TextView tvNickName,
      @NonNull TextView tvOpenNoble, @NonNull TextView tvReport, @NonNull TextView tvShield,
      @NonNull TextView tvShutup) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivHeadBg = ivHeadBg;
    this.ivLevel = ivLevel;
    this.llBottomLayout = llBottomLayout;
    this.llUserNameLevel = llUserNameLevel;
    this.tvNickName = tvNickName;
    this.tvOpenNoble = tvOpenNoble;
    this.tvReport = tvReport;
    this.tvShield = tvShield;
    this.tvShutup = tvShutup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoOprationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the result must be added to a container, or set as
    // dialog content, by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoOprationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here, so a non-null parent contributes only layout params. A
    // true attachToParent requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.user_info_opration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoOprationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id pointing at the lookup that failed, which the code after the block
    // reports.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById is generic, so the cast happens at this assignment. A view of another
      // class under cl_container throws ClassCastException rather than being reported as missing.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_name_level;
      LinearLayout llUserNameLevel = ViewBindings.findChildViewById(rootView, id);
      if (llUserNameLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      TextView tvOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_shield;
      TextView tvShield = ViewBindings.findChildViewById(rootView, id);
      if (tvShield == null) {
        break missingId;
      }

      id = R.id.tv_shutup;
      TextView tvShutup = ViewBindings.findChildViewById(rootView, id);
      if (tvShutup == null) {
        break missingId;
      }

      // The root is cast without an ID check, so bind needs a ConstraintLayout root in addition to
      // all eleven children.
      return new UserInfoOprationDialogBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivHeadBg, ivLevel, llBottomLayout, llUserNameLevel, tvNickName, tvOpenNoble, tvReport,
          tvShield, tvShutup);
    }
    // getResourceName gives the full "package:type/entry" name, for example one ending in
    // id/tv_shutup when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in lookup order is reported, even if several are absent.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
