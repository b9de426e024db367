/*
 * Gives typed access to the text view with ID mNotFound in the layout_no_device_land tree, under a
 * FrameLayout root. The same ID as in layout_no_device resolves to this layout's view because the
 * lookup searches only this tree. Either inflate overload inflates the tree and hands its root to
 * bind.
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

public final class LayoutNoDeviceLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mNotFound;

  private LayoutNoDeviceLandBinding(@NonNull FrameLayout rootView, @NonNull TextView mNotFound) {
    this.rootView = rootView;
    this.mNotFound = mNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDeviceLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_device_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDeviceLandBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, reaching the report means the mNotFound lookup returned null,
    // so the message names that ID.
    missingId: {
      id = R.id.mNotFound;
      TextView mNotFound = ViewBindings.findChildViewById(rootView, id);
      if (mNotFound == null) {
        break missingId;
      }

      return new LayoutNoDeviceLandBinding((FrameLayout) rootView, mNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
