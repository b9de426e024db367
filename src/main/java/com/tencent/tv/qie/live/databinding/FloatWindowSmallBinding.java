/*
 * Binds float_window_small, a LinearLayout root that also serves as smallWindowLayout, plus a
 * single percent text view. bind finds percent by ID, reuses the cast root for smallWindowLayout
 * and builds the holder. If percent is absent, its ID is reported through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FloatWindowSmallBinding binding for R.layout.float_window_small
 *
 */
public final class FloatWindowSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percent;

  /**
   * Refers to the same LinearLayout as rootView; it is never looked up as a child.
   */
  @NonNull
  public final LinearLayout smallWindowLayout;

  private FloatWindowSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView percent,
      @NonNull LinearLayout smallWindowLayout) {
    this.rootView = rootView;
    this.percent = percent;
    this.smallWindowLayout = smallWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // percent is the only child that can be missing, so every failure in this method reports
      // this ID.
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // The cast comes after the percent lookup, so a wrong root type shows up as
      // ClassCastException only once percent has been found.
      LinearLayout smallWindowLayout = (LinearLayout) rootView;

      return new FloatWindowSmallBinding((LinearLayout) rootView, percent, smallWindowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
