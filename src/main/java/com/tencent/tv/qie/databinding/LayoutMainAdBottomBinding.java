/*
 * Binds layout_main_ad_bottom: inflate expands the layout and passes its root to bind, which finds
 * the iv_stop and sv_ad image children by ID, exposes the root as rlInvite, and reports the first
 * missing ID through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainAdBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final SimpleDraweeView svAd;

  private LayoutMainAdBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivStop, @NonNull RelativeLayout rlInvite,
      @NonNull SimpleDraweeView svAd) {
    this.rootView = rootView;
    this.ivStop = ivStop;
    this.rlInvite = rlInvite;
    this.svAd = svAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainAdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainAdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_ad_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainAdBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the first missing child wins: with both iv_stop and sv_ad
    // absent, id still holds R.id.iv_stop when the block is left and the message names iv_stop.
    missingId: {
      id = R.id.iv_stop;
      AppCompatImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      // rlInvite is the root cast to RelativeLayout, not a looked-up child, so it and getRoot()
      // are the same object and it needs no ID check.
      RelativeLayout rlInvite = (RelativeLayout) rootView;

      id = R.id.sv_ad;
      SimpleDraweeView svAd = ViewBindings.findChildViewById(rootView, id);
      if (svAd == null) {
        break missingId;
      }

      return new LayoutMainAdBottomBinding((RelativeLayout) rootView, ivStop, rlInvite, svAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
