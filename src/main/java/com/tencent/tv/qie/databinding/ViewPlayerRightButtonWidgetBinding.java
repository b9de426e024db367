/*
 * Wraps the RelativeLayout root of the view_player_right_button_widget layout, which exposes no
 * child views, so binding only casts the root. Callers create the views with inflate, or wrap an
 * already inflated view with bind, and read the root back through getRoot.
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

import util.BindingErrors;

public final class ViewPlayerRightButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewPlayerRightButtonWidgetBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerRightButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerRightButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The view is added on the next lines only when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_player_right_button_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerRightButtonWidgetBinding bind(@NonNull View rootView) {
    // The null check runs despite the @NonNull annotation. It reports the parameter name through
    // BindingErrors.fail before returning null.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new ViewPlayerRightButtonWidgetBinding((RelativeLayout) rootView);
  }
}
