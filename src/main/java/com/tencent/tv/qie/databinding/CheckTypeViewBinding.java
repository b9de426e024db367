/*
 * Binds check_type_view, a LinearLayout root that holds a FrameLayout container and a GridView.
 * bind takes the root itself as checkTypeLayout, so that field and rootView refer to the same
 * object. It then looks up fl_container and otherfragment_checktype_gv. The inflate overloads pass
 * the freshly inflated root to bind, and a missing id is named through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class CheckTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by a cast instead of searching
   * for an id.
   */
  @NonNull
  public final LinearLayout checkTypeLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GridView otherfragmentChecktypeGv;

  private CheckTypeViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkTypeLayout,
      @NonNull FrameLayout flContainer, @NonNull GridView otherfragmentChecktypeGv) {
    this.rootView = rootView;
    this.checkTypeLayout = checkTypeLayout;
    this.flContainer = flContainer;
    this.otherfragmentChecktypeGv = otherfragmentChecktypeGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own LinearLayout, which the casts in bind need; attaching
    // is done by addView.
    View root = inflater.inflate(R.layout.check_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckTypeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The root is cast, not looked up, so it gets no id check. A root that isn't a LinearLayout
      // throws ClassCastException here, before any lookup runs.
      LinearLayout checkTypeLayout = (LinearLayout) rootView;
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Checked only after fl_container was found, so with both views missing the error names
      // fl_container.
      id = R.id.otherfragment_checktype_gv;
      GridView otherfragmentChecktypeGv = ViewBindings.findChildViewById(rootView, id);
      if (otherfragmentChecktypeGv == null) {
        break missingId;
      }

      return new CheckTypeViewBinding((LinearLayout) rootView, checkTypeLayout, flContainer,
          otherfragmentChecktypeGv);
    }
    // Example: a tree lacking otherfragment_checktype_gv reports "Missing required view with ID:
    // <package>:id/otherfragment_checktype_gv".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
