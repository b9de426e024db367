/*
 * Binds the item_custom_pay_input layout to typed view references: inflate builds the view tree,
 * bind looks up each required child by id, and the private constructor stores the results in final
 * fields. Callers either inflate a fresh tree or bind an existing root, and getRoot returns the
 * RelativeLayout root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemCustomPayInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvEganNum;

  @NonNull
  public final TextView txPrice;

  private ItemCustomPayInputBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlGoods,
                                    @NonNull TextView tvAward, @NonNull TextView tvEganNum,
                                    @NonNull TextView txPrice) {
    this.rootView = rootView;
    this.rlGoods = rlGoods;
    this.tvAward = tvAward;
    this.tvEganNum = tvEganNum;
    this.txPrice = txPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomPayInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomPayInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than the parent.
    // Attaching is done separately below, which keeps bind working on the item view itself.
    View root = inflater.inflate(R.layout.item_custom_pay_input, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomPayInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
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

      id = R.id.tv_egan_num;
      TextView tvEganNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNum == null) {
        break missingId;
      }

      id = R.id.tx_price;
      TextView txPrice = ViewBindings.findChildViewById(rootView, id);
      if (txPrice == null) {
        break missingId;
      }

      return new ItemCustomPayInputBinding((RelativeLayout) rootView, rlGoods, tvAward, tvEganNum,
          txPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
