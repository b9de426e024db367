/*
 * Binds the motorcade confirm dialog layout: a ConstraintLayout holding a title, a confirm and a
 * cancel TextView. inflate builds the view tree and hands it to bind. bind finds the three text
 * views in order and returns the binding only when all three exist; otherwise it reports the first
 * missing id.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

public final class DialogMotorcadeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cancel and confirm are bound as TextViews, and this class attaches no listeners to them.
   */
  @NonNull
  public final TextView tvMotorcadeDialogCancel;

  @NonNull
  public final TextView tvMotorcadeDialogConfirm;

  @NonNull
  public final TextView tvMotorcadeDialogTitle;

  private DialogMotorcadeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMotorcadeDialogCancel, @NonNull TextView tvMotorcadeDialogConfirm,
      @NonNull TextView tvMotorcadeDialogTitle) {
    this.rootView = rootView;
    this.tvMotorcadeDialogCancel = tvMotorcadeDialogCancel;
    this.tvMotorcadeDialogConfirm = tvMotorcadeDialogConfirm;
    this.tvMotorcadeDialogTitle = tvMotorcadeDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the dialog view comes back detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_motorcade_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeConfirmBinding bind(@NonNull View rootView) {
    // Lookups run cancel, then confirm, then title. With cancel present and confirm missing, id
    // holds R.id.tv_motorcade_dialog_confirm when the block is left, and the title is never
    // searched for.
    int id;
    missingId: {
      id = R.id.tv_motorcade_dialog_cancel;
      TextView tvMotorcadeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_dialog_confirm;
      TextView tvMotorcadeDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_dialog_title;
      TextView tvMotorcadeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeDialogTitle == null) {
        break missingId;
      }

      return new DialogMotorcadeConfirmBinding((ConstraintLayout) rootView, tvMotorcadeDialogCancel,
          tvMotorcadeDialogConfirm, tvMotorcadeDialogTitle);
    }
    // The resource name, not the raw integer, goes into the failure message, and null is returned
    // after BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
