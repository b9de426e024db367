/*
 * Binds the alert_dialog_view layout, a ConstraintLayout holding a message, a title and two button
 * texts, to typed fields. inflate creates the views and passes the root to bind. bind looks up
 * each required child in turn and builds the binding only when all four are present; otherwise it
 * reports the first missing id through BindingErrors.fail.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;

import errors.BindingErrors;

public final class AlertDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTxt;

  private AlertDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgTxt,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.msgTxt = msgTxt;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the call returns the layout root and not
    // the parent; attaching happens below.
    View root = inflater.inflate(R.layout.alert_dialog_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the order msg_txt, negative_btn, positive_btn, title_txt, and the first
    // missing one is reported. If both negative_btn and title_txt are absent, id still holds
    // negative_btn when the block is left.
    missingId: {
      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AlertDialogViewBinding((ConstraintLayout) rootView, msgTxt, negativeBtn,
          positiveBtn, titleTxt);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
