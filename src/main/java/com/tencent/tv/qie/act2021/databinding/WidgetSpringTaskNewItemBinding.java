/*
 * Binds widget_spring_task_new_item, whose root also serves as rlSpringTask, and which needs only
 * one child lookup, tv_spring_task. inflate builds the view tree and passes it to bind. bind
 * either returns the binding or reports the missing id by resource name.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class WidgetSpringTaskNewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind assigns it from the root.
   */
  @NonNull
  public final RelativeLayout rlSpringTask;

  @NonNull
  public final TextView tvSpringTask;

  private WidgetSpringTaskNewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSpringTask, @NonNull TextView tvSpringTask) {
    this.rootView = rootView;
    this.rlSpringTask = rlSpringTask;
    this.tvSpringTask = tvSpringTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpringTaskNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpringTaskNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; only the addView below attaches it. A true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_spring_task_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpringTaskNewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Taking the root needs no lookup. A ClassCastException is thrown if the root is not a
      // RelativeLayout.
      RelativeLayout rlSpringTask = (RelativeLayout) rootView;

      id = R.id.tv_spring_task;
      // The only search, so any break here reports R.id.tv_spring_task.
      TextView tvSpringTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSpringTask == null) {
        break missingId;
      }

      return new WidgetSpringTaskNewItemBinding((RelativeLayout) rootView, rlSpringTask,
          tvSpringTask);
    }
    // Resolves the id to its package:id/tv_spring_task name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
