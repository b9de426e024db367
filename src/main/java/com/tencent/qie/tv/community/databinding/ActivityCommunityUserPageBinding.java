/*
 * Gives typed access to nineteen required child views of the activity_community_user_page layout,
 * whose root is a CoordinatorLayout. Either inflate overload builds the tree and hands its root to
 * bind. bind looks the children up one by one in alphabetical id order and stops at the first
 * missing one, passing that id's resource name to BindingErrors.fail. Only when every lookup
 * succeeds is the private constructor called, so each reference held by a created binding is
 * non-null.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout;
import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ActivityCommunityUserPageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. None of the public fields points at the root,
   * because bind resolves each of them as a descendant of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundKornerFrameLayout flContainer;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * further cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final AppCompatTextView tvFollowNum;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvZan;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so bind is the only way in. Its arguments arrive in the same order as bind's lookups,
   * and each has already been checked for null.
   */
  private ActivityCommunityUserPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clInfo,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RoundKornerFrameLayout flContainer, @NonNull RoundedImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llTop, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView topBg, @NonNull AppCompatTextView tvFans, @NonNull TextView tvFollow,
      @NonNull AppCompatTextView tvFollowNum, @NonNull AppCompatTextView tvNickname,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvZan, @NonNull View viewStatus,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clInfo = clInfo;
    this.collapsingToolbar = collapsingToolbar;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.llTop = llTop;
    this.magicIndicator = magicIndicator;
    this.topBg = topBg;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
    this.viewStatus = viewStatus;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching by hand keeps root pointing at the
    // CoordinatorLayout rather than at the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_community_user_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityUserPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block gives every failed lookup one shared exit, with id holding the last id
    // tried. For example, if tv_fans and vp_container are both missing, the walk stops at tv_fans
    // and reports it, and the lookups after it never run.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns its result as the declared type, so the cast happens on
      // assignment. A view with the right id but the wrong class throws ClassCastException instead
      // of being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      RoundKornerFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No type narrowing here, so any view class carrying this id passes the check.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      AppCompatTextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      AppCompatTextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout that has both a wrong root type
      // and a missing child is therefore reported as missing, not as a ClassCastException.
      return new ActivityCommunityUserPageBinding((CoordinatorLayout) rootView, appBar, clInfo,
          collapsingToolbar, flContainer, ivAvatar, ivBack, line1, line2, llTop, magicIndicator,
          topBg, tvFans, tvFollow, tvFollowNum, tvNickname, tvTitle, tvZan, viewStatus,
          vpContainer);
    }
    // The numeric id becomes its package-qualified resource name for the message. The null return
    // is reached only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
