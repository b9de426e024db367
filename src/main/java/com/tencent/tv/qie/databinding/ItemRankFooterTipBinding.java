/*
 * Inflates or wraps the item_rank_footer_tip layout, a LinearLayout root with two text views. Both
 * inflate overloads end in bind, which builds the binding only when both ids resolve and otherwise
 * reports the first missing one through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemRankFooterTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPocket;

  @NonNull
  public final TextView tvTip;

  private ItemRankFooterTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPocket,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvPocket = tvPocket;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankFooterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemRankFooterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_rank_footer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFooterTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Order decides the report: if both views are missing, id is R.id.tv_pocket at the break, so
    // only tv_pocket is named.
    missingId: {
      id = R.id.tv_pocket;
      TextView tvPocket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPocket == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemRankFooterTipBinding((LinearLayout) rootView, tvPocket, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; bind then yields null.
    return null;
  }
}
