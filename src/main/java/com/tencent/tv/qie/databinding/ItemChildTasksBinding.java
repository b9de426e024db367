/*
 * Binds the item_child_tasks layout, a RelativeLayout row with a drawee task icon and text views
 * for execute, info, name and reward, to typed final fields. Callers get an instance from inflate,
 * which creates the views, or from bind on an existing root, and both end in the same five ordered
 * lookups. The first child that cannot be found stops the lookups and is reported by resource name
 * through BindingErrors.fail.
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

public final class ItemChildTasksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTaskIcon;

  @NonNull
  public final TextView tvExecute;

  @NonNull
  public final TextView tvTaskInfo;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  private ItemChildTasksBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivTaskIcon, @NonNull TextView tvExecute,
      @NonNull TextView tvTaskInfo, @NonNull TextView tvTaskName, @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.tvExecute = tvExecute;
    this.tvTaskInfo = tvTaskInfo;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means inflate returns the inflated RelativeLayout, which
    // bind then casts. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_child_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTasksBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_task_icon;
      // If a view with this id is not a SimpleDraweeView, this line throws ClassCastException
      // instead of reaching the null check.
      SimpleDraweeView ivTaskIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_execute;
      TextView tvExecute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExecute == null) {
        break missingId;
      }

      id = R.id.tv_task_info;
      TextView tvTaskInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskInfo == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      return new ItemChildTasksBinding((RelativeLayout) rootView, ivTaskIcon, tvExecute, tvTaskInfo,
          tvTaskName, tvTaskReward);
    }
    // If, say, tv_execute is absent, the lookups end after the second check and the message names
    // the tv_execute resource. If fail returns, the method yields null.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
