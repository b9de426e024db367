/*
 * Holds the views of the lottery winners screen. inflate builds R.layout.fragment_lottery_winners
 * and passes the root to bind. bind fetches eight children by id, among them the winners
 * RecyclerView, the no-data TextView and the prize text views, and stores them with the
 * LinearLayout root. Both the list and the no-data text are required, so the layout must contain
 * each. llContainer is the root itself. The first missing child ends bind, and its resource name
 * is passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class FragmentLotteryWinnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvWinners;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPrizeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private FragmentLotteryWinnersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvWinners, @NonNull TextView tvNoData, @NonNull TextView tvPrize,
      @NonNull TextView tvPrizeNum, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rlTitle = rlTitle;
    this.rvWinners = rvWinners;
    this.tvNoData = tvNoData;
    this.tvPrize = tvPrize;
    this.tvPrizeNum = tvPrizeNum;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only borrows the parent's layout params; a requested
    // attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lottery_winners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryWinnersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress; a missing tv_prize_num leaves it at
      // R.id.tv_prize_num for the report.
      id = R.id.iv_back;
      // Only views below rootView are searched; the root is never matched here.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The container is the root, so a root that is not a LinearLayout throws ClassCastException
      // here before the remaining lookups run.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_winners;
      RecyclerView rvWinners = ViewBindings.findChildViewById(rootView, id);
      if (rvWinners == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      TextView tvPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so any view class under view_line passes; only its
      // absence fails.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentLotteryWinnersBinding((LinearLayout) rootView, ivBack, llContainer, rlTitle,
          rvWinners, tvNoData, tvPrize, tvPrizeNum, tvTitle, viewLine);
    }
    // The id left by the last lookup becomes a "package:id/name" string naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only after the failure report.
    return null;
  }
}
