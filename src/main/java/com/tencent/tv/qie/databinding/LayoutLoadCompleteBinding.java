/*
 * Wraps the root of layout_load_complete without exposing any child views; inflate expands the
 * layout and bind only checks the root for null and casts it to RelativeLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutLoadCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutLoadCompleteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadCompleteBinding bind(@NonNull View rootView) {
    // A null root is reported with the text "rootView" and null is returned; no resource name is
    // looked up on this path.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new LayoutLoadCompleteBinding((RelativeLayout) rootView);
  }
}
