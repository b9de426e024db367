/*
 * Gives typed access to the confirm and message text views of the custom confirm dialog layout,
 * whose root must be a ConstraintLayout. Both inflate overloads lead into bind. bind finds each
 * child by ID and either returns a complete binding or reports the first ID it could not find.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogCustomConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dialogMsg;

  private DialogCustomConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull TextView dialogMsg) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dialogMsg = dialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes get no parent to turn them into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm is checked before dialog_msg, so if both are absent the error names confirm, not
      // dialog_msg.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      return new DialogCustomConfirmLayoutBinding((ConstraintLayout) rootView, confirm, dialogMsg);
    }
    // getResourceName returns the full package:type/entry name, which makes the message point at
    // the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
