/*
 * Wraps the view_room_info layout, whose root is a LinearLayout, and holds twenty-three of its
 * descendant views as public final fields so callers can reach them without their own lookups.
 * Both inflate overloads end in bind, and bind can also be called on a view inflated elsewhere.
 * bind looks up each id in a fixed order and stops at the first one that is absent, passing that
 * id's resource name to BindingErrors. The private constructor is called only from bind after
 * every lookup has succeeded, so every instance holds a full set of views that is assigned once
 * and never reassigned.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.room.normal.view.TintExpandTextView;

import util.BindingErrors;

public final class ViewRoomInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a layout whose root
   * element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view bind found under the matching R.id; none can hold null, because
   * bind leaves the labeled block before reaching the constructor whenever a lookup returns null.
   */
  @NonNull
  public final LinearLayout anchorRoomInfoNotice;

  @NonNull
  public final SimpleDraweeView avatarIv;

  @NonNull
  public final SimpleDraweeView avatarTop01;

  @NonNull
  public final SimpleDraweeView avatarTop02;

  @NonNull
  public final SimpleDraweeView avatarTop03;

  /**
   * The lookup is generic, so the type check happens when bind assigns the result; if the layout
   * declares some other class under detail_tv, bind throws ClassCastException rather than
   * reporting a missing view.
   */
  @NonNull
  public final TintExpandTextView detailTv;

  @NonNull
  public final TintTextView followCount;

  @NonNull
  public final SimpleDraweeView ivAnchorAvatarFrament;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final TintImageView ivArrow;

  @NonNull
  public final TintTextView ivFollow;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final SimpleDraweeView ivMonthRank;

  @NonNull
  public final AppCompatImageView ivPassv;

  @NonNull
  public final AppCompatImageView ivWeekRank;

  @NonNull
  public final TintTextView nicknameTxt;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlStarRank;

  @NonNull
  public final TintTextView tvAnchorNotice;

  @NonNull
  public final TintTextView tvMore;

  @NonNull
  public final TintTextView tvRankNum;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Typed as plain View, so any element class with this id is accepted, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View viewAnchorLevelDetail;

  /**
   * Stores its arguments without checking them and relies on bind having verified every one first.
   */
  private ViewRoomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anchorRoomInfoNotice, @NonNull SimpleDraweeView avatarIv,
      @NonNull SimpleDraweeView avatarTop01, @NonNull SimpleDraweeView avatarTop02,
      @NonNull SimpleDraweeView avatarTop03, @NonNull TintExpandTextView detailTv,
      @NonNull TintTextView followCount, @NonNull SimpleDraweeView ivAnchorAvatarFrament,
      @NonNull ImageView ivAnchorLevel, @NonNull TintImageView ivArrow,
      @NonNull TintTextView ivFollow, @NonNull ImageView ivGold,
      @NonNull SimpleDraweeView ivMonthRank, @NonNull AppCompatImageView ivPassv,
      @NonNull AppCompatImageView ivWeekRank, @NonNull TintTextView nicknameTxt,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlStarRank,
      @NonNull TintTextView tvAnchorNotice, @NonNull TintTextView tvMore,
      @NonNull TintTextView tvRankNum, @NonNull RelativeLayout userLayout,
      @NonNull View viewAnchorLevelDetail) {
    this.rootView = rootView;
    this.anchorRoomInfoNotice = anchorRoomInfoNotice;
    this.avatarIv = avatarIv;
    this.avatarTop01 = avatarTop01;
    this.avatarTop02 = avatarTop02;
    this.avatarTop03 = avatarTop03;
    this.detailTv = detailTv;
    this.followCount = followCount;
    this.ivAnchorAvatarFrament = ivAnchorAvatarFrament;
    this.ivAnchorLevel = ivAnchorLevel;
    this.ivArrow = ivArrow;
    this.ivFollow = ivFollow;
    this.ivGold = ivGold;
    this.ivMonthRank = ivMonthRank;
    this.ivPassv = ivPassv;
    this.ivWeekRank = ivWeekRank;
    this.nicknameTxt = nicknameTxt;
    this.rlAvatar = rlAvatar;
    this.rlStarRank = rlStarRank;
    this.tvAnchorNotice = tvAnchorNotice;
    this.tvMore = tvMore;
    this.tvRankNum = tvRankNum;
    this.userLayout = userLayout;
    this.viewAnchorLevelDetail = viewAnchorLevelDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call, namely the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the top element's layout_ attributes into
    // layout params, so they only take effect once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are applied, but attachToParent is false so the
    // inflater returns the layout's own root rather than the parent; the view is then added by
    // hand. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so on a break id still names the view that
    // failed. Example: if avatar_iv is absent, anchor_room_info_notice is found, id becomes
    // R.id.avatar_iv, the lookup returns null, and control jumps below the block; the remaining 21
    // lookups do not run.
    missingId: {
      id = R.id.anchor_room_info_notice;
      // findChildViewById looks only among rootView's children and their descendants, not at
      // rootView itself, and returns null when nothing carries the id.
      LinearLayout anchorRoomInfoNotice = ViewBindings.findChildViewById(rootView, id);
      if (anchorRoomInfoNotice == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      SimpleDraweeView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_top01;
      SimpleDraweeView avatarTop01 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop01 == null) {
        break missingId;
      }

      id = R.id.avatar_top02;
      SimpleDraweeView avatarTop02 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop02 == null) {
        break missingId;
      }

      id = R.id.avatar_top03;
      SimpleDraweeView avatarTop03 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop03 == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TintExpandTextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TintTextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.iv_anchor_avatar_frament;
      SimpleDraweeView ivAnchorAvatarFrament = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatarFrament == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      TintImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      TintTextView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_month_rank;
      SimpleDraweeView ivMonthRank = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthRank == null) {
        break missingId;
      }

      id = R.id.iv_passv;
      AppCompatImageView ivPassv = ViewBindings.findChildViewById(rootView, id);
      if (ivPassv == null) {
        break missingId;
      }

      id = R.id.iv_week_rank;
      AppCompatImageView ivWeekRank = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekRank == null) {
        break missingId;
      }

      id = R.id.nickname_txt;
      TintTextView nicknameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTxt == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_star_rank;
      RelativeLayout rlStarRank = ViewBindings.findChildViewById(rootView, id);
      if (rlStarRank == null) {
        break missingId;
      }

      id = R.id.tv_anchor_notice;
      TintTextView tvAnchorNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNotice == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TintTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TintTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.view_anchor_level_detail;
      View viewAnchorLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorLevelDetail == null) {
        break missingId;
      }

      return new ViewRoomInfoBinding((LinearLayout) rootView, anchorRoomInfoNotice, avatarIv,
          avatarTop01, avatarTop02, avatarTop03, detailTv, followCount, ivAnchorAvatarFrament,
          ivAnchorLevel, ivArrow, ivFollow, ivGold, ivMonthRank, ivPassv, ivWeekRank, nicknameTxt,
          rlAvatar, rlStarRank, tvAnchorNotice, tvMore, tvRankNum, userLayout,
          viewAnchorLevelDetail);
    }
    // getResourceName turns the int id into its readable package:type/entry form, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if throwMissingView returns normally instead of throwing.
    return null;
  }
}
