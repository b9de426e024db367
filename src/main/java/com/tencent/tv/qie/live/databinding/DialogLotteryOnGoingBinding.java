/*
 * Gives typed access to the views of the dialog_lottery_on_going layout. Both inflate overloads
 * build the view tree, attach it to a parent if asked, and pass the root to bind. bind looks up
 * eight required ids under the root in alphabetical order of their field names and stops at the
 * first one that is absent. If all are found they go to the private constructor. The root
 * RelativeLayout is stored both as rootView and as rlContainer, because bind casts the root
 * instead of searching for it.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class DialogLotteryOnGoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTimerView countDownView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView and getRoot(); no id lookup backs it.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvJoinPeople;

  @NonNull
  public final TextView tvLotteryInfo;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPrizeNum;

  @NonNull
  public final TextView tvTitle;

  private DialogLotteryOnGoingBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownTimerView countDownView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvJoinPeople, @NonNull TextView tvLotteryInfo, @NonNull TextView tvPrize,
      @NonNull TextView tvPrizeNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.ivBack = ivBack;
    this.rlContainer = rlContainer;
    this.rlTitle = rlTitle;
    this.tvJoinPeople = tvJoinPeople;
    this.tvLotteryInfo = tvLotteryInfo;
    this.tvPrize = tvPrize;
    this.tvPrizeNum = tvPrizeNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryOnGoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryOnGoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from its XML; attaching is left to the
    // next line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lottery_on_going, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryOnGoingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the missing one in id; e.g. if tv_prize
    // is absent, the five lookups before it succeed and the message names R.id.tv_prize.
    missingId: {
      id = R.id.count_down_view;
      CountDownTimerView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than being
      // reported as a missing id.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_join_people;
      TextView tvJoinPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinPeople == null) {
        break missingId;
      }

      id = R.id.tv_lottery_info;
      TextView tvLotteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryInfo == null) {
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

      return new DialogLotteryOnGoingBinding((RelativeLayout) rootView, countDownView, ivBack,
          rlContainer, rlTitle, tvJoinPeople, tvLotteryInfo, tvPrize, tvPrizeNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null
    // despite @NonNull.
    return null;
  }
}
