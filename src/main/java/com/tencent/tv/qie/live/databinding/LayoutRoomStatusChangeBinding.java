/*
 * Wraps the inflated room-status-change layout, a LinearLayout holding two EditText fields, so
 * callers reach those fields through typed final references instead of repeated lookups. Both
 * inflate overloads funnel into bind, which resolves each child by ID and builds the instance. The
 * private constructor makes bind the only way to get one. The fields are set once, so a binding
 * holds the same views for its whole life.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class LayoutRoomStatusChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChangeHour;

  @NonNull
  public final EditText etChangeReason;

  private LayoutRoomStatusChangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChangeHour, @NonNull EditText etChangeReason) {
    this.rootView = rootView;
    this.etChangeHour = etChangeHour;
    this.etChangeReason = etChangeReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent without adding it; the explicit addView below attaches it only when the caller
    // asks.
    View root = inflater.inflate(R.layout.layout_room_status_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomStatusChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_change_hour;
      EditText etChangeHour = ViewBindings.findChildViewById(rootView, id);
      if (etChangeHour == null) {
        break missingId;
      }

      id = R.id.et_change_reason;
      EditText etChangeReason = ViewBindings.findChildViewById(rootView, id);
      if (etChangeReason == null) {
        break missingId;
      }

      return new LayoutRoomStatusChangeBinding((LinearLayout) rootView, etChangeHour,
          etChangeReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
