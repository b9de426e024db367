/*
 * Binds the views of the dialog_lottery_winners layout to typed fields so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by id, and the private constructor only stores what bind found. The
 * root is itself a LinearLayout and also serves as the container field, so getRoot and
 * llLotteryWinnersContainer refer to the same view.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogLotteryWinnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLotteryWinnersContainer;

  @NonNull
  public final RecyclerView rvLotteryWinners;

  @NonNull
  public final TextView tvLotteryWinnersCondition;

  @NonNull
  public final TextView tvLotteryWinnersNoData;

  @NonNull
  public final TextView tvLotteryWinnersPrize;

  @NonNull
  public final TextView tvLotteryWinnersPrizeGive;

  @NonNull
  public final TextView tvLotteryWinnersPrizeNum;

  @NonNull
  public final TextView tvLotteryWinnersTitle;

  /**
   * Only bind calls this, and it passes views it has already found.
   */
  private DialogLotteryWinnersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLotteryWinnersContainer, @NonNull RecyclerView rvLotteryWinners,
      @NonNull TextView tvLotteryWinnersCondition, @NonNull TextView tvLotteryWinnersNoData,
      @NonNull TextView tvLotteryWinnersPrize, @NonNull TextView tvLotteryWinnersPrizeGive,
      @NonNull TextView tvLotteryWinnersPrizeNum, @NonNull TextView tvLotteryWinnersTitle) {
    this.rootView = rootView;
    this.llLotteryWinnersContainer = llLotteryWinnersContainer;
    this.rvLotteryWinners = rvLotteryWinners;
    this.tvLotteryWinnersCondition = tvLotteryWinnersCondition;
    this.tvLotteryWinnersNoData = tvLotteryWinnersNoData;
    this.tvLotteryWinnersPrize = tvLotteryWinnersPrize;
    this.tvLotteryWinnersPrizeGive = tvLotteryWinnersPrizeGive;
    this.tvLotteryWinnersPrizeNum = tvLotteryWinnersPrizeNum;
    this.tvLotteryWinnersTitle = tvLotteryWinnersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params,
    // while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_lottery_winners, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryWinnersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llLotteryWinnersContainer = (LinearLayout) rootView;

      id = R.id.rv_lottery_winners;
      // The result is cast to the declared type on assignment. A child with this id but a
      // different widget class throws ClassCastException instead of taking the missing-id path.
      RecyclerView rvLotteryWinners = ViewBindings.findChildViewById(rootView, id);
      if (rvLotteryWinners == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_condition;
      TextView tvLotteryWinnersCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersCondition == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_no_data;
      TextView tvLotteryWinnersNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersNoData == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_prize;
      TextView tvLotteryWinnersPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersPrize == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_prize_give;
      TextView tvLotteryWinnersPrizeGive = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersPrizeGive == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_prize_num;
      TextView tvLotteryWinnersPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersPrizeNum == null) {
        break missingId;
      }

      id = R.id.tv_lottery_winners_title;
      TextView tvLotteryWinnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryWinnersTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is passed twice, once as rootView
      // and once as the container.
      return new DialogLotteryWinnersBinding((LinearLayout) rootView, llLotteryWinnersContainer,
          rvLotteryWinners, tvLotteryWinnersCondition, tvLotteryWinnersNoData,
          tvLotteryWinnersPrize, tvLotteryWinnersPrizeGive, tvLotteryWinnersPrizeNum,
          tvLotteryWinnersTitle);
    }
    // id still holds the last id tried. For example, if the recycler and condition text are found
    // but tv_lottery_winners_no_data is not, the name built here is that of
    // R.id.tv_lottery_winners_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
