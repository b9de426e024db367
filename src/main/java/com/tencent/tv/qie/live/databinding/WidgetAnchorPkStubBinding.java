/*
 * Wraps a layout whose root is itself a ViewStub. inflate builds it from the layout resource,
 * attaches it on request, and bind exposes the same stub object both through getRoot and as
 * viewStub. No child lookup happens, so binding fails only on a null root.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class WidgetAnchorPkStubBinding implements ViewBinding {
  @NonNull
  private final ViewStub rootView;

  @NonNull
  public final ViewStub viewStub;

  private WidgetAnchorPkStubBinding(@NonNull ViewStub rootView, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ViewStub getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAnchorPkStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAnchorPkStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_anchor_pk_stub, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAnchorPkStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }
    // rootView and viewStub end up as the same object; a root of another type throws
    // ClassCastException here.
    ViewStub viewStub = (ViewStub) rootView;

    return new WidgetAnchorPkStubBinding((ViewStub) rootView, viewStub);
  }
}
