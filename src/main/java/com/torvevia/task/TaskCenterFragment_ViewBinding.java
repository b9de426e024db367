/*
 * Binds the fragment's RecyclerView from a given root view into its recyclerView field, and clears
 * that field on unbind. A second unbind throws IllegalStateException.
 */
package com.torvevia.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment fragment;

  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.fragment = target;

    // Throws if rv_task is missing under source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskCenterFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.recyclerView = null;
  }
}
