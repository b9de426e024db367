/*
 * Binds view_exchange_header, a layout from which no child view is looked up. The binding only
 * wraps its LinearLayout root, available through getRoot and as llMain, which are the same object.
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

import errors.BindingErrors;

public final class ViewExchangeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  private ViewExchangeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExchangeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExchangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned. A true attachToParent
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_exchange_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExchangeHeaderBinding bind(@NonNull View rootView) {
    // With no child ID to look up, the report names rootView and null is returned.
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout llMain = (LinearLayout) rootView;

    return new ViewExchangeHeaderBinding((LinearLayout) rootView, llMain);
  }
}
