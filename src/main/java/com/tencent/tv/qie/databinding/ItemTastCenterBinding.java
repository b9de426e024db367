/*
 * Gives typed access to a task row layout with a LinearLayout root, an icon image and four text
 * views. inflate creates the layout and passes it to bind. bind looks up each child by id in turn
 * and either constructs the binding or reports the first id it could not find. The binding holds
 * no state beyond these final view references.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class ItemTastCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an ImageView in the layout; a view of another type under R.id.iv_task_icon makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvExecute;

  @NonNull
  public final TextView tvTaskInfo;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  private ItemTastCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTaskIcon,
      @NonNull TextView tvExecute, @NonNull TextView tvTaskInfo, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.tvExecute = tvExecute;
    this.tvTaskInfo = tvTaskInfo;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTastCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTastCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, so the method always returns the layout root.
    // parent only provides layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_tast_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTastCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is ivTaskIcon, tvExecute, tvTaskInfo, tvTaskName, tvTaskReward; once one is null,
    // the rest are skipped.
    missingId: {
      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_execute;
      TextView tvExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvExecute == null) {
        break missingId;
      }

      id = R.id.tv_task_info;
      TextView tvTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskInfo == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a LinearLayout root.
      return new ItemTastCenterBinding((LinearLayout) rootView, ivTaskIcon, tvExecute, tvTaskInfo,
          tvTaskName, tvTaskReward);
    }
    // For example, if the icon and tvExecute exist but tvTaskInfo does not, id is
    // R.id.tv_task_info, and getResourceName turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
