/*
 * Wraps the contribute_list_empty_view layout, whose FrameLayout root has no child views bound
 * here. inflate builds the tree and passes its root to bind, which only checks that the root is
 * non-null and casts it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ContributeListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContributeListEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributeListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contribute_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributeListEmptyViewBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case reported, using the text rootView.
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ContributeListEmptyViewBinding((FrameLayout) rootView);
  }
}
