/*
 * Wraps the dialog_room_operate layout so callers reach its title, content frame and cancel and
 * confirm text views as typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by ID under the root. The holder is built only when all four
 * children are present; otherwise the first missing ID is reported through BindingErrors. All
 * fields are final and set once in the private constructor, so an instance always reflects one
 * inflated view tree.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * DialogRoomOperateBinding binding for R.layout.dialog_room_operate
 *
 */
public final class DialogRoomOperateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout whose root is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDialogContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogRoomOperateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDialogContent, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.flDialogContent = flDialogContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached and its XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout params are built for that parent
    // while attaching is done below; parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_room_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomOperateBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so when a child is null the break leaves id holding that
    // child's ID; lookups run in declaration order, so with both tv_cancel and tv_confirm absent
    // the report names tv_cancel.
    missingId: {
      id = R.id.fl_dialog_content;
      FrameLayout flDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (flDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogRoomOperateBinding((LinearLayout) rootView, flDialogContent, tvCancel,
          tvConfirm, tvDialogTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; the
    // label and this local can share the name missingId because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
