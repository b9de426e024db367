/*
 * Binds the views of the fragment_act_tasks_list layout, rooted at a ScrollView, to a RecyclerView
 * and an ActTasksReachInfoView. inflate builds the layout detached, optionally attaches it, and
 * calls bind, which looks up both views in order; on the first miss the id's resource name goes to
 * BindingErrors.missingView.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.ActTasksReachInfoView;
import com.tencent.tv.qie.act2021.R;

import n4.BindingErrors;

/**
 * Generated from fragment_act_tasks_list.xml
 */
public final class FragmentActTasksListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView tasksList;

  @NonNull
  public final ActTasksReachInfoView viewActTaskSearchInfoView;

  private FragmentActTasksListBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView tasksList,
      @NonNull ActTasksReachInfoView viewActTaskSearchInfoView) {
    this.rootView = rootView;
    this.tasksList = tasksList;
    this.viewActTaskSearchInfoView = viewActTaskSearchInfoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the ScrollView that bind casts.
    View root = inflater.inflate(R.layout.fragment_act_tasks_list, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActTasksListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tasksList;
      RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      id = R.id.view_act_task_search_info_view;
      // The generic result is cast to ActTasksReachInfoView on assignment, so a view of another
      // type under this id throws ClassCastException.
      ActTasksReachInfoView viewActTaskSearchInfoView = ViewBindings.findChildViewById(rootView, id);
      if (viewActTaskSearchInfoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView.
      return new FragmentActTasksListBinding((ScrollView) rootView, tasksList,
          viewActTaskSearchInfoView);
    }
    // If tasksList is found but view_act_task_search_info_view is not, id is the latter's id and
    // its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
