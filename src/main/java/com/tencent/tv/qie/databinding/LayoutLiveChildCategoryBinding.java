/*
 * Binds R.layout.layout_live_child_category, a FrameLayout root that holds a
 * LiveCategoryIndicator. The root is exposed twice, through getRoot and through flContainer, and
 * only the indicator needs an id lookup in bind. Both inflate methods end in bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.live.other.LiveCategoryIndicator;

import errors.BindingErrors;

public final class LayoutLiveChildCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LiveCategoryIndicator liveIndicator;

  private LayoutLiveChildCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LiveCategoryIndicator liveIndicator) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.liveIndicator = liveIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChildCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChildCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_child_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChildCategoryBinding bind(@NonNull View rootView) {
    // flContainer is the root itself, so this cast runs before any lookup and throws
    // ClassCastException early if the root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // The indicator is the only child that is searched for; if it is missing, id still holds
    // R.id.live_indicator and the error path names that view.
    missingId: {
      id = R.id.live_indicator;
      LiveCategoryIndicator liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flContainer, so both fields hold
      // the same object.
      return new LayoutLiveChildCategoryBinding((FrameLayout) rootView, flContainer, liveIndicator);
    }
    // Reports the missing indicator by resource name; if BindingErrors.fail returns, bind returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
