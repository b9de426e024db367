/*
 * Wraps a layout rooted at a LinearLayout that contains a RecyclerView and a title TextView. bind
 * looks up both ids below the root, RecyclerView first, and builds the holder when both exist;
 * otherwise the first missing one is reported by resource name through BindingErrors.fail. The
 * RecyclerView is only exposed here; no adapter or layout manager is set on it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class ItemIntegralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlIntegral;

  @NonNull
  public final TextView tvTitle;

  private ItemIntegralBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlIntegral,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlIntegral = rlIntegral;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the LinearLayout root itself; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_integral;
      // rl_integral is checked first, so a root missing both views reports rl_integral. The
      // generic lookup result is cast on assignment, so a view with this id but another class
      // fails with ClassCastException rather than being reported as missing.
      RecyclerView rlIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegral == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntegralBinding((LinearLayout) rootView, rlIntegral, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
