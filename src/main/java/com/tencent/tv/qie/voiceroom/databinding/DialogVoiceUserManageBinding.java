/*
 * Binds the dialog_voice_user_manage layout, rooted in a ConstraintLayout, to sixteen typed
 * fields. These are image views, text views, a LinearLayout, plain View instances, and the
 * ConstraintLayout helpers Guideline and Group. inflate builds the view tree and hands it to bind.
 * bind resolves each field by ID in a fixed order inside a labeled block. It constructs the
 * binding only when every lookup succeeds; on the first failure it reports that ID's resource name
 * through BindingErrors. The private constructor stores each view once, so the fields stay tied to
 * the tree bind received.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;


import util.BindingErrors;

public final class DialogVoiceUserManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is a layout-only helper view; it is bound like any other child
   * and must exist for bind to succeed.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * btnDivider, viewBg and viewDivider are typed as plain View, so only base View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing it affects those views together.
   */
  @NonNull
  public final Group rightGroup;

  @NonNull
  public final TextView tvOpenNoble;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userIconBorder;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final ImageView userLevelIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  private DialogVoiceUserManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull View btnDivider, @NonNull TextView btnManage,
      @NonNull ImageView headerBg, @NonNull LinearLayout layoutUserName,
      @NonNull TextView leftBtn, @NonNull TextView rightBtn, @NonNull Group rightGroup,
      @NonNull TextView tvOpenNoble, @NonNull ImageView userIcon,
      @NonNull ImageView userIconBorder, @NonNull ImageView userLevel,
      @NonNull ImageView userLevelIcon, @NonNull TextView userName, @NonNull View viewBg,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnDivider = btnDivider;
    this.btnManage = btnManage;
    this.headerBg = headerBg;
    this.layoutUserName = layoutUserName;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.rightGroup = rightGroup;
    this.tvOpenNoble = tvOpenNoble;
    this.userIcon = userIcon;
    this.userIconBorder = userIconBorder;
    this.userLevel = userLevel;
    this.userLevelIcon = userLevelIcon;
    this.userName = userName;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when not null, is used only for layout params here; attachment happens just below
    // and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceUserManageBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out leaves id on the first view not found.
    // Views checked after it are skipped, so only one missing view is reported per call.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.btn_manage;
      TextView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.header_bg;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // rightGroup must be typed as a ConstraintLayout Group in the layout; a different view type
      // under this ID would fail at the assignment, not as a missing view.
      id = R.id.right_group;
      Group rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      TextView tvOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_border;
      ImageView userIconBorder = ViewBindings.findChildViewById(rootView, id);
      if (userIconBorder == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_level_icon;
      ImageView userLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLevelIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned views. The root must be a ConstraintLayout
      // for the cast to succeed, and arguments follow the constructor's parameter order.
      return new DialogVoiceUserManageBinding((ConstraintLayout) rootView, bottomGuideline,
          btnDivider, btnManage, headerBg, layoutUserName, leftBtn, rightBtn, rightGroup,
          tvOpenNoble, userIcon, userIconBorder, userLevel, userLevelIcon, userName, viewBg,
          viewDivider);
    }
    // Converts the failed ID into a readable name; a missing user_level, for example, gives
    // package:id/user_level in the message sent to BindingErrors.missingView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
