/*
 * Binds the views of the activity_tasks_debug layout. inflate builds the layout without letting
 * the inflater attach it, adds it to a parent only when asked, and passes the root to bind. bind
 * finds three TextViews among the root's descendants in a fixed order and wraps them with the root
 * cast to ConstraintLayout; on the first failed lookup it reports that id's resource name through
 * BindingErrors.missingView.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import n4.BindingErrors;

/**
 * Generated from activity_tasks_debug.xml
 */
public final class ActivityTasksDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeOrientation;

  @NonNull
  public final TextView showAnchor;

  @NonNull
  public final TextView showDialog;

  private ActivityTasksDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeOrientation, @NonNull TextView showAnchor,
      @NonNull TextView showDialog) {
    this.rootView = rootView;
    this.changeOrientation = changeOrientation;
    this.showAnchor = showAnchor;
    this.showDialog = showDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than the parent, so bind always gets
    // the ConstraintLayout while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_tasks_debug, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasksDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.changeOrientation;
      // Searches descendants of rootView, not rootView itself, and gives null when no view carries
      // the id.
      TextView changeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (changeOrientation == null) {
        break missingId;
      }

      id = R.id.showAnchor;
      TextView showAnchor = ViewBindings.findChildViewById(rootView, id);
      if (showAnchor == null) {
        break missingId;
      }

      id = R.id.showDialog;
      TextView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityTasksDebugBinding((ConstraintLayout) rootView, changeOrientation,
          showAnchor, showDialog);
    }
    // id still holds the id set before the failed lookup: if showAnchor is absent, id is
    // R.id.showAnchor and showDialog is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
