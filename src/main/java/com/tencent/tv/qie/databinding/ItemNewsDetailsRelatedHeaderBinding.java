/*
 * Binds the item_news_details_related_header layout, a LinearLayout with two TextViews, to typed
 * fields. The inflate overloads build the view tree and hand it to bind, which looks up each
 * required child by id and builds the holder only when all of them are present; callers then read
 * tvDot, tvHeaderName and getRoot from it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsDetailsRelatedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvHeaderName;

  private ItemNewsDetailsRelatedHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDot, @NonNull TextView tvHeaderName) {
    this.rootView = rootView;
    this.tvDot = tvDot;
    this.tvHeaderName = tvHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsRelatedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_related_header, parent, false);
    // Inflation always passes false, so the parent only supplies layout params and the attaching
    // happens here; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsRelatedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_header_name;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      return new ItemNewsDetailsRelatedHeaderBinding((LinearLayout) rootView, tvDot, tvHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
