/*
 * Binds R.layout.layout_item_tv, whose RelativeLayout root holds an ImageView, a ProgressBar and a
 * TextView that are exposed as final fields. Both inflate methods end in bind, which finds the
 * three children in order and fails on the first one that is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutItemTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIcon;

  @NonNull
  public final ProgressBar mLoading;

  @NonNull
  public final TextView mTvName;

  private LayoutItemTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIcon,
      @NonNull ProgressBar mLoading, @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mIcon = mIcon;
    this.mLoading = mLoading;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // parent, when given, only supplies LayoutParams unless attachToParent adds the root to it
    // afterwards.
    View root = inflater.inflate(R.layout.layout_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id; if mIcon is
    // present but mLoading is not, the message names mLoading and mTvName is never looked up.
    missingId: {
      id = R.id.mIcon;
      ImageView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.mLoading;
      ProgressBar mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and throws ClassCastException for any other view
      // type.
      return new LayoutItemTvBinding((RelativeLayout) rootView, mIcon, mLoading, mTvName);
    }
    // Converts the failing id into its resource name for the error message; null is returned only
    // if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
