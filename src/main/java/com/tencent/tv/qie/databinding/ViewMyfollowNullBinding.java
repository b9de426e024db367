/*
 * Wraps the view_myfollow_null layout, whose root is a LinearLayout with no child fields bound, so
 * the binding only carries that root. Both inflate overloads inflate the layout, attach it when
 * asked, and pass it to bind, which casts it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewMyfollowNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMyfollowNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyfollowNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyfollowNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; addView attaches the view afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_myfollow_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyfollowNullBinding bind(@NonNull View rootView) {
    if (rootView != null) {
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewMyfollowNullBinding((LinearLayout) rootView);
    }
    BindingErrors.fail("rootView");
    return null;
  }
}
