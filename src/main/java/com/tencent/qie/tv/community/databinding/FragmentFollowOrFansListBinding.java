/*
 * Binds the fragment_follow_or_fans_list layout: a LoadingLayout root wrapping a single list. bind
 * needs just one lookup, for the list, because the loading layout field is the root itself. Both
 * inflate overloads delegate to bind.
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

import tv.douyu.base.view.LoadingLayout;

public final class FragmentFollowOrFansListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentFollowOrFansListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout mLoadingLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowOrFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowOrFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; a true attachToParent then
    // adds the view and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_follow_or_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowOrFansListBinding bind(@NonNull View rootView) {
    // With only one lookup this always ends up as R.id.rv_list when the break is taken.
    int id;
    missingId: {
      // Taken straight from the root; the cast fails with ClassCastException if the root is
      // another view type.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentFollowOrFansListBinding((LoadingLayout) rootView, mLoadingLayout, rvList);
    }
    // Turns the missing id into its resource name for the reported message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
