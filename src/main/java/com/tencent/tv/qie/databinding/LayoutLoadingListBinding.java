/*
 * Binds layout_loading_list, whose root is a LoadingLayout holding a RecyclerView: inflate expands
 * the layout and passes its root to bind, which casts the root and finds the rl_list child by ID,
 * reporting that ID through BindingErrors.fail if it is absent.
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

public final class LayoutLoadingListBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rlList;

  private LayoutLoadingListBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any ID is stored, so a root of another type throws
      // ClassCastException instead of reaching the missing-ID report; loadingLayout and getRoot()
      // are then the same object.
      LoadingLayout loadingLayout = (LoadingLayout) rootView;

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      return new LayoutLoadingListBinding((LoadingLayout) rootView, loadingLayout, rlList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
