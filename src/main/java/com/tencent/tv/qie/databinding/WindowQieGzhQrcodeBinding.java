/*
 * Binds the window_qie_gzh_qrcode layout, whose root is a RelativeLayout. inflate inflates
 * R.layout.window_qie_gzh_qrcode and hands the root to bind, which finds ivQrcode and tvSaveQrcode
 * by id and reuses the root as rlContainer. A missing child stops bind at that lookup, and its
 * resource name is passed to BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WindowQieGzhQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Same RelativeLayout instance as rootView, exposed under its own name; getRoot() returns this
   * same object.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvSaveQrcode;

  private WindowQieGzhQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrcode,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvSaveQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.rlContainer = rlContainer;
    this.tvSaveQrcode = tvSaveQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowQieGzhQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowQieGzhQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_qie_gzh_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowQieGzhQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The cast runs only after iv_qrcode is found. A missing iv_qrcode is therefore reported
      // even when the root is not a RelativeLayout, while a root of another class that does
      // contain iv_qrcode throws ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_save_qrcode;
      TextView tvSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrcode == null) {
        break missingId;
      }

      return new WindowQieGzhQrcodeBinding((RelativeLayout) rootView, ivQrcode, rlContainer,
          tvSaveQrcode);
    }
    // id is R.id.iv_qrcode or R.id.tv_save_qrcode, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
