/*
 * Binds the view_portrait_get_egg layout: a RelativeLayout root holding a CountDownTextView and an
 * AppCompatImageView. inflate creates the tree and passes it to bind. bind looks up both children
 * by id and builds the holder only when both exist; otherwise it reports the missing id.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ViewPortraitGetEggBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTextView ctvTime;

  @NonNull
  public final AppCompatImageView ivEgg;

  private ViewPortraitGetEggBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownTextView ctvTime, @NonNull AppCompatImageView ivEgg) {
    this.rootView = rootView;
    this.ctvTime = ctvTime;
    this.ivEgg = ivEgg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPortraitGetEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPortraitGetEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens on the next lines when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_portrait_get_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPortraitGetEggBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ctv_time is checked first, so if both children are missing, the message names only ctv_time.
    missingId: {
      id = R.id.ctv_time;
      CountDownTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvTime == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      AppCompatImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      // The root is taken by cast. A root that is not a RelativeLayout throws ClassCastException
      // here instead of reaching the missing-id report.
      return new ViewPortraitGetEggBinding((RelativeLayout) rootView, ctvTime, ivEgg);
    }
    // getResourceName turns the id left by the failed step into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
