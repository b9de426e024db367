/*
 * Holds the views of the room-management screen. inflate builds
 * R.layout.fragment_manage_room_controller and passes the root to bind. bind finds the
 * LoadingLayout and the manage_list RecyclerView under the FrameLayout root. Both are required;
 * the first one missing has its resource name sent to BindingErrors.fail, and no binding is made.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import tv.douyu.base.view.LoadingLayout;

public final class FragmentManageRoomControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final RecyclerView manageList;

  private FragmentManageRoomControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLayout mLoadingLayout, @NonNull RecyclerView manageList) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.manageList = manageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRoomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRoomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching happens below on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_manage_room_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRoomControllerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // This id resource is named mLoadingLayout in camel case, unlike manage_list, and the lookup
      // must use that exact name.
      id = R.id.mLoadingLayout;
      LoadingLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.manage_list;
      // id was already moved to manage_list, so a failure from here on is reported as manage_list,
      // not as the loading layout.
      RecyclerView manageList = ViewBindings.findChildViewById(rootView, id);
      if (manageList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after both children were found; a root
      // of another class throws ClassCastException.
      return new FragmentManageRoomControllerBinding((FrameLayout) rootView, mLoadingLayout,
          manageList);
    }
    // The saved id becomes a "package:id/name" string naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
