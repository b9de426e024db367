/*
 * Binds the two image views of the layout_old_user_restart layout to fields next to its
 * ConstraintLayout root. inflate inflates the layout and delegates to bind, which can also be
 * called on a view inflated elsewhere. bind checks ic_old_user_restart first, then the close icon.
 * It builds the binding only when both exist; otherwise it reports the first missing id through
 * BindingErrors and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutOldUserRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icOldUserRestart;

  @NonNull
  public final ImageView icOldUserRestartClose;

  /**
   * Reached only from bind, after both image views have been found.
   */
  private LayoutOldUserRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icOldUserRestart, @NonNull ImageView icOldUserRestartClose) {
    this.rootView = rootView;
    this.icOldUserRestart = icOldUserRestart;
    this.icOldUserRestartClose = icOldUserRestartClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOldUserRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOldUserRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. With attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_old_user_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOldUserRestartBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // If both icons are missing, only ic_old_user_restart is reported, since the lookup stops at
      // the first failure.
      id = R.id.ic_old_user_restart;
      ImageView icOldUserRestart = ViewBindings.findChildViewById(rootView, id);
      if (icOldUserRestart == null) {
        break missingId;
      }

      id = R.id.ic_old_user_restart_close;
      ImageView icOldUserRestartClose = ViewBindings.findChildViewById(rootView, id);
      if (icOldUserRestartClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutOldUserRestartBinding((ConstraintLayout) rootView, icOldUserRestart,
          icOldUserRestartClose);
    }
    // The resource name of the failed id makes the report readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
