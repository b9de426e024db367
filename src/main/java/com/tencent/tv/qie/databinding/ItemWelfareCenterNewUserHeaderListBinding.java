/*
 * Binds item_welfare_center_new_user_header_list, a LinearLayout root with two TextViews and a
 * SimpleDraweeView, into final fields. Both inflate overloads inflate the layout and then call
 * bind. bind checks each required id in turn and either returns the binding or reports the first
 * one missing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemWelfareCenterNewUserHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView despite the btn prefix, so only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView btnStatus;

  @NonNull
  public final SimpleDraweeView ivBox;

  @NonNull
  public final TextView tvBox;

  private ItemWelfareCenterNewUserHeaderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStatus, @NonNull SimpleDraweeView ivBox, @NonNull TextView tvBox) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.ivBox = ivBox;
    this.tvBox = tvBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareCenterNewUserHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareCenterNewUserHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; the boolean argument only decides whether the addView below
    // runs.
    View root = inflater.inflate(R.layout.item_welfare_center_new_user_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareCenterNewUserHeaderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_status;
      TextView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.iv_box;
      SimpleDraweeView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // LinearLayout for the cast to succeed.
      return new ItemWelfareCenterNewUserHeaderListBinding((LinearLayout) rootView, btnStatus,
          ivBox, tvBox);
    }
    // id is the one whose lookup returned null, e.g. R.id.iv_box when btn_status was found but
    // iv_box was not.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
