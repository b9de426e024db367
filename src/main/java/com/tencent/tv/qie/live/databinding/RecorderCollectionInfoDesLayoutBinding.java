/*
 * Wraps a view tree of the recorder_collection_info_des_layout layout, holding its RelativeLayout
 * root plus a TextView and a LinearLayout found by id. inflate builds the tree, and bind resolves
 * the two ids in order. bind constructs the binding only if both are present; otherwise it passes
 * the resource name of the first missing id to BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RecorderCollectionInfoDesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirmDes;

  @NonNull
  public final LinearLayout layoutPermission;

  private RecorderCollectionInfoDesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirmDes, @NonNull LinearLayout layoutPermission) {
    this.rootView = rootView;
    this.btnConfirmDes = btnConfirmDes;
    this.layoutPermission = layoutPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderCollectionInfoDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderCollectionInfoDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.recorder_collection_info_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderCollectionInfoDesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm_des;
      TextView btnConfirmDes = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDes == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new RecorderCollectionInfoDesLayoutBinding((RelativeLayout) rootView, btnConfirmDes,
          layoutPermission);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // If btn_confirm_des is found and layout_permission is not, layout_permission is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
