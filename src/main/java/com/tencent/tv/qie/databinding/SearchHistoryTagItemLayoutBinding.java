/*
 * Binds the search history tag item layout, whose root is itself a TextView and the only view
 * kept; inflate builds it from R.layout.search_history_tag_item_layout and bind wraps it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class SearchHistoryTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchHistoryTagItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container; attaching
    // happens only through addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.search_history_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryTagItemLayoutBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail, and null is returned if that call
    // returns; a root that is not a TextView fails the cast below instead.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new SearchHistoryTagItemLayoutBinding((TextView) rootView);
  }
}
