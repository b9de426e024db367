/*
 * Binds the fragment_hall_of_fame layout, exposing its LoadingLayout root, refresh layout and list
 * as fields. Both inflate overloads feed the new view to bind, which resolves the refresh layout
 * and then the list, and on the first absent one reports that id by resource name. The root object
 * is stored twice, as rootView and as mLoadingLayout.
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

public final class FragmentHallOfFameBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentHallOfFameBinding(@NonNull LoadingLayout rootView,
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
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent; adding to the parent is a separate step
    // that needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallOfFameBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so a break carries the id that failed.
    int id;
    missingId: {
      // The root is cast rather than searched; a non-LoadingLayout root throws ClassCastException
      // here.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      id = R.id.mRefreshLayout;
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Only reached once the refresh layout was found.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentHallOfFameBinding((LoadingLayout) rootView, mLoadingLayout, mRefreshLayout,
          rvList);
    }
    // Reached through a break alone; id names the last view looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
