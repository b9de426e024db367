/*
 * Binds the three text views of the item_room_forbidden_in layout to final fields. Both inflate
 * overloads build the layout and pass its root to bind. bind finds each child by id in a fixed
 * order and constructs the binding only when all three exist; otherwise it reports the first id
 * not found and returns null.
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

public final class ItemRoomForbiddenInBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root view to that class, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView manageName;

  @NonNull
  public final TextView manageOperation;

  @NonNull
  public final TextView manageTime;

  private ItemRoomForbiddenInBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView manageName, @NonNull TextView manageOperation, @NonNull TextView manageTime) {
    this.rootView = rootView;
    this.manageName = manageName;
    this.manageOperation = manageOperation;
    this.manageTime = manageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomForbiddenInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomForbiddenInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent only lets it build the root's layout
    // params. Attaching happens below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_room_forbidden_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomForbiddenInBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.manage_time;
      TextView manageTime = ViewBindings.findChildViewById(rootView, id);
      if (manageTime == null) {
        break missingId;
      }

      return new ItemRoomForbiddenInBinding((RelativeLayout) rootView, manageName, manageOperation,
          manageTime);
    }
    // id still holds the lookup that failed: with manage_name found but manage_operation absent,
    // the message carries the resource name of manage_operation.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
