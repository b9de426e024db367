/*
 * Binds the inflated hotactivity_activity resource, a FrameLayout holding a pull-to-refresh
 * layout, a list and an empty-state label. Both inflate overloads inflate the layout and then call
 * bind. bind checks the three children in order and builds the binding only when all of them are
 * present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public final class HotactivityActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private HotactivityActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSmoothRefreshLayout mRefreshLayout, @NonNull RecyclerView rcyList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rcyList = rcyList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotactivityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotactivityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. attachToParent true needs a
    // non-null parent, which the one-argument overload never passes.
    View root = inflater.inflate(R.layout.hotactivity_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotactivityActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent child. For example,
    // a missing refresh layout stops the lookups before rcy_list is checked.
    missingId: {
      id = R.id.mRefreshLayout;
      CustomSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the root. A root
      // that is not a FrameLayout throws ClassCastException.
      return new HotactivityActivityBinding((FrameLayout) rootView, mRefreshLayout, rcyList,
          tvEmpty);
    }
    // Turns the failed id into its package:type/entry resource name for the report. If
    // reportMissingView returns, the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
