/*
 * Wraps the layout_anchor_irregularities_pass view tree: a LinearLayout root with an ImageButton
 * and an ImageView under it. inflate creates the tree and hands its root to bind, which returns an
 * instance only when both child ids resolve.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class LayoutAnchorIrregularitiesPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAnchorIrregularitiesPass;

  @NonNull
  public final ImageView ivAnchorBg;

  private LayoutAnchorIrregularitiesPassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibAnchorIrregularitiesPass, @NonNull ImageView ivAnchorBg) {
    this.rootView = rootView;
    this.ibAnchorIrregularitiesPass = ibAnchorIrregularitiesPass;
    this.ivAnchorBg = ivAnchorBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to become layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below does the attaching and
    // requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_anchor_irregularities_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both children are absent the report names
      // ib_anchor_irregularities_pass.
      id = R.id.ib_anchor_irregularities_pass;
      ImageButton ibAnchorIrregularitiesPass = ViewBindings.findChildViewById(rootView, id);
      if (ibAnchorIrregularitiesPass == null) {
        break missingId;
      }

      id = R.id.iv_anchor_bg;
      ImageView ivAnchorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorBg == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which holds only if the layout's root element is one.
      return new LayoutAnchorIrregularitiesPassBinding((LinearLayout) rootView,
          ibAnchorIrregularitiesPass, ivAnchorBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
