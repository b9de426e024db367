/*
 * Binds the item_foie_gras_goods layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout and three TextViews, each exposed as a final public field. inflate creates the
 * tree and delegates to bind; bind searches the root for five child ids in a fixed order. The
 * first id that is not found ends the search and goes to BindingErrors.fail, so no partly filled
 * binding is ever built.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemFoieGrasGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActIcon;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView txGoodsName;

  @NonNull
  public final TextView txPrice;

  private ItemFoieGrasGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivActIcon,
      @NonNull RelativeLayout rlGoods, @NonNull TextView tvAward, @NonNull TextView txGoodsName,
      @NonNull TextView txPrice) {
    this.rootView = rootView;
    this.ivActIcon = ivActIcon;
    this.rlGoods = rlGoods;
    this.tvAward = tvAward;
    this.txGoodsName = txGoodsName;
    this.txPrice = txPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoieGrasGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoieGrasGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; with attachToParent true it is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_foie_gras_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoieGrasGoodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_act_icon;
      ImageView ivActIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActIcon == null) {
        break missingId;
      }

      // rl_goods is looked up as a child, so it is a different view from the root even though both
      // are RelativeLayouts.
      id = R.id.rl_goods;
      RelativeLayout rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tx_goods_name;
      TextView txGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (txGoodsName == null) {
        break missingId;
      }

      id = R.id.tx_price;
      TextView txPrice = ViewBindings.findChildViewById(rootView, id);
      if (txPrice == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout at the top of the layout and throws
      // ClassCastException for any other type.
      return new ItemFoieGrasGoodsBinding((RelativeLayout) rootView, ivActIcon, rlGoods, tvAward,
          txGoodsName, txPrice);
    }
    // The message uses the id from the failed step; for example, if tx_price alone is missing it
    // names tx_price, since the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only returned if BindingErrors.fail comes back without throwing.
    return null;
  }
}
