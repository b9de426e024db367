/*
 * Gives typed access to the activity_live_classify layout: a RelativeLayout root holding a
 * LinearLayout with two image icons, a MagicIndicator, a plain status View and a ViewPager.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id and builds
 * the binding only once all six are found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLiveClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final AppCompatImageView mIvSearch;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final View mStatusView;

  @NonNull
  public final ViewPager mVpContainer;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private ActivityLiveClassifyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llNav,
      @NonNull AppCompatImageView mIvBack, @NonNull AppCompatImageView mIvSearch,
      @NonNull MagicIndicator mMagicIndicator, @NonNull View mStatusView,
      @NonNull ViewPager mVpContainer) {
    this.rootView = rootView;
    this.llNav = llNav;
    this.mIvBack = mIvBack;
    this.mIvSearch = mIvSearch;
    this.mMagicIndicator = mMagicIndicator;
    this.mStatusView = mStatusView;
    this.mVpContainer = mVpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so that bind receives
    // the inflated root rather than the parent, which must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_live_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this labelled block leaves id on the
    // view that was missing. Lookups run in field order, so with both mIvBack and mIvSearch absent
    // the error names mIvBack.
    missingId: {
      id = R.id.ll_nav;
      // findChildViewById searches inside the root's children, not the root itself. A view that is
      // present but of another class throws ClassCastException at the cast instead of producing
      // null.
      LinearLayout llNav = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      AppCompatImageView mIvBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mIvSearch;
      AppCompatImageView mIvSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mIvSearch == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.mVpContainer;
      ViewPager mVpContainer = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mVpContainer == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed, and the root must be a RelativeLayout
      // or this cast fails.
      return new ActivityLiveClassifyBinding((RelativeLayout) rootView, llNav, mIvBack, mIvSearch,
          mMagicIndicator, mStatusView, mVpContainer);
    }
    // Turns the numeric id into its resource name for the message; after BindingErrors.fail, bind
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
