/*
 * Binds widget_spring_task_record_land. The fields and lookup order match
 * WidgetSpringTaskRecordBinding, but this class inflates a different layout resource. bind
 * searches iv_close, iv_icon, task_text and tasksProgress, and takes rlSpringTask from the root
 * itself. It either builds the binding or reports the first id that is not found.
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

public final class WidgetSpringTaskRecordLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same instance as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rlSpringTask;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final ProgressBar tasksProgress;

  private WidgetSpringTaskRecordLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlSpringTask, @NonNull TextView taskText,
      @NonNull ProgressBar tasksProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rlSpringTask = rlSpringTask;
    this.taskText = taskText;
    this.tasksProgress = tasksProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpringTaskRecordLandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpringTaskRecordLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Only addView below does, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.widget_spring_task_record_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpringTaskRecordLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is assigned before each search, so a break carries the absent view's id. With iv_close
    // and iv_icon present but task_text missing, id equals R.id.task_text and tasksProgress is not
    // searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Needs no null check and leaves id unchanged. It throws ClassCastException if the root is
      // another view type.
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

      return new WidgetSpringTaskRecordLandBinding((RelativeLayout) rootView, ivClose, ivIcon,
          rlSpringTask, taskText, tasksProgress);
    }
    // The id is resolved to its package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Reached only if reportError returns; the caller then gets null.
    return null;
  }
}
