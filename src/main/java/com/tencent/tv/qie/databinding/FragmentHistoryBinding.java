/*
 * Binds the fragment_history layout: a CustomSmoothRefreshLayout root that holds a RecyclerView
 * for live history, a LoadingStatusLayout and a RelativeLayout. The inflate methods create the
 * view tree and hand it to bind, which finds each child by id in a fixed order and reports the
 * first missing one by its resource name. The root is stored twice, privately for getRoot and
 * publicly as refreshLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final CustomSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView liveHistory;

  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final RelativeLayout notifyLive;

  @NonNull
  public final CustomSmoothRefreshLayout refreshLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentHistoryBinding(@NonNull CustomSmoothRefreshLayout rootView,
      @NonNull RecyclerView liveHistory, @NonNull LoadingStatusLayout mLoadingLayout,
      @NonNull RelativeLayout notifyLive,
      @NonNull CustomSmoothRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.liveHistory = liveHistory;
    this.mLoadingLayout = mLoadingLayout;
    this.notifyLive = notifyLive;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CustomSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToRoot is false, so the call returns
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order live_history, mLoadingLayout, notify_live, and the first null
    // breaks out with id still set to that view's id, so later ids are not searched.
    missingId: {
      id = R.id.live_history;
      RecyclerView liveHistory = ViewBindings.findChildViewById(rootView, id);
      if (liveHistory == null) {
        break missingId;
      }

      id = R.id.mLoadingLayout;
      LoadingStatusLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.notify_live;
      RelativeLayout notifyLive = ViewBindings.findChildViewById(rootView, id);
      if (notifyLive == null) {
        break missingId;
      }

      // Cast rather than found by id, because the child lookup does not match the root itself; any
      // other root type throws ClassCastException.
      CustomSmoothRefreshLayout refreshLayout = (CustomSmoothRefreshLayout) rootView;

      return new FragmentHistoryBinding((CustomSmoothRefreshLayout) rootView, liveHistory,
          mLoadingLayout, notifyLive, refreshLayout);
    }
    // getResourceName turns the int id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
