/*
 * Binds the views of the block-word add dialog layout to typed fields, so callers get the text
 * field, confirm text and title without their own lookups. Both inflate overloads hand the new
 * root to bind, and bind can also take a root that is already inflated. bind looks up every
 * required child by ID, in a fixed order, and builds the binding only when all of them are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogBlockWordAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBlockWordAddDialog;

  @NonNull
  public final TextView tvBlockWordAddDialogConfirm;

  @NonNull
  public final TextView tvBlockWordAddDialogTitle;

  private DialogBlockWordAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBlockWordAddDialog, @NonNull TextView tvBlockWordAddDialogConfirm,
      @NonNull TextView tvBlockWordAddDialogTitle) {
    this.rootView = rootView;
    this.etBlockWordAddDialog = etBlockWordAddDialog;
    this.tvBlockWordAddDialogConfirm = tvBlockWordAddDialogConfirm;
    this.tvBlockWordAddDialogTitle = tvBlockWordAddDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockWordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockWordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_block_word_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockWordAddBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found. For
    // example, if only the title is absent, the message names tv_block_word_add_dialog_title.
    missingId: {
      id = R.id.et_block_word_add_dialog;
      EditText etBlockWordAddDialog = ViewBindings.findChildViewById(rootView, id);
      if (etBlockWordAddDialog == null) {
        break missingId;
      }

      id = R.id.tv_block_word_add_dialog_confirm;
      TextView tvBlockWordAddDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockWordAddDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_block_word_add_dialog_title;
      TextView tvBlockWordAddDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockWordAddDialogTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogBlockWordAddBinding((ConstraintLayout) rootView, etBlockWordAddDialog,
          tvBlockWordAddDialogConfirm, tvBlockWordAddDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
