/*
 * Binds the fragment_home_live_child layout: a LoadingStatusLayout root that contains a
 * CustomSmoothRefreshLayout and a RecyclerView. inflate creates the tree and bind checks the two
 * children by id, failing with the name of the first one missing. The root doubles as
 * mLoadingLayout, so that field and getRoot return the same view.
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

import n4.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentHomeLiveChildBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusLayout rootView;

  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mRvLive;

  /**
   * Private so that instances come only from bind, once both children have been found.
   */
  private FragmentHomeLiveChildBinding(@NonNull LoadingStatusLayout rootView,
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
  public static FragmentHomeLiveChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than the parent is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_home_live_child, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any child lookup, because the lookup only searches below the root;
      // a root of another type throws ClassCastException before either child is checked.
      LoadingStatusLayout mLoadingLayout = (LoadingStatusLayout) rootView;
      // mRefreshLayout is looked up first; if it is missing, id stays R.id.mRefreshLayout and
      // mRvLive is never searched.
      id = R.id.mRefreshLayout;
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRvLive;
      RecyclerView mRvLive = ViewBindings.findChildViewById(rootView, id);
      if (mRvLive == null) {
        break missingId;
      }

      return new FragmentHomeLiveChildBinding((LoadingStatusLayout) rootView, mLoadingLayout,
          mRefreshLayout, mRvLive);
    }
    // Only the id of the first missing view reaches the message, even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
