/*
 * Gives typed access to the filter_item row, an image view and a text view under a LinearLayout
 * root. inflate builds the view tree and hands it to bind, which resolves the two children by ID.
 * bind either returns a filled holder or reports the first absent ID through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FilterItemBinding binding for R.layout.filter_item
 *
 */
public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final TextView filterTv;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterIv,
      @NonNull TextView filterTv) {
    this.rootView = rootView;
    this.filterIv = filterIv;
    this.filterTv = filterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root is not attached and its XML layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // filter_iv is resolved before filter_tv, and id is reassigned before each search, so a break
    // leaves it pointing at the child that failed; a layout lacking both reports filter_iv.
    missingId: {
      id = R.id.filter_iv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      return new FilterItemBinding((LinearLayout) rootView, filterIv, filterTv);
    }
    // Turns the numeric ID into its package:type/entry resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
