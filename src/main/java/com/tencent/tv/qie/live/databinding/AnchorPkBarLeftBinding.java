/*
 * Binds the anchor_pk_bar_left layout, whose root must be a RelativeLayout, to its single
 * ImageView anchorPkBarBg. inflate hands the inflated tree to bind, which either wraps it or
 * reports the missing id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import support.BindingErrors;

public final class AnchorPkBarLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anchorPkBarBg;

  private AnchorPkBarLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView anchorPkBarBg) {
    this.rootView = rootView;
    this.anchorPkBarBg = anchorPkBarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorPkBarLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorPkBarLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflater call, so the explicit addView below is the only step that
    // attaches. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_pk_bar_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorPkBarLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor_pk_bar_bg;
      ImageView anchorPkBarBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkBarBg == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the root element of the layout to be that class.
      return new AnchorPkBarLeftBinding((RelativeLayout) rootView, anchorPkBarBg);
    }
    // bind makes only one lookup, so any report from here names anchor_pk_bar_bg.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
