/*
 * Wraps the follow-list layout, a LoadingStatusLayout root holding a TwoLevelSmoothRefreshLayout
 * and a RecyclerView, as typed final fields. Both inflate overloads end in bind, which looks up
 * each required child by id and either builds the binding or reports the first id it could not
 * find.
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

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import errors.BindingErrors;

import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentFollowNewBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final TwoLevelSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mRvLive;

  private FragmentFollowNewBinding(@NonNull LoadingStatusLayout rootView,
      @NonNull LoadingStatusLayout mLoadingLayout,
      @NonNull TwoLevelSmoothRefreshLayout mRefreshLayout, @NonNull RecyclerView mRvLive) {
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
  public static FragmentFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the parent only supplies layout params; attaching happens
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follow_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowNewBinding bind(@NonNull View rootView) {
    LoadingStatusLayout loadingLayout = (LoadingStatusLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; lookups run in
    // field order and the first miss wins.
    missingId: {
      id = R.id.mRefreshLayout;
      TwoLevelSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRvLive;
      RecyclerView mRvLive = ViewBindings.findChildViewById(rootView, id);
      if (mRvLive == null) {
        break missingId;
      }

      return new FragmentFollowNewBinding((LoadingStatusLayout) rootView, loadingLayout,
          mRefreshLayout, mRvLive);
    }
    // getResourceName gives a package:id/name string, so a layout lacking mRvLive reports
    // id/mRvLive in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
