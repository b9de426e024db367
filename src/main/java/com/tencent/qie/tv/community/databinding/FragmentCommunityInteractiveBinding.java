/*
 * Binds the fragment_community_interactive layout, whose root is a LoadingLayout holding a refresh
 * layout and a list. Inflation always goes through bind, which looks up the two required children
 * in order and stops at the first one that is absent, reporting its resource name. The root fills
 * both rootView and mLoadingLayout, so the binding needs only two lookups.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingLayout;

public final class FragmentCommunityInteractiveBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentCommunityInteractiveBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout mLoadingLayout, @NonNull CustomSmoothRefreshLayout mRefreshLayout,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so parent layout params still apply; attaching happens below
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_community_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityInteractiveBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a failed search leaves behind the id to report.
    int id;
    missingId: {
      // The root is this view, so nothing is searched; a root of another type throws
      // ClassCastException before any lookup runs.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      // Searched before the list, so when both are absent the report names the refresh layout.
      id = R.id.mRefreshLayout;
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentCommunityInteractiveBinding((LoadingLayout) rootView, mLoadingLayout,
          mRefreshLayout, rvList);
    }
    // Only reached after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
