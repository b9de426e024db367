/*
 * Wraps the bind_phone_dialog layout so callers reach its four text views as fields instead of
 * looking each one up. Either inflate overload builds the view tree and passes its root to bind,
 * which resolves the ids one by one and builds the binding from the results. bind can also be
 * called on a tree inflated elsewhere. A root that isn't a ConstraintLayout fails the cast in
 * bind, and a missing id is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class BindPhoneDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the four text views below are found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private BindPhoneDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params for the root. Attaching is done
    // by addView below, so root stays the layout's own view and never becomes parent.
    View root = inflater.inflate(R.layout.bind_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      // Only null sends control to the error path. The lookups run in field order, so the first
      // absent view is the one reported.
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BindPhoneDialogBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvDes,
          tvTitle);
    }
    // Example: if tv_cancel is found but tv_confirm isn't, id still holds R.id.tv_confirm, so the
    // message reads "Missing required view with ID: <package>:id/tv_confirm" and the last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
