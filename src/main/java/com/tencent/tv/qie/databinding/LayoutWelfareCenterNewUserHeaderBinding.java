/*
 * Binds layout_welfare_center_new_user_header: inflate builds the tree and passes it to bind,
 * which finds a hint TextView and a RecyclerView under the LinearLayout root and stores them in
 * the binding. Both views are required, and if either is absent no binding is built.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutWelfareCenterNewUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerHint;

  @NonNull
  public final RecyclerView rList;

  private LayoutWelfareCenterNewUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerHint, @NonNull RecyclerView rList) {
    this.rootView = rootView;
    this.headerHint = headerHint;
    this.rList = rList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareCenterNewUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareCenterNewUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_welfare_center_new_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareCenterNewUserHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header_hint first, then r_list, and id is updated before each, so on break it
    // holds the ID that was missing. For instance, with header_hint present and r_list absent, the
    // break leaves id as R.id.r_list.
    missingId: {
      id = R.id.header_hint;
      TextView headerHint = ViewBindings.findChildViewById(rootView, id);
      if (headerHint == null) {
        break missingId;
      }

      id = R.id.r_list;
      RecyclerView rList = ViewBindings.findChildViewById(rootView, id);
      if (rList == null) {
        break missingId;
      }

      return new LayoutWelfareCenterNewUserHeaderBinding((LinearLayout) rootView, headerHint, rList);
    }
    // getResourceName turns the int ID into a readable name, such as package:id/r_list, for the
    // failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns.
    return null;
  }
}
