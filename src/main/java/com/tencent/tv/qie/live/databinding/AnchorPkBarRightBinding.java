/*
 * Binds the anchor_pk_bar_right layout, rooted at a RelativeLayout, to its single ImageView. The
 * child id anchor_pk_bar_bg is the same one the left-bar layout uses, but the lookup is scoped to
 * the rootView passed to bind, so it finds the child only within this tree.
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

public final class AnchorPkBarRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anchorPkBarBg;

  private AnchorPkBarRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView anchorPkBarBg) {
    this.rootView = rootView;
    this.anchorPkBarBg = anchorPkBarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorPkBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorPkBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.anchor_pk_bar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorPkBarRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor_pk_bar_bg;
      ImageView anchorPkBarBg = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkBarBg == null) {
        break missingId;
      }

      return new AnchorPkBarRightBinding((RelativeLayout) rootView, anchorPkBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If reportMissingView returns, the caller gets null, so a usable binding exists only when
    // anchor_pk_bar_bg is present.
    return null;
  }
}
