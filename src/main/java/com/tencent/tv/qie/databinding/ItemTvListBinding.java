/*
 * Wraps the item_tv_list layout, whose LinearLayout root holds one required TextView,
 * tv_name_item; inflate delegates to bind, which either builds the binding or reports the missing
 * id.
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

import util.BindingErrors;

public final class ItemTvListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNameItem;

  private ItemTvListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNameItem) {
    this.rootView = rootView;
    this.tvNameItem = tvNameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent
    // while returning the root itself, which bind needs. Attaching happens separately when
    // requested.
    View root = inflater.inflate(R.layout.item_tv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name_item;
      TextView tvNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemTvListBinding((LinearLayout) rootView, tvNameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
