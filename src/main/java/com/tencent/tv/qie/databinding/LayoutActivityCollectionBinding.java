/*
 * Binds layout_activity_collection, a RelativeLayout root holding a RecyclerView, content_list.
 * Only content_list is looked up by id. rlContainer is taken from the root instead, so the binding
 * exposes the same RelativeLayout through both getRoot and rlContainer.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private LayoutActivityCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentList, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_list;
      // This is the only required lookup, so the failure path below can only ever report
      // content_list.
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // rootView is cast to the same type twice; both casts need the root to be a RelativeLayout,
      // or they throw ClassCastException.
      return new LayoutActivityCollectionBinding((RelativeLayout) rootView, contentList,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
