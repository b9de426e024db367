/*
 * Binds the views of the fragment_live_tab layout, whose root is a CoordinatorLayout, to typed
 * final fields. The inflate methods inflate that layout and pass the result to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.view.HitDynamicConditionView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

/**
 * Holds references to the root and to the six required child views, all fixed at construction.
 */
public final class FragmentLiveTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final HitDynamicConditionView mHitDynamicview;

  @NonNull
  public final SimpleDraweeView mIvBanner;

  @NonNull
  public final MagicIndicator mLiveIndicator;

  @NonNull
  public final NoScrollViewPager mLivePager;

  @NonNull
  public final LinearLayout mTopLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLiveTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull HitDynamicConditionView mHitDynamicview,
      @NonNull SimpleDraweeView mIvBanner, @NonNull MagicIndicator mLiveIndicator,
      @NonNull NoScrollViewPager mLivePager, @NonNull LinearLayout mTopLayout) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mHitDynamicview = mHitDynamicview;
    this.mIvBanner = mIvBanner;
    this.mLiveIndicator = mLiveIndicator;
    this.mLivePager = mLivePager;
    this.mTopLayout = mTopLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters from the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent is passed only to produce layout
    // parameters, and the view is added by hand below. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return. id still holds the id that
    // failed, and the throw below uses it.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = rootView.findViewById(id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mHitDynamicview;
      HitDynamicConditionView mHitDynamicview = rootView.findViewById(id);
      if (mHitDynamicview == null) {
        break missingId;
      }

      id = R.id.mIvBanner;
      SimpleDraweeView mIvBanner = rootView.findViewById(id);
      if (mIvBanner == null) {
        break missingId;
      }

      id = R.id.mLiveIndicator;
      MagicIndicator mLiveIndicator = rootView.findViewById(id);
      if (mLiveIndicator == null) {
        break missingId;
      }

      id = R.id.mLivePager;
      NoScrollViewPager mLivePager = rootView.findViewById(id);
      if (mLivePager == null) {
        break missingId;
      }

      id = R.id.mTopLayout;
      LinearLayout mTopLayout = rootView.findViewById(id);
      if (mTopLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new FragmentLiveTabBinding((CoordinatorLayout) rootView, mAppBar, mHitDynamicview,
          mIvBanner, mLiveIndicator, mLivePager, mTopLayout);
    }
    // Turns the numeric id into its resource name, for example a missing pager is reported by its
    // full name ending in id/mLivePager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
