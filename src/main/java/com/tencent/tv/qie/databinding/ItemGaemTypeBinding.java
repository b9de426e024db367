/*
 * Binds the item_gaem_type layout: a RelativeLayout root holding a SimpleDraweeView and a
 * TextView. inflate creates the tree and hands it to bind, which finds both children by id in
 * order. The binding is built only when both are found; otherwise the id of the missing one is
 * reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGaemTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivType;

  @NonNull
  public final TextView txTypeName;

  private ItemGaemTypeBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivType,
      @NonNull TextView txTypeName) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.txTypeName = txTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGaemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGaemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gaem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGaemTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_type;
      SimpleDraweeView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tx_type_name;
      TextView txTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txTypeName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a RelativeLayout for this cast to pass.
      return new ItemGaemTypeBinding((RelativeLayout) rootView, ivType, txTypeName);
    }
    // If iv_type is missing, tx_type_name is never looked up and the message names iv_type.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
