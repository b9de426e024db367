/*
 * Binds the views of the dialog_open_fansgroup layout, a ConstraintLayout holding an edit field, a
 * guideline and three text views, to typed fields. The inflate overloads create the tree and
 * delegate to bind. bind must find every required child before the private constructor stores
 * them. The first missing id ends the lookup, and its resource name is reported.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogOpenFansgroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFspName;

  /**
   * A Guideline is a View subclass, so bind finds and casts it like the other children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogOpenFansgroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFspName, @NonNull Guideline guideline, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etFspName = etFspName;
    this.guideline = guideline;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenFansgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing getRoot
    // in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenFansgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_fansgroup, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenFansgroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_fsp_name;
      // The generic lookup result is cast to EditText on assignment. A view of another class with
      // this id throws ClassCastException instead of reaching the missing-id path.
      EditText etFspName = ViewBindings.findChildViewById(rootView, id);
      if (etFspName == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five children are found. The root is cast to ConstraintLayout
      // without a check.
      return new DialogOpenFansgroupBinding((ConstraintLayout) rootView, etFspName, guideline,
          tvCancel, tvConfirm, tvTitle);
    }
    // For example, if et_fsp_name is missing, the block breaks at once and R.id.et_fsp_name is
    // named, even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
