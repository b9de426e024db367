/*
 * Binds the views of the dialog_anchor_act_tasks layout, rooted at a LinearLayout. inflate creates
 * it detached, attaches it to a parent only on request, and passes the root to bind, which checks
 * the act_tasks_rule TextView, two AppCompatImageViews and the tasks_fragment FrameLayout in that
 * order. The root is reused as llAnchorActTaskDialogBg, and the first absent id is turned into a
 * resource name for BindingErrors.missingView.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import n4.BindingErrors;

/**
 * Generated from dialog_anchor_act_tasks.xml
 */
public final class DialogAnchorActTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actTasksRule;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHotTaskRoomHead;

  @NonNull
  public final LinearLayout llAnchorActTaskDialogBg;

  @NonNull
  public final FrameLayout tasksFragment;

  private DialogAnchorActTasksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actTasksRule, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHotTaskRoomHead,
      @NonNull LinearLayout llAnchorActTaskDialogBg, @NonNull FrameLayout tasksFragment) {
    this.rootView = rootView;
    this.actTasksRule = actTasksRule;
    this.ivClose = ivClose;
    this.ivHotTaskRoomHead = ivHotTaskRoomHead;
    this.llAnchorActTaskDialogBg = llAnchorActTaskDialogBg;
    this.tasksFragment = tasksFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorActTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorActTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, so the call returns the root view itself for
    // bind.
    View root = inflater.inflate(R.layout.dialog_anchor_act_tasks, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorActTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.act_tasks_rule;
      // Returns null when no descendant of rootView has this id, and never matches rootView
      // itself.
      TextView actTasksRule = ViewBindings.findChildViewById(rootView, id);
      if (actTasksRule == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hot_task_room_head;
      AppCompatImageView ivHotTaskRoomHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTaskRoomHead == null) {
        break missingId;
      }

      // Cast from rootView rather than looked up, so this field and rootView are the same object.
      LinearLayout llAnchorActTaskDialogBg = (LinearLayout) rootView;

      id = R.id.tasks_fragment;
      FrameLayout tasksFragment = ViewBindings.findChildViewById(rootView, id);
      if (tasksFragment == null) {
        break missingId;
      }

      return new DialogAnchorActTasksBinding((LinearLayout) rootView, actTasksRule, ivClose,
          ivHotTaskRoomHead, llAnchorActTaskDialogBg, tasksFragment);
    }
    // The break leaves id at the failing lookup: with only tasks_fragment absent, every earlier
    // check passes and id is R.id.tasks_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
