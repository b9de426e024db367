/*
 * Binds R.layout.layout_toolbar_in_loading, whose LinearLayout root doubles as the toolbar. bind
 * looks up only the mBarStatus child and reuses the root for both getRoot and mToolbar. A missing
 * mBarStatus is reported by resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutToolbarInLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mBarStatus;

  /**
   * Same object as rootView. bind sets it from the root instead of finding it by ID.
   */
  @NonNull
  public final LinearLayout mToolbar;

  private LayoutToolbarInLoadingBinding(@NonNull LinearLayout rootView, @NonNull View mBarStatus,
      @NonNull LinearLayout mToolbar) {
    this.rootView = rootView;
    this.mBarStatus = mBarStatus;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarInLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarInLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_toolbar_in_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarInLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBarStatus;
      View mBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (mBarStatus == null) {
        break missingId;
      }

      // The toolbar is the root view itself.
      LinearLayout mToolbar = (LinearLayout) rootView;

      // findChildViewById searches below the root, so a lookup could not match the root's own ID;
      // the root is cast instead. A root that is not a LinearLayout throws ClassCastException.
      return new LayoutToolbarInLoadingBinding((LinearLayout) rootView, mBarStatus, mToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
