/*
 * Binds the live-tab layout, rooted in a LoadingStatusLayout, to typed references for a header
 * container, a refresh layout and the list inside it. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up three children by ID in field order and takes the
 * loading layout from the root itself, so that field and getRoot hold the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentNewLiveTabBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusLayout rootView;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final LoadingStatusLayout loadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentNewLiveTabBinding(@NonNull LoadingStatusLayout rootView,
      @NonNull FrameLayout headerView, @NonNull LoadingStatusLayout loadingLayout,
      @NonNull CustomSmoothRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LoadingStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLiveTabBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that view's ID, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.header_view;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a LoadingStatusLayout throws
      // ClassCastException here, after the header lookup has succeeded.
      LoadingStatusLayout loadingLayout = (LoadingStatusLayout) rootView;

      id = R.id.refresh_layout;
      CustomSmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentNewLiveTabBinding((LoadingStatusLayout) rootView, headerView,
          loadingLayout, refreshLayout, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
