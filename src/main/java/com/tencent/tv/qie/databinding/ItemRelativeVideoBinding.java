/*
 * Binds an item whose LinearLayout root holds a RecyclerView, and exposes that root twice, through
 * getRoot() and as llContainer. bind takes the root as llContainer without a lookup and then
 * requires relative_list. The inflate overloads produce a root and delegate to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRelativeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView relativeList;

  private ItemRelativeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView relativeList) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.relativeList = relativeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelativeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is a separate step, gated by
    // attachToParent, that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_relative_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelativeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the llContainer view.
      LinearLayout llContainer = (LinearLayout) rootView;

      // id is first assigned here, and the only break comes after this assignment, so the failure
      // path always has R.id.relative_list to report.
      id = R.id.relative_list;
      RecyclerView relativeList = ViewBindings.findChildViewById(rootView, id);
      if (relativeList == null) {
        break missingId;
      }

      return new ItemRelativeVideoBinding((LinearLayout) rootView, llContainer, relativeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
