/*
 * Gives typed access to a small spinner item layout rooted in a FrameLayout, with two required
 * text views. inflate builds the layout and passes it to bind, which resolves both views by id
 * before constructing the binding through the private constructor.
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

import support.BindingErrors;

public final class ItemSpinnerBinding implements ViewBinding {
  /**
   * The FrameLayout type lets getRoot return the root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mNumber;

  private ItemSpinnerBinding(@NonNull FrameLayout rootView, @NonNull TextView mName,
      @NonNull TextView mNumber) {
    this.rootView = rootView;
    this.mName = mName;
    this.mNumber = mNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's own top view, and the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    // parent is dereferenced when the flag is true, so it must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // mName is checked before mNumber, so if both are absent the error names mName.
    missingId: {
      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mNumber;
      TextView mNumber = ViewBindings.findChildViewById(rootView, id);
      if (mNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemSpinnerBinding((FrameLayout) rootView, mName, mNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
