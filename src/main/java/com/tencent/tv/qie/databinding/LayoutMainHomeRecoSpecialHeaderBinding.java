/*
 * Binds the layout_main_home_reco_special_header layout, whose whole tree is a single
 * SimpleDraweeView. bind performs no child lookups: mIcon1 and getRoot both return the root it
 * receives, so the binding just gives that view a typed name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoSpecialHeaderBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView mIcon1;

  private LayoutMainHomeRecoSpecialHeaderBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView mIcon1) {
    this.rootView = rootView;
    this.mIcon1 = mIcon1;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_special_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialHeaderBinding bind(@NonNull View rootView) {
    // The only check is for a null root, reported with the name rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Cast of the root; a root that is not a SimpleDraweeView throws ClassCastException.
    SimpleDraweeView mIcon1 = (SimpleDraweeView) rootView;

    return new LayoutMainHomeRecoSpecialHeaderBinding((SimpleDraweeView) rootView, mIcon1);
  }
}
