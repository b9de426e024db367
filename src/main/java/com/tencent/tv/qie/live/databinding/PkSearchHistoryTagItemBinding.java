/*
 * Wraps the pk_search_history_tag_item layout, whose root is a single TextView, so there are no
 * children to look up and getRoot returns that TextView directly.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

/**
 * pk搜索tag item xml
 */
public final class PkSearchHistoryTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PkSearchHistoryTagItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchHistoryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSearchHistoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_search_history_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchHistoryTagItemBinding bind(@NonNull View rootView) {
    // Checks for a null root even though the parameter is marked NonNull; the failure goes to
    // BindingErrors.fail, and null is returned if that call returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast requires the root view to be a TextView.
    return new PkSearchHistoryTagItemBinding((TextView) rootView);
  }
}
