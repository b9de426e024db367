/*
 * Binds the layout_anchor_pk_end layout, whose root is itself a TextView, so there are no child
 * lookups. getRoot returns that TextView. Both inflate paths reach bind, which only checks the
 * root for null and casts it.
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

import errors.BindingErrors;

public final class LayoutAnchorPkEndBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutAnchorPkEndBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorPkEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorPkEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_anchor_pk_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorPkEndBinding bind(@NonNull View rootView) {
    // A null root is the only failure bind can report here, since there are no child IDs to check.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root of any other view type throws ClassCastException.
    return new LayoutAnchorPkEndBinding((TextView) rootView);
  }
}
