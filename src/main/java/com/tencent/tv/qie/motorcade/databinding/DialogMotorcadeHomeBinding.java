/*
 * Binds the views of the dialog_motorcade_home layout to typed fields. inflate builds that layout
 * and passes its root to bind. bind finds the five required children by id and stops at the first
 * one that is absent. Unlike layouts whose root is also exposed as a field, the root here is only
 * kept for getRoot.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class DialogMotorcadeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout looked up under the root like the other children; it is not the root itself.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatImageView imageRight2;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final RelativeLayout toolbar;

  private DialogMotorcadeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView imageRight,
      @NonNull AppCompatImageView imageRight2, @NonNull AppCompatImageView search,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imageRight = imageRight;
    this.imageRight2 = imageRight2;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind always receives it. The
    // parent is used only for layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_motorcade_home, parent, false);
    // When true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error path can report the exact id that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order. If several views are absent, only the first in this order is
      // named.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.image_right;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_right2;
      AppCompatImageView imageRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRight2 == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root of another type
      // therefore fails with a ClassCastException rather than a missing-view report.
      return new DialogMotorcadeHomeBinding((ConstraintLayout) rootView, flContainer, imageRight,
          imageRight2, search, toolbar);
    }
    // Turns the failed id into its resource name for the message passed to BindingErrors.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    // Reached only if missingRequiredView returns instead of ending the call.
    return null;
  }
}
