/*
 * Wraps the community_interactive_count_badge_layout layout, whose root is itself the only bound
 * view: one AppCompatTextView, exposed both through getRoot and as tvCount. No child lookup runs,
 * so bind succeeds for any non-null AppCompatTextView.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class CommunityInteractiveCountBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Both arguments are the same object, passed from bind.
   */
  private CommunityInteractiveCountBadgeLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityInteractiveCountBadgeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityInteractiveCountBadgeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.community_interactive_count_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityInteractiveCountBadgeLayoutBinding bind(@NonNull View rootView) {
    // A null root is passed to BindingErrors.fail with the label rootView. The null return is
    // reached only if that call returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root and tvCount are one view, so text set through tvCount shows on getRoot(). A root of
    // any other class throws ClassCastException here.
    AppCompatTextView tvCount = (AppCompatTextView) rootView;

    return new CommunityInteractiveCountBadgeLayoutBinding((AppCompatTextView) rootView, tvCount);
  }
}
