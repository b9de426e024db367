/*
 * Inflates or wraps the item_act_tasks layout and exposes its four required child views, with the
 * RelativeLayout root returned by getRoot. Both inflate overloads end in bind, which looks up each
 * child by id and builds the binding only after every lookup succeeds. The fields are final and
 * set once in the private constructor, so a binding refers to the views of a single inflated tree.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class ItemActTasksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accHint;

  @NonNull
  public final TextView award;

  @NonNull
  public final ProgressBar pbTasksProgress;

  @NonNull
  public final TextView title;

  private ItemActTasksBinding(@NonNull RelativeLayout rootView, @NonNull TextView accHint,
      @NonNull TextView award, @NonNull ProgressBar pbTasksProgress, @NonNull TextView title) {
    this.rootView = rootView;
    this.accHint = accHint;
    this.award = award;
    this.pbTasksProgress = pbTasksProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent's layout params apply to
    // root while still returning root itself. Attaching is then done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_act_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActTasksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id. For example, a missing award view leaves id equal to R.id.award, and
    // title is never searched.
    missingId: {
      id = R.id.accHint;
      TextView accHint = ViewBindings.findChildViewById(rootView, id);
      if (accHint == null) {
        break missingId;
      }

      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.pb_tasksProgress;
      ProgressBar pbTasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTasksProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemActTasksBinding((RelativeLayout) rootView, accHint, award, pbTasksProgress,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
