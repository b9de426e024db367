/*
 * Binds the view_extract_cash_detail_empty layout, whose root is a single TextView with no child
 * views to look up. bind checks and casts the root, and getRoot returns that TextView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewExtractCashDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewExtractCashDetailEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtractCashDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtractCashDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it is what gets returned. It is added to parent only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_extract_cash_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtractCashDetailEmptyBinding bind(@NonNull View rootView) {
    // No ids are searched, so the only failure case is a null root, which is reported with the
    // parameter name instead of a resource name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new ViewExtractCashDetailEmptyBinding((TextView) rootView);
  }
}
