/*
 * Ties the view_act_collection layout to typed references. inflate builds the view tree and passes
 * it to bind. bind finds the ImageView and the ActCollectionPoint child by id and stores them in
 * final fields, together with the ConstraintLayout root. Callers can start from inflate, or call
 * bind alone for a tree that already exists, and then read the public fields directly.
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
import com.tencent.tv.qie.room.lottery.ActCollectionPoint;

import errors.BindingErrors;

public final class ViewActCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ActCollectionPoint pointView;

  /**
   * Private, so instances come only from bind, and only after both children have been found.
   */
  private ViewActCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ActCollectionPoint pointView) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent, if given, still
    // supplies the root's LayoutParams. Attaching is then done by addView, and only when asked.
    View root = inflater.inflate(R.layout.view_act_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActCollectionBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.point_view;
      ActCollectionPoint pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      return new ViewActCollectionBinding((ConstraintLayout) rootView, ivCollection, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
