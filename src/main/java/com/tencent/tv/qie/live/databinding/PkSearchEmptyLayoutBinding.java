/*
 * Binds pk_search_empty_layout, whose root LinearLayout is also exposed as emptyView, so getRoot()
 * and emptyView return the same object. No descendant lookups happen; bind only checks the root
 * for null and casts it.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class PkSearchEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  private PkSearchEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_search_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no descendants to find, a null argument is the only failure this method reports, with
    // the text "rootView".
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout emptyView = (LinearLayout) rootView;

    return new PkSearchEmptyLayoutBinding((LinearLayout) rootView, emptyView);
  }
}
