/*
 * Binds the inflated horizontal_recyclerview resource, a RelativeLayout holding a horizontal
 * RecyclerView and a no-data LinearLayout. Both inflate overloads inflate the layout and then call
 * bind, which requires both children and builds the binding only when they are found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class HorizontalRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Private, so instances come only from bind, with both children already verified.
   */
  private HorizontalRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horizontalList, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, and attaching is done separately.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The list is checked first. If it is absent, the no-data lookup never runs and id names the
    // list in the report.
    missingId: {
      id = R.id.horizontal_list;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById skips the root itself. A
      // non-RelativeLayout root throws ClassCastException here.
      return new HorizontalRecyclerviewBinding((RelativeLayout) rootView, horizontalList,
          llNoData);
    }
    // Converts the missing id to its resource name, for example one ending in id/ll_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
