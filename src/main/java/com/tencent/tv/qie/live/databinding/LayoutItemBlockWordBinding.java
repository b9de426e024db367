/*
 * Binds the layout_item_block_word layout, a ConstraintLayout root holding a close ImageView and a
 * name TextView. inflate creates the views and bind wires them. bind also accepts a root inflated
 * elsewhere, provided that root is a ConstraintLayout containing both IDs.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class LayoutItemBlockWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemBlockWordClose;

  @NonNull
  public final TextView tvItemBlockWordName;

  private LayoutItemBlockWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemBlockWordClose, @NonNull TextView tvItemBlockWordName) {
    this.rootView = rootView;
    this.ivItemBlockWordClose = ivItemBlockWordClose;
    this.tvItemBlockWordName = tvItemBlockWordName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBlockWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBlockWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_block_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBlockWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close icon is checked first, so a layout missing both children reports
      // iv_item_block_word_close.
      id = R.id.iv_item_block_word_close;
      ImageView ivItemBlockWordClose = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBlockWordClose == null) {
        break missingId;
      }

      id = R.id.tv_item_block_word_name;
      TextView tvItemBlockWordName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBlockWordName == null) {
        break missingId;
      }

      // The constructor is private, so this line is the only place instances are created.
      return new LayoutItemBlockWordBinding((ConstraintLayout) rootView, ivItemBlockWordClose,
          tvItemBlockWordName);
    }
    // Example: a root lacking tv_item_block_word_name passes the first lookup and breaks at the
    // second, so id holds R.id.tv_item_block_word_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
