/*
 * Binds the mm_progress_dialog layout, a LinearLayout root holding the message TextView. inflate
 * inflates the layout, attaches it if asked, and passes the root to bind, which finds the message
 * view by ID and wraps both views.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MmProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mmProgressDialogMsg;

  private MmProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mmProgressDialogMsg) {
    this.rootView = rootView;
    this.mmProgressDialogMsg = mmProgressDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mm_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the message view is missing, the break skips construction and id still holds its ID. That
    // ID is turned into a resource name for the error passed to BindingErrors.fail, and null is
    // returned only if that call returns.
    missingId: {
      id = R.id.mm_progress_dialog_msg;
      TextView mmProgressDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (mmProgressDialogMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // passes the lookup and then throws ClassCastException here.
      return new MmProgressDialogBinding((LinearLayout) rootView, mmProgressDialogMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
