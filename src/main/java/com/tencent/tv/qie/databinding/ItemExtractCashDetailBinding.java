/*
 * Binds item_extract_cash_detail, a RelativeLayout root with two TextViews, tvAmount and tvTime.
 * inflate builds the tree and passes it to bind, which resolves both children by id and constructs
 * the binding only when both are found.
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

public final class ItemExtractCashDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  private ItemExtractCashDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root itself. The optional addView below then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_extract_cash_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractCashDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // There are only two lookups. If tv_amount is missing, the block exits at once with id set to
    // R.id.tv_amount; if tv_amount exists but tv_time does not, id is R.id.tv_time.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemExtractCashDetailBinding((RelativeLayout) rootView, tvAmount, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
