/*
 * Binds the views of the fragment_community_hot layout to typed fields, so callers reach the
 * publish image, refresh layout and list without repeated lookups. Both inflate overloads end in
 * bind, which checks each required child id in turn and either builds the binding or reports the
 * id it stopped on. The root doubles as the loading layout field, so both fields point at one
 * object.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingLayout;

public final class FragmentCommunityHotBinding implements ViewBinding {
  /**
   * The inflated root that getRoot hands out; bind stores the same object in mLoadingLayout as
   * well.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentCommunityHotBinding(@NonNull LoadingLayout rootView, @NonNull ImageView ivPublish,
      @NonNull LoadingLayout mLoadingLayout, @NonNull CustomSmoothRefreshLayout mRefreshLayout,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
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
  public static FragmentCommunityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is left to
    // the next step; a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_community_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityHotBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the
    // absent view, e.g. R.id.mRefreshLayout when the image was found but the refresh layout was
    // not.
    int id;
    missingId: {
      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and the cast throws ClassCastException
      // if the layout root is not a LoadingLayout.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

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

      return new FragmentCommunityHotBinding((LoadingLayout) rootView, ivPublish, mLoadingLayout,
          mRefreshLayout, rvList);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
