/*
 * Binds the view_nomal_egg layout: a ConstraintLayout root with a CountDownTextView and an
 * ImageView found under the same ids, ctv_time and iv_egg, as the landscape egg binding. Both
 * inflate overloads inflate this layout, attach it to a parent only when asked, and end in bind.
 * bind finds the two children in order and either builds the binding or reports the first missing
 * id by resource name.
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

public final class ViewNomalEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownTextView ctvTime;

  @NonNull
  public final ImageView ivEgg;

  private ViewNomalEggBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewNomalEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNomalEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView attaches the view afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nomal_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNomalEggBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that is missing
    int id;
    // A failed lookup breaks out with id still naming that child; when both are found the method
    // returns from inside the block.
    missingId: {
      id = R.id.ctv_time;
      CountDownTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvTime == null) {
        break missingId;
      }

      // Reached only once ctv_time was found, so a missing iv_egg is the only way the message can
      // name R.id.iv_egg.
      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewNomalEggBinding((ConstraintLayout) rootView, ctvTime, ivEgg);
    }
    // If both children are absent, only ctv_time is named, since the block exits at the first
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
