/*
 * Binds the fragment_index_live layout, whose root is a LoadingStatusLayout that holds a
 * CustomSmoothRefreshLayout and a RecyclerView. inflate creates the layout and calls bind. bind
 * takes the root itself as the loading layout and finds the other two views by ID. If either is
 * missing, bind reports its resource name through BindingErrors instead of building the binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentIndexLiveBinding implements ViewBinding {
  /**
   * rootView and mLoadingLayout end up as the same object, because bind passes the root for both
   * arguments.
   */
  @NonNull
  private final LoadingStatusLayout rootView;

  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mRvLive;

  private FragmentIndexLiveBinding(@NonNull LoadingStatusLayout rootView,
      @NonNull LoadingStatusLayout mLoadingLayout,
      @NonNull CustomSmoothRefreshLayout mRefreshLayout, @NonNull RecyclerView mRvLive) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvLive = mRvLive;
  }

  @Override
  @NonNull
  public LoadingStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by hand, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_index_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexLiveBinding bind(@NonNull View rootView) {
    // The root view itself serves as the loading layout.
    LoadingStatusLayout mLoadingLayout = (LoadingStatusLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LoadingStatusLayout throws
    // ClassCastException before any ID is checked.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      // mRefreshLayout is checked before mRvLive. If both are missing, the error names
      // mRefreshLayout.
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRvLive;
      RecyclerView mRvLive = ViewBindings.findChildViewById(rootView, id);
      if (mRvLive == null) {
        break missingId;
      }

      return new FragmentIndexLiveBinding((LoadingStatusLayout) rootView, mLoadingLayout,
          mRefreshLayout, mRvLive);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
