/*
 * Wraps a layout rooted at a ConstraintLayout that holds six TextViews. Both inflate overloads
 * build the tree from one layout resource and hand it to bind. bind resolves the six ids one by
 * one among the root's descendants and builds the holder only when all six are found. Otherwise it
 * turns the first missing id into its resource name and reports it through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class ItemLotteryHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvJoinStatus;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWinners;

  /**
   * The constructor is private, so instances come only from bind, after every field has been
   * checked non-null.
   */
  private ItemLotteryHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvJoinStatus,
      @NonNull TextView tvUserName, @NonNull TextView tvWinners) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvJoinStatus = tvJoinStatus;
    this.tvUserName = tvUserName;
    this.tvWinners = tvWinners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root is returned; attaching needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order date, gift name, gift num, join status, user name, winners. If
    // tv_join_status is missing, id holds tv_join_status when the block is left, and the last two
    // ids are not searched.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_join_status;
      TextView tvJoinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_winners;
      TextView tvWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvWinners == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a root of another type passes
      // the lookups and then throws ClassCastException here.
      return new ItemLotteryHistoryBinding((ConstraintLayout) rootView, tvDate, tvGiftName,
          tvGiftNum, tvJoinStatus, tvUserName, tvWinners);
    }
    // After the break, id holds the missing view's id; getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
