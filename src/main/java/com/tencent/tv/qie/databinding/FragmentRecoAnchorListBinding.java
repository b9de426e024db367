/*
 * Binds the fragment_reco_anchor_list layout, whose root is a LoadingLayout wrapping a
 * RecyclerView, to typed fields. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind, which can also be called on an
 * existing view.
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

import errors.BindingErrors;

import tv.douyu.base.view.LoadingLayout;

public final class FragmentRecoAnchorListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final RecyclerView mList;

  /**
   * Same object as the root, exposed under its own field name as well as through getRoot.
   */
  @NonNull
  public final LoadingLayout mLoadingLayout;

  private FragmentRecoAnchorListBinding(@NonNull LoadingLayout rootView,
      @NonNull RecyclerView mList, @NonNull LoadingLayout mLoadingLayout) {
    this.rootView = rootView;
    this.mList = mList;
    this.mLoadingLayout = mLoadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reco_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoAnchorListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // The loading layout is the root itself, so no lookup is needed and only mList can be
      // reported missing; a root of any other type fails this cast.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      return new FragmentRecoAnchorListBinding((LoadingLayout) rootView, mList, mLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
