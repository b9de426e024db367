/*
 * Wraps the fragment_dynamic layout, whose root is a LoadingStatusLayout that also serves as
 * mLoadingLayout. It exposes a CustomSmoothRefreshLayout and a RecyclerView found by id. The
 * inflate overloads build the tree and call bind, which checks mRefreshLayout before mRvDynamic
 * and reports the first one missing through BindingErrors.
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

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusLayout rootView;

  /**
   * Same object as rootView, taken by a cast in bind.
   */
  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mRvDynamic;

  private FragmentDynamicBinding(@NonNull LoadingStatusLayout rootView,
      @NonNull LoadingStatusLayout mLoadingLayout,
      @NonNull CustomSmoothRefreshLayout mRefreshLayout, @NonNull RecyclerView mRvDynamic) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvDynamic = mRvDynamic;
  }

  @Override
  @NonNull
  public LoadingStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id left in id.
    int id;
    missingId: {
      // This is a cast, not a lookup, so id is not yet set; a root of another type throws
      // ClassCastException before any id check.
      LoadingStatusLayout mLoadingLayout = (LoadingStatusLayout) rootView;

      id = R.id.mRefreshLayout;
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // If only mRvDynamic is missing, id holds its value at the break, so the message names
      // mRvDynamic rather than mRefreshLayout.
      id = R.id.mRvDynamic;
      RecyclerView mRvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (mRvDynamic == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((LoadingStatusLayout) rootView, mLoadingLayout,
          mRefreshLayout, mRvDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if BindingErrors.fail comes back normally.
    return null;
  }
}
