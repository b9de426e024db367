/*
 * Binds layout_main_home_reco_anchor, a RelativeLayout root with a Lottie animation, a drawee
 * image and two text views: inflate expands the layout and passes its root to bind, which looks
 * each child up by ID in a fixed order, exposes the root as rlRootLayout, and reports the first
 * missing ID through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lvIcon;

  @NonNull
  public final SimpleDraweeView mIcon1;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mRankName;

  @NonNull
  public final RelativeLayout rlRootLayout;

  /**
   * rlRootLayout is given the same object as rootView by bind, so getRoot() and rlRootLayout
   * always refer to one view.
   */
  private LayoutMainHomeRecoAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lvIcon, @NonNull SimpleDraweeView mIcon1,
      @NonNull TextView mName, @NonNull TextView mRankName,
      @NonNull RelativeLayout rlRootLayout) {
    this.rootView = rootView;
    this.lvIcon = lvIcon;
    this.mIcon1 = mIcon1;
    this.mName = mName;
    this.mRankName = mRankName;
    this.rlRootLayout = rlRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_main_home_reco_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if lv_icon and mIcon1 are found but mName is not, id holds
    // R.id.mName, mRankName is never searched, and the message names mName.
    missingId: {
      id = R.id.lv_icon;
      LottieAnimationView lvIcon = ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      id = R.id.mIcon1;
      SimpleDraweeView mIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (mIcon1 == null) {
        break missingId;
      }

      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mRankName;
      TextView mRankName = ViewBindings.findChildViewById(rootView, id);
      if (mRankName == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so no ID is stored for it; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      return new LayoutMainHomeRecoAnchorBinding((RelativeLayout) rootView, lvIcon, mIcon1, mName,
          mRankName, rlRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
