/*
 * Binds the activity_community_classify layout into a holder that exposes fifteen child views
 * beside its CoordinatorLayout root. inflate only builds the tree and hands the root to bind. bind
 * resolves every child by id in a fixed order and builds the holder only if all are found, so each
 * public field is set once and never changes afterwards. The layout's ids and view types must stay
 * in step with this class, because a changed type shows up as a ClassCastException during lookup
 * rather than as a missing-id failure.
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

public final class ActivityCommunityClassifyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundKornerFrameLayout flContainer;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final AppCompatTextView tvClassifyIntro;

  @NonNull
  public final AppCompatTextView tvClassifyName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments must
   * follow the field order, since several share a type (two AppCompatTextViews, two TextViews, two
   * ImageViews) and a swap would still compile.
   */
  private ActivityCommunityClassifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RoundKornerFrameLayout flContainer, @NonNull RoundedImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivPublish,
      @NonNull LinearLayout llTop, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView topBg, @NonNull AppCompatTextView tvClassifyIntro,
      @NonNull AppCompatTextView tvClassifyName, @NonNull TextView tvFollow,
      @NonNull TextView tvTitle, @NonNull View viewStatus, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPublish = ivPublish;
    this.llTop = llTop;
    this.magicIndicator = magicIndicator;
    this.topBg = topBg;
    this.tvClassifyIntro = tvClassifyIntro;
    this.tvClassifyName = tvClassifyName;
    this.tvFollow = tvFollow;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_classify, parent, false);
    // Attaching here rather than in the inflater means bind always receives the inflated root
    // itself. With attachToParent true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityClassifyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view found missing in the
    // order below. For example, if both iv_back and tv_title are absent, only iv_back is reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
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

      id = R.id.tv_classify_intro;
      AppCompatTextView tvClassifyIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyIntro == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      AppCompatTextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Declared as plain View, so any view type carrying the view_status id is accepted.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CoordinatorLayout; anything else
      // throws ClassCastException here, after all children were found.
      return new ActivityCommunityClassifyBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, flContainer, ivAvatar, ivBack, ivPublish, llTop, magicIndicator,
          topBg, tvClassifyIntro, tvClassifyName, tvFollow, tvTitle, viewStatus, vpContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message passed to BindingErrors.fail, and bind returns null
    // if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
