/*
 * Binds the item_my_as_lottery layout, exposing four TextViews for prize, raffle type, status and
 * time, plus a plain View named viewLine, under a RelativeLayout root. Inflation through either
 * overload ends in bind, which finds the five ids in a fixed order. The binding is built only if
 * every lookup succeeds; the first missing id is reported instead.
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

public final class ItemMyAsLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvRaffleType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so nothing beyond View methods is available without a cast.
   */
  @NonNull
  public final View viewLine;

  private ItemMyAsLotteryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPrize,
      @NonNull TextView tvRaffleType, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvPrize = tvPrize;
    this.tvRaffleType = tvRaffleType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAsLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller adds the returned root wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAsLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's kind of layout
    // params; the addView call does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_as_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAsLotteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tv_prize, tv_raffle_type, tv_status, tv_time, view_line; if tv_status is
    // missing, id holds R.id.tv_status when the block is left, and tv_time and view_line are not
    // searched.
    missingId: {
      id = R.id.tv_prize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_raffle_type;
      TextView tvRaffleType = ViewBindings.findChildViewById(rootView, id);
      if (tvRaffleType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root element of item_my_as_lottery to be a RelativeLayout.
      return new ItemMyAsLotteryBinding((RelativeLayout) rootView, tvPrize, tvRaffleType, tvStatus,
          tvTime, viewLine);
    }
    // Only a break from the block reaches here, and id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
