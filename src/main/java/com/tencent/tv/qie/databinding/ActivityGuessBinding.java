/*
 * Binds the guess activity layout, whose ConstraintLayout root must contain a FrameLayout with ID
 * guess_layout. inflate builds the tree and calls bind. bind either returns a binding holding both
 * views or passes the missing ID's name to BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityGuessBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout guessLayout;

  private ActivityGuessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout guessLayout) {
    this.rootView = rootView;
    this.guessLayout = guessLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. When attachToParent is true,
    // addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports guess_layout.
      id = R.id.guess_layout;
      FrameLayout guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }

      // Reached only when guess_layout exists under the root.
      return new ActivityGuessBinding((ConstraintLayout) rootView, guessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
