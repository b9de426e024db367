/*
 * Holds typed references to the views of the activity_user_info layout, so callers can reach each
 * row, label and image without repeated id lookups. Either inflate overload builds the layout from
 * the resource and hands its root to bind. bind resolves each required id under that root in a
 * fixed order and constructs the immutable holder only when all of them are found. The root view,
 * typed as RelativeLayout, doubles as mainLayout. A missing id stops the lookups at that point and
 * is reported through BindingErrors by its resource name.
 */
package com.tencent.tv.qie.databinding;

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
import com.tencent.tv.qie.R;

import util.BindingErrors;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the view getRoot returns; it is the same object stored in
   * mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatarHint;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView bindMobileBtn;

  @NonNull
  public final ImageView icPhoto;

  @NonNull
  public final AppCompatImageView ivUserBack;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final TextView mobileTxt;

  @NonNull
  public final RelativeLayout rlBindThird;

  @NonNull
  public final RelativeLayout rlDeleteUser;

  @NonNull
  public final RelativeLayout rlGotoAuth;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlProvince;

  @NonNull
  public final RelativeLayout rlReceiveAddress;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlUserSign;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvIdCardNum;

  @NonNull
  public final TextView tvNoAuth;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userTxt;

  /**
   * Only stores the references; it does no null or type checks and relies on bind to have resolved
   * every view first.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView avatarHint,
      @NonNull SimpleDraweeView avatarImage, @NonNull TextView bindMobileBtn,
      @NonNull ImageView icPhoto, @NonNull AppCompatImageView ivUserBack,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout middleLayout, @NonNull TextView mobileTxt,
      @NonNull RelativeLayout rlBindThird, @NonNull RelativeLayout rlDeleteUser,
      @NonNull RelativeLayout rlGotoAuth, @NonNull RelativeLayout rlLevel,
      @NonNull RelativeLayout rlProvince, @NonNull RelativeLayout rlReceiveAddress,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlUserSign,
      @NonNull LinearLayout topLayout, @NonNull View topView, @NonNull TextView tvActivityName,
      @NonNull TextView tvArea, @NonNull TextView tvIdCardNum, @NonNull TextView tvNoAuth,
      @NonNull TextView tvSex, @NonNull TextView tvSignature, @NonNull TextView tvUid,
      @NonNull TextView userLevel, @NonNull TextView userTxt) {
    this.rootView = rootView;
    this.avatarHint = avatarHint;
    this.avatarImage = avatarImage;
    this.bindMobileBtn = bindMobileBtn;
    this.icPhoto = icPhoto;
    this.ivUserBack = ivUserBack;
    this.llTitle = llTitle;
    this.mainLayout = mainLayout;
    this.middleLayout = middleLayout;
    this.mobileTxt = mobileTxt;
    this.rlBindThird = rlBindThird;
    this.rlDeleteUser = rlDeleteUser;
    this.rlGotoAuth = rlGotoAuth;
    this.rlLevel = rlLevel;
    this.rlProvince = rlProvince;
    this.rlReceiveAddress = rlReceiveAddress;
    this.rlSex = rlSex;
    this.rlUserSign = rlUserSign;
    this.topLayout = topLayout;
    this.topView = topView;
    this.tvActivityName = tvActivityName;
    this.tvArea = tvArea;
    this.tvIdCardNum = tvIdCardNum;
    this.tvNoAuth = tvNoAuth;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
    this.tvUid = tvUid;
    this.userLevel = userLevel;
    this.userTxt = userTxt;
  }

  /**
   * Returns the layout root narrowed to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the root
    // while the returned view stays the layout root itself; with true, inflate would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, after inflation; parent must be non-null whenever
      // attachToParent is true, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attachment, so the holder wraps the view that is now inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent id is reported even when several
      // are missing; for example, if avatar_hint is found but avatar_image is not, id still holds
      // R.id.avatar_image when the block exits.
      id = R.id.avatar_hint;
      // findChildViewById searches under the root's children rather than the root itself, and the
      // target type comes from the variable; a view with this id but another class fails with a
      // ClassCastException rather than a break.
      TextView avatarHint = ViewBindings.findChildViewById(rootView, id);
      if (avatarHint == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bind_mobile_btn;
      TextView bindMobileBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileBtn == null) {
        break missingId;
      }

      id = R.id.ic_photo;
      ImageView icPhoto = ViewBindings.findChildViewById(rootView, id);
      if (icPhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_back;
      AppCompatImageView ivUserBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // main_layout names the root itself, so it is cast rather than searched for; a root that is
      // not a RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.mobile_txt;
      TextView mobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxt == null) {
        break missingId;
      }

      id = R.id.rl_bind_third;
      RelativeLayout rlBindThird = ViewBindings.findChildViewById(rootView, id);
      if (rlBindThird == null) {
        break missingId;
      }

      id = R.id.rl_delete_user;
      RelativeLayout rlDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteUser == null) {
        break missingId;
      }

      id = R.id.rl_goto_auth;
      RelativeLayout rlGotoAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoAuth == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_province;
      RelativeLayout rlProvince = ViewBindings.findChildViewById(rootView, id);
      if (rlProvince == null) {
        break missingId;
      }

      id = R.id.rl_receive_address;
      RelativeLayout rlReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveAddress == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_user_sign;
      RelativeLayout rlUserSign = ViewBindings.findChildViewById(rootView, id);
      if (rlUserSign == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Declared as plain View, so any view class with the top_view id passes.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_id_card_num;
      TextView tvIdCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNum == null) {
        break missingId;
      }

      id = R.id.tv_no_auth;
      TextView tvNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAuth == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_txt;
      TextView userTxt = ViewBindings.findChildViewById(rootView, id);
      if (userTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, the same object as mainLayout.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, avatarHint, avatarImage,
          bindMobileBtn, icPhoto, ivUserBack, llTitle, mainLayout, middleLayout, mobileTxt,
          rlBindThird, rlDeleteUser, rlGotoAuth, rlLevel, rlProvince, rlReceiveAddress, rlSex,
          rlUserSign, topLayout, topView, tvActivityName, tvArea, tvIdCardNum, tvNoAuth, tvSex,
          tvSignature, tvUid, userLevel, userTxt);
    }
    // getResourceName gives the full package:type/entry name of the missing id, ending in
    // id/avatar_image for example, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // What follows the report depends on BindingErrors; construction is skipped either way.
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
