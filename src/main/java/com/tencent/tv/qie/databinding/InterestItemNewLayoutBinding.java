/*
 * Gives typed access to interest_item_new_layout, a FrameLayout root holding one TagFlowLayout,
 * channelLayout. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves that single child. InterestSelectActivityBinding also binds its tagFlowLayout child
 * through this class. A failure there is reported as a missing channel_layout.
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
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

import util.BindingErrors;

public final class InterestItemNewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TagFlowLayout channelLayout;

  private InterestItemNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TagFlowLayout channelLayout) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and that call requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.interest_item_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestItemNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_layout;
      // The implicit cast to TagFlowLayout throws ClassCastException if a view with this ID has a
      // different type.
      TagFlowLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's top element must be a FrameLayout.
      return new InterestItemNewLayoutBinding((FrameLayout) rootView, channelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
