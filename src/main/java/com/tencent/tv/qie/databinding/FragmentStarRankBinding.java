/*
 * Binds the star rank fragment layout: a RelativeLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and three included sub-layouts for the empty, error and loading states, each
 * wrapped in its own nested binding. Both inflate overloads end in bind. bind looks up every child
 * by id in a fixed order and builds the binding only when all of them are found. The public fields
 * then give callers direct references to those views with no further lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

import tv.douyu.base.databinding.ViewEmptyBinding;
import tv.douyu.base.databinding.ViewErrorBinding;
import tv.douyu.base.databinding.ViewLoadingBinding;

public final class FragmentStarRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ViewEmptyBinding viewEmpty;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private FragmentStarRankBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvRank,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull ViewEmptyBinding viewEmpty,
      @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.swipeLayout = swipeLayout;
    this.viewEmpty = viewEmpty;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params; the view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_star_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarRankBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so an early exit from the block names the first view not found;
    // for example, if rv_rank is present but swipeLayout is absent, the message uses swipeLayout's
    // resource name.
    int id;
    missingId: {
      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The included layout's root gets its own binding, so its inner views are reached through
      // viewEmpty; the error and loading includes follow the same pattern.
      ViewEmptyBinding binding_viewEmpty = ViewEmptyBinding.bind(viewEmpty);

      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.view_loading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The cast needs the root passed in to be a RelativeLayout, which the layout inflated above
      // provides.
      return new FragmentStarRankBinding((RelativeLayout) rootView, rvRank, swipeLayout,
          binding_viewEmpty, binding_viewError, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
