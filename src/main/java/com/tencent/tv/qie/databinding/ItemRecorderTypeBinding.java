/*
 * Binds a type section item: a LinearLayout root containing an ImageView, a title LinearLayout, a
 * RecyclerView and a TextView. inflate creates the root from its layout and calls bind. bind
 * checks the four children in a fixed order and builds the binding only when all of them are
 * present; otherwise it reports the first missing ID.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecorderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrop;

  /**
   * A child LinearLayout found by ll_title, separate from the root.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTypeName;

  private ItemRecorderTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrop,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvItem,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivDrop = ivDrop;
    this.llTitle = llTitle;
    this.rvItem = rvItem;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecorderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and then addView keeps parent's layout params for the root while attachment
    // follows attachToParent; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recorder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorderTypeBinding bind(@NonNull View rootView) {
    int id;
    // The order decides what is reported: if both ll_title and rv_item were absent, the break
    // after ll_title fires first, so only ll_title is named.
    missingId: {
      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ItemRecorderTypeBinding((LinearLayout) rootView, ivDrop, llTitle, rvItem,
          tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
