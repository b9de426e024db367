/*
 * Binds the layout_main_home_reco_match_parent_rank layout, whose whole tree is a single
 * RecyclerView. bind needs no child lookups: mList and getRoot both return the root it was given,
 * so the binding only adds a typed reference to that view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoMatchParentRankBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mList;

  private LayoutMainHomeRecoMatchParentRankBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.mList = mList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoMatchParentRankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchParentRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_match_parent_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchParentRankBinding bind(@NonNull View rootView) {
    // With no child IDs to search, the only check is for a null root, and the failure message is
    // just the name rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Cast of the root; a root that is not a RecyclerView throws ClassCastException.
    RecyclerView mList = (RecyclerView) rootView;

    return new LayoutMainHomeRecoMatchParentRankBinding((RecyclerView) rootView, mList);
  }
}
