/*
 * Wraps the view_empyt layout, whose RelativeLayout root contains an image view, and exposes that
 * image together with the root under a second field name. bind finds only one child by id, and the
 * rlNoData field and rootView refer to the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewEmpytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNoData;

  private ViewEmpytBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout rlNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmpytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmpytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the root, not parent, is returned. Adding the root to parent happens
    // only for a true attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmpytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the failure path below can only report iv_no_data.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // The root layout itself is the rl_no_data view.
      RelativeLayout rlNoData = (RelativeLayout) rootView;
      // Both the root field and rlNoData receive the same RelativeLayout, so getRoot() and
      // rlNoData return one object.
      return new ViewEmpytBinding((RelativeLayout) rootView, ivNoData, rlNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
