/*
 * Binds the dialog_room_admin layout to a LinearLayout root and four TextViews: admin_cancel,
 * admin_commit, admin_dialog_title and admin_username. Both inflate overloads end in bind, which
 * resolves the IDs in that order and constructs the object only if every view is present.
 * Otherwise bind reports the first missing resource name through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRoomAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminCancel;

  @NonNull
  public final TextView adminCommit;

  @NonNull
  public final TextView adminDialogTitle;

  @NonNull
  public final TextView adminUsername;

  /**
   * Private: bind is the only caller, and it passes views it has already resolved from rootView.
   */
  private DialogRoomAdminBinding(@NonNull LinearLayout rootView, @NonNull TextView adminCancel,
      @NonNull TextView adminCommit, @NonNull TextView adminDialogTitle,
      @NonNull TextView adminUsername) {
    this.rootView = rootView;
    this.adminCancel = adminCancel;
    this.adminCommit = adminCommit;
    this.adminDialogTitle = adminDialogTitle;
    this.adminUsername = adminUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped; use the three-argument overload
    // when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id, so after a break it still holds the ID that failed. For example,
      // a layout lacking admin_commit finds admin_cancel, then breaks with id = R.id.admin_commit.
      id = R.id.admin_cancel;
      TextView adminCancel = ViewBindings.findChildViewById(rootView, id);
      if (adminCancel == null) {
        break missingId;
      }

      id = R.id.admin_commit;
      TextView adminCommit = ViewBindings.findChildViewById(rootView, id);
      if (adminCommit == null) {
        break missingId;
      }

      id = R.id.admin_dialog_title;
      TextView adminDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (adminDialogTitle == null) {
        break missingId;
      }

      id = R.id.admin_username;
      TextView adminUsername = ViewBindings.findChildViewById(rootView, id);
      if (adminUsername == null) {
        break missingId;
      }

      return new DialogRoomAdminBinding((LinearLayout) rootView, adminCancel, adminCommit,
          adminDialogTitle, adminUsername);
    }
    // Runs only on a break out of missingId, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
