/*
 * Binds the activity_medal layout, rooted at a LinearLayout, to seventeen typed child views. Among
 * them are an AppBarLayout with a CollapsingToolbarLayout, a SimpleDraweeView, a LoadingLayout, a
 * ViewPager, a MagicIndicator and several TextViews. inflate builds the tree and hands the root to
 * bind. bind resolves every child by id in a fixed order and constructs the binding only when all
 * are present; otherwise it reports the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;

public final class ActivityMedalBinding implements ViewBinding {
  /**
   * This is the root LinearLayout returned by getRoot(). It is private because it is exposed only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ViewPager mContainer;

  @NonNull
  public final TextView mHint;

  @NonNull
  public final RelativeLayout mImageContent;

  @NonNull
  public final MagicIndicator mIndicator;

  @NonNull
  public final RelativeLayout mRealContent;

  @NonNull
  public final TextView mRule;

  @NonNull
  public final FrameLayout mShareParent;

  @NonNull
  public final TextView mShareText;

  @NonNull
  public final RelativeLayout mTop;

  @NonNull
  public final View statusView;

  @NonNull
  public final Toolbar toolBar;

  private ActivityMedalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull SimpleDraweeView ivAvatar,
      @NonNull LoadingLayout loadingLayout, @NonNull ViewPager mContainer, @NonNull TextView mHint,
      @NonNull RelativeLayout mImageContent, @NonNull MagicIndicator mIndicator,
      @NonNull RelativeLayout mRealContent, @NonNull TextView mRule,
      @NonNull FrameLayout mShareParent, @NonNull TextView mShareText,
      @NonNull RelativeLayout mTop, @NonNull View statusView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAvatar = ivAvatar;
    this.loadingLayout = loadingLayout;
    this.mContainer = mContainer;
    this.mHint = mHint;
    this.mImageContent = mImageContent;
    this.mIndicator = mIndicator;
    this.mRealContent = mRealContent;
    this.mRule = mRule;
    this.mShareParent = mShareParent;
    this.mShareText = mShareText;
    this.mTop = mTop;
    this.statusView = statusView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but the view is not attached during inflation, so the
    // value handed to bind is the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path can name it.
    int id;
    // Seventeen lookups run in field order, and the first null breaks out of the block. A layout
    // missing both mHint and tool_bar reports mHint, since it is searched earlier.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Views nested deep inside other containers are still found, because each child's
      // findViewById descends through its whole subtree.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // SimpleDraweeView is Fresco's image view, so a plain ImageView under iv_avatar would fail
      // this cast.
      SimpleDraweeView ivAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The view under loading_layout must be this LoadingLayout class or a subclass, or the cast
      // throws.
      LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mContainer;
      // mContainer and mIndicator are separate lookups; the binding does not connect the pager to
      // the indicator, and that is left to the caller.
      ViewPager mContainer = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mHint;
      TextView mHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mHint == null) {
        break missingId;
      }

      id = R.id.mImageContent;
      RelativeLayout mImageContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mImageContent == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      MagicIndicator mIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.mRealContent;
      RelativeLayout mRealContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRealContent == null) {
        break missingId;
      }

      id = R.id.mRule;
      TextView mRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mRule == null) {
        break missingId;
      }

      id = R.id.mShareParent;
      FrameLayout mShareParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mShareParent == null) {
        break missingId;
      }

      id = R.id.mShareText;
      TextView mShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mShareText == null) {
        break missingId;
      }

      id = R.id.mTop;
      RelativeLayout mTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTop == null) {
        break missingId;
      }

      id = R.id.status_view;
      // statusView is kept as a plain View, so any view class under this id is accepted.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // This is the androidx appcompat Toolbar, so a framework android.widget.Toolbar under
      // tool_bar would fail this cast.
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All seventeen children are non-null here. The root is cast to LinearLayout, so the layout
      // root must be one.
      return new ActivityMedalBinding((LinearLayout) rootView, actionLayout, appBar, btnBack,
          collapsingToolbar, ivAvatar, loadingLayout, mContainer, mHint, mImageContent, mIndicator,
          mRealContent, mRule, mShareParent, mShareText, mTop, statusView, toolBar);
    }
    // getResourceName gives the package-qualified name, which reads better in the message than the
    // raw integer. After fail, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
