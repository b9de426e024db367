/*
 * Gives typed access to the single text view with ID mNotFound inside the layout_no_device tree,
 * whose root is a FrameLayout. inflate builds the tree and passes the root to bind, which reports
 * mNotFound as missing when that text view is not among the root's descendants.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mNotFound;

  private LayoutNoDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView mNotFound) {
    this.rootView = rootView;
    this.mNotFound = mNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The root is attached by
    // addView afterwards, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mNotFound;
      TextView mNotFound = ViewBindings.findChildViewById(rootView, id);
      if (mNotFound == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutNoDeviceBinding((FrameLayout) rootView, mNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
