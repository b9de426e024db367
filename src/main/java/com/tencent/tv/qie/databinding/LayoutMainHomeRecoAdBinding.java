/*
 * Binds layout_main_home_reco_ad, a FrameLayout root with a dsp_container FrameLayout and an
 * mLivePic drawee image: inflate expands the layout and passes its root to bind, which looks both
 * children up by ID and reports the first one it cannot find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dspContainer;

  @NonNull
  public final SimpleDraweeView mLivePic;

  private LayoutMainHomeRecoAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dspContainer, @NonNull SimpleDraweeView mLivePic) {
    this.rootView = rootView;
    this.dspContainer = dspContainer;
    this.mLivePic = mLivePic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_home_reco_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoAdBinding bind(@NonNull View rootView) {
    int id;
    // dsp_container is checked first, so if both children are missing the message names
    // dsp_container; if only mLivePic is missing, id has moved on to R.id.mLivePic and that name
    // is reported.
    missingId: {
      id = R.id.dsp_container;
      FrameLayout dspContainer = ViewBindings.findChildViewById(rootView, id);
      if (dspContainer == null) {
        break missingId;
      }

      id = R.id.mLivePic;
      SimpleDraweeView mLivePic = ViewBindings.findChildViewById(rootView, id);
      if (mLivePic == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a FrameLayout.
      return new LayoutMainHomeRecoAdBinding((FrameLayout) rootView, dspContainer, mLivePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
