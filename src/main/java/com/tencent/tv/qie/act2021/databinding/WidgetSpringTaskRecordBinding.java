/*
 * Binds widget_spring_task_record by inflating it and checking four children by id in a fixed
 * order. The order is iv_close, iv_icon, task_text, tasksProgress. rlSpringTask is filled from the
 * root rather than searched. The root and the found children are kept as typed fields. The first
 * missing child ends binding and is reported by resource name.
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

public final class WidgetSpringTaskRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlSpringTask;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final ProgressBar tasksProgress;

  private WidgetSpringTaskRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlSpringTask,
      @NonNull TextView taskText, @NonNull ProgressBar tasksProgress) {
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
  public static WidgetSpringTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpringTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so only the addView below attaches the view. A true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_spring_task_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpringTaskRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each search records its id first, so a break leaves the failing id. If iv_close exists but
    // iv_icon does not, id is R.id.iv_icon and task_text and tasksProgress go unchecked.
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

      // Taken straight from the root, so it cannot trigger a break. It throws ClassCastException
      // if the root is not a RelativeLayout.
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

      return new WidgetSpringTaskRecordBinding((RelativeLayout) rootView, ivClose, ivIcon,
          rlSpringTask, taskText, tasksProgress);
    }
    // Turns the id into its package:id/entry name, for example ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Only reached after reportError returns.
    return null;
  }
}
