/*
 * Binds the activity_sample layout to typed view references. inflate builds the layout and then
 * hands the root to bind. bind finds the tv_sample child, and BindingErrors.fail reports its
 * resource name if it is missing.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;

import errors.BindingErrors;

public final class ActivitySampleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView tvSample;

  private ActivitySampleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainLayout, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_sample, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    // The root view is itself the main layout, so rootView and mainLayout refer to the same
    // object; a root that is not a CoordinatorLayout throws ClassCastException here.
    CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      return new ActivitySampleBinding((CoordinatorLayout) rootView, mainLayout, tvSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns instead of throwing.
    return null;
  }
}
