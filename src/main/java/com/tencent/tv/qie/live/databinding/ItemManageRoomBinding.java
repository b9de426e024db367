/*
 * Wraps the item_manage_room layout, exposing two TextViews, manageName and manageOperation, under
 * a RelativeLayout root. The inflate overloads create the view tree and pass it to bind, which
 * finds manage_name and then manage_operation by id. Only when both exist is the binding
 * constructed; a missing id is reported by its resource name.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemManageRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView manageName;

  @NonNull
  public final TextView manageOperation;

  private ItemManageRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView manageName,
      @NonNull TextView manageOperation) {
    this.rootView = rootView;
    this.manageName = manageName;
    this.manageOperation = manageOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent only provides layout params,
    // and addView below attaches instead.
    View root = inflater.inflate(R.layout.item_manage_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block lets any failed lookup jump straight to the report, with id recording which
    // lookup failed; e.g. if manage_name is found but manage_operation is not, id is
    // R.id.manage_operation when the block is left.
    missingId: {
      id = R.id.manage_name;
      TextView manageName = ViewBindings.findChildViewById(rootView, id);
      if (manageName == null) {
        break missingId;
      }

      id = R.id.manage_operation;
      TextView manageOperation = ViewBindings.findChildViewById(rootView, id);
      if (manageOperation == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout's root element to be of that type.
      return new ItemManageRoomBinding((RelativeLayout) rootView, manageName, manageOperation);
    }
    // The numeric id becomes a package:id/entry name so the message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
