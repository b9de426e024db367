/*
 * Wraps the follow_float layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only when
 * every one is found. The root RelativeLayout is returned by getRoot and also stored as rlFollow,
 * so both refer to the same object. If any child is absent, bind stops at the first gap and
 * reports that id's resource name through BindingErrors instead of building an instance.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class FollowFloatBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatarIdView;

  @NonNull
  public final TintLinearLayout followLl;

  @NonNull
  public final TintTextView followNumTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final SimpleDraweeView ivAnchorFrame;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final SimpleDraweeView ivAnchorPic;

  @NonNull
  public final ImageView ivPassv;

  @NonNull
  public final TintLinearLayout llAnchorName;

  /**
   * rlAvatar is a child found by id, unlike rlFollow, which is the root itself.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final TintTextView tvAnchorName;

  @NonNull
  public final View viewAnchorLevelDetail;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a view
   * that was found.
   */
  private FollowFloatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatarIdView,
      @NonNull TintLinearLayout followLl, @NonNull TintTextView followNumTv,
      @NonNull TextView followTv, @NonNull SimpleDraweeView ivAnchorFrame,
      @NonNull ImageView ivAnchorLevel, @NonNull SimpleDraweeView ivAnchorPic,
      @NonNull ImageView ivPassv, @NonNull TintLinearLayout llAnchorName,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlFollow,
      @NonNull TintTextView tvAnchorName, @NonNull View viewAnchorLevelDetail) {
    this.rootView = rootView;
    this.flAvatarIdView = flAvatarIdView;
    this.followLl = followLl;
    this.followNumTv = followNumTv;
    this.followTv = followTv;
    this.ivAnchorFrame = ivAnchorFrame;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivAnchorPic = ivAnchorPic;
    this.ivPassv = ivPassv;
    this.llAnchorName = llAnchorName;
    this.rlAvatar = rlAvatar;
    this.rlFollow = rlFollow;
    this.tvAnchorName = tvAnchorName;
    this.viewAnchorLevelDetail = viewAnchorLevelDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which is
    // what bind needs. parent still supplies the root's layout params, and attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.follow_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowFloatBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The first missing view in this order decides which id is reported. For example, if follow_ll
    // and iv_passv are both absent, the error names follow_ll.
    missingId: {
      id = R.id.fl_avatar_id_view;
      FrameLayout flAvatarIdView = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarIdView == null) {
        break missingId;
      }

      id = R.id.follow_ll;
      TintLinearLayout followLl = ViewBindings.findChildViewById(rootView, id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.follow_num_tv;
      TintTextView followNumTv = ViewBindings.findChildViewById(rootView, id);
      if (followNumTv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.iv_anchor_frame;
      SimpleDraweeView ivAnchorFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorFrame == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.iv_anchor_pic;
      SimpleDraweeView ivAnchorPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorPic == null) {
        break missingId;
      }

      id = R.id.iv_passv;
      ImageView ivPassv = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv == null) {
        break missingId;
      }

      id = R.id.ll_anchor_name;
      TintLinearLayout llAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorName == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      // There is no lookup here. A root that is not a RelativeLayout throws ClassCastException
      // rather than reaching the error path.
      RelativeLayout rlFollow = (RelativeLayout) rootView;

      id = R.id.tv_anchor_name;
      TintTextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.view_anchor_level_detail;
      View viewAnchorLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorLevelDetail == null) {
        break missingId;
      }

      return new FollowFloatBinding((RelativeLayout) rootView, flAvatarIdView, followLl,
          followNumTv, followTv, ivAnchorFrame, ivAnchorLevel, ivAnchorPic, ivPassv, llAnchorName,
          rlAvatar, rlFollow, tvAnchorName, viewAnchorLevelDetail);
    }
    // id still holds the lookup that left the block, and getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns, in which case the caller receives null.
    return null;
  }
}
