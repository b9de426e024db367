/*
 * Wraps the item_follow_see_more layout, whose only bound view is its RelativeLayout root, exposed
 * both as getRoot and as mRlMore. No child lookups are needed, so bind just casts the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemFollowSeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mRlMore;

  private ItemFollowSeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mRlMore) {
    this.rootView = rootView;
    this.mRlMore = mRlMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_follow_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowSeeMoreBinding bind(@NonNull View rootView) {
    // A null root is passed to BindingErrors.fail with the parameter name, and null is returned
    // only if that call does not throw.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // mRlMore is the root itself, cast to RelativeLayout; a root of any other type throws
    // ClassCastException.
    RelativeLayout mRlMore = (RelativeLayout) rootView;

    return new ItemFollowSeeMoreBinding((RelativeLayout) rootView, mRlMore);
  }
}
