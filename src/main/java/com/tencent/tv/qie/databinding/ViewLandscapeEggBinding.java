/*
 * Binds the view_landscape_egg layout: a ConstraintLayout root holding a CountDownTextView and an
 * ImageView found by id. Both inflate overloads share one path and differ only in whether a parent
 * supplies layout params and then receives the view. Every path ends in bind, which looks the
 * children up in a fixed order and either builds the binding or reports the first missing id by
 * its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ViewLandscapeEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownTextView ctvTime;

  @NonNull
  public final ImageView ivEgg;

  private ViewLandscapeEggBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownTextView ctvTime, @NonNull ImageView ivEgg) {
    this.rootView = rootView;
    this.ctvTime = ctvTime;
    this.ivEgg = ivEgg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandscapeEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandscapeEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView attaches the view
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_landscape_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandscapeEggBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that is missing
    int id;
    // The labelled block lets any failed lookup break out with id still holding the child that was
    // not found, so one error path serves both children; a full match returns from inside the
    // block.
    missingId: {
      id = R.id.ctv_time;
      CountDownTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvTime == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewLandscapeEggBinding((ConstraintLayout) rootView, ctvTime, ivEgg);
    }
    // Example: if ctv_time is found but iv_egg is not, id still equals R.id.iv_egg here, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
