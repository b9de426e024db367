/*
 * Holds the lottery list layout, whose root is itself a RecyclerView. inflate builds
 * R.layout.fragment_lottery_list and passes the root to bind. bind makes no child lookups: it
 * reports a null root to BindingErrors.fail, and otherwise casts the root once for both fields.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class FragmentLotteryListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLotteryList;

  private FragmentLotteryListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvLotteryList) {
    this.rootView = rootView;
    this.rvLotteryList = rvLotteryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached separately, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lottery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // rvLotteryList and getRoot() are the same object; a root that is not a RecyclerView fails
    // this cast with ClassCastException.
    RecyclerView rvLotteryList = (RecyclerView) rootView;

    return new FragmentLotteryListBinding((RecyclerView) rootView, rvLotteryList);
  }
}
