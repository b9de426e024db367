/*
 * Binds the fragment_community_classify layout: a FrameLayout root with one required RecyclerView.
 * The inflate overloads create the root and pass it to bind. bind looks up rv_classify below the
 * root and builds the holder only if it is found. Otherwise it passes the id's resource name to
 * BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class FragmentCommunityClassifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvClassify;

  /**
   * Private, so the only way to create an instance is bind, after its lookup has succeeded.
   */
  private FragmentCommunityClassifyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvClassify) {
    this.rootView = rootView;
    this.rvClassify = rvClassify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_community_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    // With a single lookup, the block has one exit to the failure path, where id still holds
    // R.id.rv_classify.
    missingId: {
      id = R.id.rv_classify;
      RecyclerView rvClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvClassify == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing rv_classify is reported before a
      // wrong root type would throw ClassCastException.
      return new FragmentCommunityClassifyBinding((FrameLayout) rootView, rvClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
