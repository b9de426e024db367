/*
 * Wraps a layout with no child views to bind, so the binding holds only its RelativeLayout root.
 * inflate builds the view and passes it to bind, which only checks that the root is non-null and
 * casts it to a RelativeLayout.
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

public final class ViewRankNomoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewRankNomoreBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rank_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankNomoreBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only failure reported, and the message is
    // "rootView" instead of a resource name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ViewRankNomoreBinding((RelativeLayout) rootView);
  }
}
