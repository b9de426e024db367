/*
 * Binds pk_rtc_dialog_fragment. bind checks six descendants (an AppBarLayout, two ImageViews, a
 * FrameLayout, a ViewPager and a MagicIndicator), and the private constructor stores them. The
 * FrameLayout root is kept twice, as the private rootView_ that getRoot() returns and as the
 * public rootView, and both hold the same object. The first id not found stops the lookup and is
 * reported through BindingErrors.throwNullPointer.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PkRtcDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout mFlHeadView;

  @NonNull
  public final ViewPager mVpPKSearch;

  @NonNull
  public final MagicIndicator myCardTickIndicator;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Parameter order mirrors the field declarations, with rootView_ first and the public rootView
   * last; bind passes the same FrameLayout for both.
   */
  private PkRtcDialogFragmentBinding(@NonNull FrameLayout rootView_, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull FrameLayout mFlHeadView, @NonNull ViewPager mVpPKSearch,
      @NonNull MagicIndicator myCardTickIndicator, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.mFlHeadView = mFlHeadView;
    this.mVpPKSearch = mVpPKSearch;
    this.myCardTickIndicator = myCardTickIndicator;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PkRtcDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRtcDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which is what
    // bind expects. Attaching happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_rtc_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside this method, rootView means the argument, not the public field of the same name.
   */
  @NonNull
  public static PkRtcDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mFlHeadView;
      FrameLayout mFlHeadView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFlHeadView == null) {
        break missingId;
      }

      id = R.id.mVpPKSearch;
      ViewPager mVpPKSearch = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mVpPKSearch == null) {
        break missingId;
      }

      id = R.id.myCardTickIndicator;
      MagicIndicator myCardTickIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (myCardTickIndicator == null) {
        break missingId;
      }

      // Second cast of the same argument. A non-FrameLayout root throws ClassCastException here,
      // before construction, so no partial binding is returned.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The first FrameLayout argument fills rootView_ and the last fills rootView. Both are the
      // same view, so getRoot() and the public field agree.
      return new PkRtcDialogFragmentBinding((FrameLayout) rootView, appBar, ivBack, ivSearch,
          mFlHeadView, mVpPKSearch, myCardTickIndicator, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
