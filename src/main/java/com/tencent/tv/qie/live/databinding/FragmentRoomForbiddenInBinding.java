/*
 * Turns the fragment_room_forbidden_in layout into typed view references: inflate builds the tree
 * and hands its root to bind, which looks up a LoadingLayout and the manage_list RecyclerView by
 * ID and keeps them with the FrameLayout root.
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

public final class FragmentRoomForbiddenInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final RecyclerView manageList;

  private FragmentRoomForbiddenInBinding(@NonNull FrameLayout rootView,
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
  public static FragmentRoomForbiddenInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomForbiddenInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_room_forbidden_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomForbiddenInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading layout is looked up first, so if both views are absent the error names
      // mLoadingLayout.
      id = R.id.mLoadingLayout;
      LoadingLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.manage_list;
      RecyclerView manageList = ViewBindings.findChildViewById(rootView, id);
      if (manageList == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast requires a FrameLayout root and throws
      // ClassCastException for any other type.
      return new FragmentRoomForbiddenInBinding((FrameLayout) rootView, mLoadingLayout, manageList
          );
    }
    // Reached only by a break, with id holding the missing view's ID, which is turned into its
    // resource name for the report before null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
