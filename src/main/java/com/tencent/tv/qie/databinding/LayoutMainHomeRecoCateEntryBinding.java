/*
 * Binds the home category entry layout, whose root is a PullToRefreshLayout wrapping a
 * RecyclerView. bind finds the list by id and reuses the root itself as the refresh field, so
 * getRoot() and mRefresh return the same object. inflate simply creates the view and delegates to
 * bind.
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

import com.example.pulltorefresh.PullToRefreshLayout;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoCateEntryBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshLayout rootView;

  @NonNull
  public final RecyclerView mList;

  /**
   * The same instance as rootView; it is never searched for by id.
   */
  @NonNull
  public final PullToRefreshLayout mRefresh;

  private LayoutMainHomeRecoCateEntryBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull RecyclerView mList, @NonNull PullToRefreshLayout mRefresh) {
    this.rootView = rootView;
    this.mList = mList;
    this.mRefresh = mRefresh;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoCateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoCateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_cate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoCateEntryBinding bind(@NonNull View rootView) {
    int id;
    // mList is the only lookup that can fail, so any failure message names R.id.mList.
    missingId: {
      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // The refresh view is the root, so it needs no lookup or null check. The cast throws
      // ClassCastException if the root is another type.
      PullToRefreshLayout mRefresh = (PullToRefreshLayout) rootView;

      return new LayoutMainHomeRecoCateEntryBinding((PullToRefreshLayout) rootView, mList,
          mRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
