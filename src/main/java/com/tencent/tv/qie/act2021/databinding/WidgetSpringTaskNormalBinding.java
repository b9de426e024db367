/*
 * Binds widget_spring_task_normal through inflate and bind. bind searches four children by id in a
 * fixed order: iv_icon, task_text, tasksProgress and tv_spring_task. rlSpringTask is set from the
 * root itself rather than from a lookup. When every child is present the binding is returned.
 * Otherwise the first absent id is reported by resource name.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class WidgetSpringTaskNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same instance as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlSpringTask;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final ProgressBar tasksProgress;

  @NonNull
  public final TextView tvSpringTask;

  private WidgetSpringTaskNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlSpringTask,
      @NonNull TextView taskText, @NonNull ProgressBar tasksProgress,
      @NonNull TextView tvSpringTask) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlSpringTask = rlSpringTask;
    this.taskText = taskText;
    this.tasksProgress = tasksProgress;
    this.tvSpringTask = tvSpringTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpringTaskNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpringTaskNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Only addView below does, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.widget_spring_task_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpringTaskNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. If iv_icon and
    // task_text exist but tasksProgress does not, id equals R.id.tasksProgress and tv_spring_task
    // is never checked.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Needs no null check and does not change id. It throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout rlSpringTask = (RelativeLayout) rootView;

      id = R.id.task_text;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      id = R.id.tasksProgress;
      ProgressBar tasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (tasksProgress == null) {
        break missingId;
      }

      id = R.id.tv_spring_task;
      TextView tvSpringTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSpringTask == null) {
        break missingId;
      }

      return new WidgetSpringTaskNormalBinding((RelativeLayout) rootView, ivIcon, rlSpringTask,
          taskText, tasksProgress, tvSpringTask);
    }
    // The int id becomes a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Reached only if reportError returns.
    return null;
  }
}
