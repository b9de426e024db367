/*
 * Wraps the inflated window_weekly_star_bubble layout, whose root is a ConstraintLayout, and hands
 * that root back through getRoot; both inflate overloads funnel into bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import checks.BindingErrors;

public final class WindowWeeklyStarBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WindowWeeklyStarBubbleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowWeeklyStarBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowWeeklyStarBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // by hand below when asked.
    View root = inflater.inflate(R.layout.window_weekly_star_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowWeeklyStarBubbleBinding bind(@NonNull View rootView) {
    // A null view is reported through BindingErrors instead of reaching the cast below.
    if (rootView == null) {
      BindingErrors.throwParameterIsNullException("rootView");
      return null;
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout, such as a view from
    // some other layout.
    return new WindowWeeklyStarBubbleBinding((ConstraintLayout) rootView);
  }
}
