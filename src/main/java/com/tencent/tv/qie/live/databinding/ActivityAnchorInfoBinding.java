/*
 * Binds the activity_anchor_info layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up seventeen child views by id and passes them, with the RelativeLayout
 * root, to the private constructor. Every field is final and set once there, so a binding always
 * describes one inflated tree. Callers either inflate through this class or call bind on a tree
 * they inflated themselves, and both paths end in the same lookups and failure report.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityAnchorInfoBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPassv;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAnchorInfo;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRoomId;

  /**
   * Typed as a plain View, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View viewAnchorLevelDetail;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded; inflate
   * reaches it through bind as well.
   */
  private ActivityAnchorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnFollow, @NonNull ImageView ivAnchorLevel,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivPassv,
      @NonNull ImageView ivTemp, @NonNull LinearLayout llAnchor, @NonNull LinearLayout llFollow,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvAnchorInfo, @NonNull TextView tvFollowNum, @NonNull TextView tvManager,
      @NonNull TextView tvNickName, @NonNull TextView tvReport, @NonNull TextView tvRoomId,
      @NonNull View viewAnchorLevelDetail) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivPassv = ivPassv;
    this.ivTemp = ivTemp;
    this.llAnchor = llAnchor;
    this.llFollow = llFollow;
    this.rlAvatar = rlAvatar;
    this.rlContent = rlContent;
    this.tvAnchorInfo = tvAnchorInfo;
    this.tvFollowNum = tvFollowNum;
    this.tvManager = tvManager;
    this.tvNickName = tvNickName;
    this.tvReport = tvReport;
    this.tvRoomId = tvRoomId;
    this.viewAnchorLevelDetail = viewAnchorLevelDetail;
  }

  /**
   * Returns the same root object on every call, the top of the tree for a caller to attach or
   * display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to resolve
   * against; use the three-argument form when those params matter.
   */
  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. This makes
    // inflate return the layout root itself rather than the parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_anchor_info, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs its lookups on the inflated tree whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest in the list
      // is reported. For example, if both iv_avatar and tv_report are missing, id holds
      // R.id.iv_avatar when the block exits.
      id = R.id.btn_follow;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view carries the id.
      AppCompatImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_passv;
      ImageView ivPassv = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ll_anchor;
      LinearLayout llAnchor = ViewBindings.findChildViewById(rootView, id);
      if (llAnchor == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_anchor_info;
      TextView tvAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorInfo == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.view_anchor_level_detail;
      View viewAnchorLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorLevelDetail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAnchorInfoBinding((RelativeLayout) rootView, btnFollow, ivAnchorLevel,
          ivAvatar, ivClose, ivPassv, ivTemp, llAnchor, llFollow, rlAvatar, rlContent, tvAnchorInfo,
          tvFollowNum, tvManager, tvNickName, tvReport, tvRoomId, viewAnchorLevelDetail);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds a view id that was looked up and came back
    // null.
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
