/*
 * Binds the widget_spring_task layout by inflating it and then checking five child views by id in
 * a fixed order. The views are exposed, together with the root, as typed fields. rlSpringTask is
 * not looked up: it is the root itself cast to RelativeLayout, so it and getRoot give the same
 * object. Binding stops at the first absent child, whose id is reported by resource name.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class WidgetSpringTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llStarDesLayout;

  /**
   * Same instance as rootView, taken from the root in bind rather than found among the children.
   */
  @NonNull
  public final RelativeLayout rlSpringTask;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final ProgressBar tasksProgress;

  private WidgetSpringTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llStarDesLayout,
      @NonNull RelativeLayout rlSpringTask, @NonNull TextView taskText,
      @NonNull ProgressBar tasksProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llStarDesLayout = llStarDesLayout;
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
  public static WidgetSpringTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root whose layout params come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpringTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching is done only by addView below. attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_spring_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpringTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookup order is iv_close, iv_icon, ll_star_des_layout, task_text, tasksProgress. If
    // iv_close is found but iv_icon is not, id holds R.id.iv_icon and the later three are never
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

      id = R.id.ll_star_des_layout;
      LinearLayout llStarDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStarDesLayout == null) {
        break missingId;
      }

      // This step needs no null check because the root is used directly. It leaves id untouched,
      // so a later failure still reports the later view. The cast throws ClassCastException if the
      // root is another view type.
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

      return new WidgetSpringTaskBinding((RelativeLayout) rootView, ivClose, ivIcon,
          llStarDesLayout, rlSpringTask, taskText, tasksProgress);
    }
    // The int id becomes its package:id/entry name for the message, for example ending in
    // id/task_text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Reached only if reportError returns.
    return null;
  }
}
