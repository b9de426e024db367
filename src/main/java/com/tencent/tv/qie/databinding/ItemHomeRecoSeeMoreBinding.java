/*
 * Wraps a layout whose root is a LinearLayout and exposes four views below that root as final
 * fields. Both inflate overloads build the tree from one layout resource and pass it to bind. bind
 * looks up each required id among the root's descendants in a fixed order, and builds the holder
 * only when all four are found. If a lookup returns null, the first missing id is turned into its
 * resource name and reported through BindingErrors.fail.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class ItemHomeRecoSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView recoGameIv;

  @NonNull
  public final TextView recoGameTxt;

  @NonNull
  public final LinearLayout recoLayout;

  @NonNull
  public final TextView tvCustom;

  private ItemHomeRecoSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView recoGameIv, @NonNull TextView recoGameTxt,
      @NonNull LinearLayout recoLayout, @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.recoGameIv = recoGameIv;
    this.recoGameTxt = recoGameTxt;
    this.recoLayout = recoLayout;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecoSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecoSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent's layout params are still applied but the
    // call returns the inflated view itself rather than the parent; attaching happens as a
    // separate step below.
    View root = inflater.inflate(R.layout.item_home_reco_see_more, parent, false);
    // A true flag requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecoSeeMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reco_game_iv;
      SimpleDraweeView recoGameIv = ViewBindings.findChildViewById(rootView, id);
      if (recoGameIv == null) {
        break missingId;
      }

      id = R.id.reco_game_txt;
      TextView recoGameTxt = ViewBindings.findChildViewById(rootView, id);
      if (recoGameTxt == null) {
        break missingId;
      }

      id = R.id.reco_layout;
      LinearLayout recoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type that contains these
      // four ids passes every lookup and then fails here with a ClassCastException.
      return new ItemHomeRecoSeeMoreBinding((LinearLayout) rootView, recoGameIv, recoGameTxt,
          recoLayout, tvCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
