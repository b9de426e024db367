/*
 * Binds the layout_main_home_reco_see_more layout, whose tree is one RelativeLayout with no
 * required children. inflate creates it and bind wraps the root, exposing it both through getRoot
 * and as mRlMore.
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

public final class LayoutMainHomeRecoSeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mRlMore;

  private LayoutMainHomeRecoSeeMoreBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutMainHomeRecoSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_see_more, parent, false);
    // addView is called on parent here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoSeeMoreBinding bind(@NonNull View rootView) {
    // A null root is the only case checked; there are no child IDs to search.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Cast of the root; a root that is not a RelativeLayout throws ClassCastException.
    RelativeLayout mRlMore = (RelativeLayout) rootView;

    return new LayoutMainHomeRecoSeeMoreBinding((RelativeLayout) rootView, mRlMore);
  }
}
