/*
 * Wraps one landscape_filter_item view, pairing its image view and text view with the root
 * LinearLayout. inflate creates the view and bind resolves filter_iv, then filter_tv; an instance
 * exists only when both are found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class LandscapeFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final TextView filterTv;

  private LandscapeFilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterIv,
      @NonNull TextView filterTv) {
    this.rootView = rootView;
    this.filterIv = filterIv;
    this.filterTv = filterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only supplies layout params, and the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.landscape_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first absent id, so if filter_iv is missing, filter_tv is
    // never looked up and the report names filter_iv.
    missingId: {
      id = R.id.filter_iv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout; another root class
      // throws ClassCastException here.
      return new LandscapeFilterItemBinding((LinearLayout) rootView, filterIv, filterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
