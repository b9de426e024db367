/*
 * Wraps the FrameLayout root of live_list_empty_view, a layout with no ID-bound children. bind
 * does no view lookup, only a null check and a cast.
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

import util.BindingErrors;

public final class LiveListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveListEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With attachToParent true, the addView call attaches
    // the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveListEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new LiveListEmptyViewBinding((FrameLayout) rootView);
  }
}
