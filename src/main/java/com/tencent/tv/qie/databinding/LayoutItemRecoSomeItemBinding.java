/*
 * Wraps the layout_item_reco_some_item layout, whose root is a RecyclerView and the only bound
 * view. The inflate methods inflate it and call bind, which does no id lookup and simply exposes
 * the root under a second name, mList.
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

public final class LayoutItemRecoSomeItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mList;

  private LayoutItemRecoSomeItemBinding(@NonNull RecyclerView rootView,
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
  public static LayoutItemRecoSomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRecoSomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_reco_some_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRecoSomeItemBinding bind(@NonNull View rootView) {
    // An explicit guard, since bind otherwise performs no lookup that would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mList and rootView are the same object, so getRoot() and mList can be used interchangeably.
    RecyclerView mList = (RecyclerView) rootView;

    return new LayoutItemRecoSomeItemBinding((RecyclerView) rootView, mList);
  }
}
