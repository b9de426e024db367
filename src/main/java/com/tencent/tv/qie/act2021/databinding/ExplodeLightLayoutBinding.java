/*
 * Binds the views of the explode_light_layout layout, rooted at a ConstraintLayout: three
 * ImageViews, a ProgressBar and a TextView. inflate builds the layout detached, optionally
 * attaches it and calls bind, which looks the five views up in order and builds the binding only
 * when all are found. Otherwise the first missing id is turned into a resource name and passed to
 * BindingErrors.missingView.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import n4.BindingErrors;

/**
 * Generated from explode_light_layout.xml
 */
public final class ExplodeLightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView explodeLight0;

  @NonNull
  public final ImageView explodeLight2;

  @NonNull
  public final ImageView explodeLight5;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvNum;

  private ExplodeLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView explodeLight0, @NonNull ImageView explodeLight2,
      @NonNull ImageView explodeLight5, @NonNull ProgressBar progress, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.explodeLight0 = explodeLight0;
    this.explodeLight2 = explodeLight2;
    this.explodeLight5 = explodeLight5;
    this.progress = progress;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplodeLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplodeLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.explode_light_layout, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplodeLightLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.explode_light_0;
      // findChildViewById matches descendants only, never rootView itself, and gives null when the
      // id is absent.
      ImageView explodeLight0 = ViewBindings.findChildViewById(rootView, id);
      if (explodeLight0 == null) {
        break missingId;
      }

      id = R.id.explode_light_2;
      ImageView explodeLight2 = ViewBindings.findChildViewById(rootView, id);
      if (explodeLight2 == null) {
        break missingId;
      }

      id = R.id.explode_light_5;
      ImageView explodeLight5 = ViewBindings.findChildViewById(rootView, id);
      if (explodeLight5 == null) {
        break missingId;
      }

      id = R.id.progress;
      // The assignment casts the found view to ProgressBar, so a view of another type under this
      // id throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout.
      return new ExplodeLightLayoutBinding((ConstraintLayout) rootView, explodeLight0, explodeLight2,
          explodeLight5, progress, tvNum);
    }
    // For example, if explode_light_5 is missing, id is R.id.explode_light_5 and progress and
    // tv_num are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
