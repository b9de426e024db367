/*
 * Binds the layout_main_home_reco_match_parent layout, whose root is a PullToRefreshLayout
 * wrapping a RecyclerView. inflate builds the tree and passes the root to bind, which looks up
 * mList below the root and takes mRefresh from the root itself. mRefresh and getRoot therefore
 * return the same object.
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

import util.BindingErrors;

public final class LayoutMainHomeRecoMatchParentBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshLayout rootView;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final PullToRefreshLayout mRefresh;

  private LayoutMainHomeRecoMatchParentBinding(@NonNull PullToRefreshLayout rootView,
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
  public static LayoutMainHomeRecoMatchParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes layout params; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_match_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mList is the only required child; if it is absent, id still holds R.id.mList when the
      // block is left, and the message names it.
      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // Taken by cast from the root, not by lookup; a root of another type throws
      // ClassCastException.
      PullToRefreshLayout mRefresh = (PullToRefreshLayout) rootView;

      return new LayoutMainHomeRecoMatchParentBinding((PullToRefreshLayout) rootView, mList,
          mRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
