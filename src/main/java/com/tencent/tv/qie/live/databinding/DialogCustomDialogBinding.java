/*
 * Binds the cancel, confirm and message text views of the custom two-button dialog layout to typed
 * fields. An inflate overload inflates the layout, adds it to the parent only on request, and
 * passes the root to bind. bind looks up the three IDs in a fixed order and jumps out of the
 * labeled block at the first one it cannot find. It then builds an error message from that ID's
 * resource name.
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

public final class DialogCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dialogMsg;

  private DialogCustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull TextView dialogMsg) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.dialogMsg = dialogMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is cancle, confirm, dialog_msg. For example, with confirm and dialog_msg
      // both absent, id still holds R.id.confirm at the break, so only confirm is reported.
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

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

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is any
      // other view type.
      return new DialogCustomDialogBinding((ConstraintLayout) rootView, cancle, confirm, dialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
