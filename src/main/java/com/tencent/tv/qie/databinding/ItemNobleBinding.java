/*
 * Binds the item_noble layout, a ConstraintLayout with an icon image and two text views for a
 * privilege and its description, to typed fields. inflate builds the tree and hands it to bind.
 * bind looks up the three children in order and builds the holder only when all are found.
 * Otherwise it reports the first missing id through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivNobleItemIcon;

  @NonNull
  public final TextView tvNobleItemPrivilege;

  @NonNull
  public final TextView tvNobleItemPrivilegeDesc;

  private ItemNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivNobleItemIcon, @NonNull TextView tvNobleItemPrivilege,
      @NonNull TextView tvNobleItemPrivilegeDesc) {
    this.rootView = rootView;
    this.ivNobleItemIcon = ivNobleItemIcon;
    this.tvNobleItemPrivilege = tvNobleItemPrivilege;
    this.tvNobleItemPrivilegeDesc = tvNobleItemPrivilegeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. Attaching the returned root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself. With attachToParent
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNobleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is icon, privilege, description. A layout missing both text views reports
    // tv_noble_item_privilege, because the first break ends the search.
    missingId: {
      id = R.id.iv_noble_item_icon;
      SimpleDraweeView ivNobleItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_noble_item_privilege;
      TextView tvNobleItemPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleItemPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_noble_item_privilege_desc;
      TextView tvNobleItemPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleItemPrivilegeDesc == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, since getRoot and the field use that type.
      return new ItemNobleBinding((ConstraintLayout) rootView, ivNobleItemIcon,
          tvNobleItemPrivilege, tvNobleItemPrivilegeDesc);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName makes
    // it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
