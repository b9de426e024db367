/*
 * Binds the dialog_anchor_manager layout: a RelativeLayout root and six TextViews found by id
 * beneath it. Unlike the other fields, rlDialog is not searched for. bind takes it straight from
 * the root view, so it can never be the reported missing id. inflate creates the tree and passes
 * it to bind, which either builds the binding or reports the first absent TextView id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class DialogAnchorManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through rlDialog and through getRoot
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRoomBitrate;

  @NonNull
  public final TextView tvRoomCategory;

  @NonNull
  public final TextView tvRoomHideStatus;

  @NonNull
  public final TextView tvRoomReminderViolations;

  @NonNull
  public final TextView tvRoomStatus;

  private DialogAnchorManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDialog, @NonNull TextView tvCancel, @NonNull TextView tvRoomBitrate,
      @NonNull TextView tvRoomCategory, @NonNull TextView tvRoomHideStatus,
      @NonNull TextView tvRoomReminderViolations, @NonNull TextView tvRoomStatus) {
    this.rootView = rootView;
    this.rlDialog = rlDialog;
    this.tvCancel = tvCancel;
    this.tvRoomBitrate = tvRoomBitrate;
    this.tvRoomCategory = tvRoomCategory;
    this.tvRoomHideStatus = tvRoomHideStatus;
    this.tvRoomReminderViolations = tvRoomReminderViolations;
    this.tvRoomStatus = tvRoomStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_anchor_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The cast to RelativeLayout happens before any lookup, so a root of another type throws
    // ClassCastException ahead of any missing-id report.
    missingId: {
      // The dialog layout is the root view itself.
      RelativeLayout rlDialog = (RelativeLayout) rootView;

      // Lookups begin with tv_cancel. If it and tv_room_status were both absent, only tv_cancel
      // would be reported.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_room_bitrate;
      TextView tvRoomBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBitrate == null) {
        break missingId;
      }

      id = R.id.tv_room_category;
      TextView tvRoomCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCategory == null) {
        break missingId;
      }

      id = R.id.tv_room_hide_status;
      TextView tvRoomHideStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHideStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_reminder_violations;
      TextView tvRoomReminderViolations = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomReminderViolations == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      // rootView already passed the cast above, so this second cast cannot fail at this point.
      return new DialogAnchorManagerBinding((RelativeLayout) rootView, rlDialog, tvCancel,
          tvRoomBitrate, tvRoomCategory, tvRoomHideStatus, tvRoomReminderViolations, tvRoomStatus);
    }
    // Only a break reaches here, and id still holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
