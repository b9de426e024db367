/*
 * Holds the views of the ongoing-lottery screen. inflate builds R.layout.fragment_lottery_ongoing
 * and hands the root to bind. bind fetches seven children by id and keeps them with the
 * RelativeLayout root in final fields: a CountDownTimerView, the back ImageView, the title
 * RelativeLayout and four text views. rlContainer is the root itself, so it is the same object as
 * getRoot(). Lookups run in a fixed order and stop at the first null, whose resource name goes to
 * BindingErrors.fail, and no partial binding is built.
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

import n4.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class FragmentLotteryOngoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTimerView countDownView;

  @NonNull
  public final ImageView ivBack;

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
  public final TextView tvTitle;

  private FragmentLotteryOngoingBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownTimerView countDownView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvJoinPeople, @NonNull TextView tvLotteryInfo, @NonNull TextView tvPrize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.ivBack = ivBack;
    this.rlContainer = rlContainer;
    this.rlTitle = rlTitle;
    this.tvJoinPeople = tvJoinPeople;
    this.tvLotteryInfo = tvLotteryInfo;
    this.tvPrize = tvPrize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation; the add below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lottery_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryOngoingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path names the right view; if both
      // tv_prize and tv_title were absent, the report names tv_prize because it is checked first.
      id = R.id.count_down_view;
      // The lookup's type comes from the variable, so a view of another class under this id throws
      // ClassCastException on assignment instead of returning null.
      CountDownTimerView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is made, and a root that is not a
      // RelativeLayout fails this cast.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLotteryOngoingBinding((RelativeLayout) rootView, countDownView, ivBack,
          rlContainer, rlTitle, tvJoinPeople, tvLotteryInfo, tvPrize, tvTitle);
    }
    // The saved id is turned into a "package:id/name" string, so the message names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only after the failure report, in place of a binding.
    return null;
  }
}
