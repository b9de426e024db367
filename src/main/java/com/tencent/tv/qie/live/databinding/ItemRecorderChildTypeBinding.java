/*
 * Binds the item_recorder_child_type layout, a RelativeLayout root with two required children,
 * rl_goods and tv_type_name, to final fields. Inflation goes through bind, which looks up rl_goods
 * first and then tv_type_name. It constructs the binding only when both are found; otherwise it
 * reports the first missing id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemRecorderChildTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout child looked up by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final TextView tvTypeName;

  private ItemRecorderChildTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlGoods, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.rlGoods = rlGoods;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecorderChildTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorderChildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so this returns the layout root for bind; attaching to the
    // parent is done explicitly below.
    View root = inflater.inflate(R.layout.item_recorder_child_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorderChildTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.rl_goods;
      RelativeLayout rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new ItemRecorderChildTypeBinding((RelativeLayout) rootView, rlGoods, tvTypeName);
    }
    // If both children are missing, id names rl_goods, because its lookup runs first and ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
