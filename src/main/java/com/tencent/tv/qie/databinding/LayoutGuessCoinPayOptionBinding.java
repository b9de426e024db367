/*
 * Binds the layout_guess_coin_pay_option view tree, rooted at a LinearLayout, to 24 required
 * children. There are six RelativeLayouts, six option TextViews and six reward TextViews with
 * suffixes One to Six, plus single texts for balance, exchange, first exchange tip, jiazhi, price
 * and unit. The inflate overloads inflate the layout and pass the root to bind, which looks up
 * every child by ID. The holder is constructed only when all lookups succeed. Lookups run in
 * alphabetical order of ID name, not option order, and that order decides which ID is reported
 * when several are absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutGuessCoinPayOptionBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a different root type fails with
   * ClassCastException before any holder exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourth member of each numbered set uses the suffix Fouth, matching the IDs
   * rl_option_fouth, tv_option_fouth and tv_reward_fouth.
   */
  @NonNull
  public final RelativeLayout rlOptionFive;

  @NonNull
  public final RelativeLayout rlOptionFouth;

  @NonNull
  public final RelativeLayout rlOptionOne;

  @NonNull
  public final RelativeLayout rlOptionSix;

  @NonNull
  public final RelativeLayout rlOptionThree;

  @NonNull
  public final RelativeLayout rlOptionTwo;

  /**
   * Required like every other field: without a TextView with ID tv_balance in the layout, bind
   * does not construct the holder.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFirstExchangeTip;

  @NonNull
  public final TextView tvJiazhi;

  @NonNull
  public final TextView tvOptionFive;

  @NonNull
  public final TextView tvOptionFouth;

  @NonNull
  public final TextView tvOptionOne;

  @NonNull
  public final TextView tvOptionSix;

  @NonNull
  public final TextView tvOptionThree;

  @NonNull
  public final TextView tvOptionTwo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRewardFive;

  @NonNull
  public final TextView tvRewardFouth;

  @NonNull
  public final TextView tvRewardOne;

  @NonNull
  public final TextView tvRewardSix;

  @NonNull
  public final TextView tvRewardThree;

  @NonNull
  public final TextView tvRewardTwo;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes the root plus the 24 children in the same alphabetical order as the lookups in bind.
   * Only bind calls it, after each child has been found.
   */
  private LayoutGuessCoinPayOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlOptionFive, @NonNull RelativeLayout rlOptionFouth,
      @NonNull RelativeLayout rlOptionOne, @NonNull RelativeLayout rlOptionSix,
      @NonNull RelativeLayout rlOptionThree, @NonNull RelativeLayout rlOptionTwo,
      @NonNull TextView tvBalance, @NonNull TextView tvExchange,
      @NonNull TextView tvFirstExchangeTip, @NonNull TextView tvJiazhi,
      @NonNull TextView tvOptionFive, @NonNull TextView tvOptionFouth, @NonNull TextView tvOptionOne,
      @NonNull TextView tvOptionSix, @NonNull TextView tvOptionThree, @NonNull TextView tvOptionTwo,
      @NonNull TextView tvPrice, @NonNull TextView tvRewardFive, @NonNull TextView tvRewardFouth,
      @NonNull TextView tvRewardOne, @NonNull TextView tvRewardSix, @NonNull TextView tvRewardThree,
      @NonNull TextView tvRewardTwo, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.rlOptionFive = rlOptionFive;
    this.rlOptionFouth = rlOptionFouth;
    this.rlOptionOne = rlOptionOne;
    this.rlOptionSix = rlOptionSix;
    this.rlOptionThree = rlOptionThree;
    this.rlOptionTwo = rlOptionTwo;
    this.tvBalance = tvBalance;
    this.tvExchange = tvExchange;
    this.tvFirstExchangeTip = tvFirstExchangeTip;
    this.tvJiazhi = tvJiazhi;
    this.tvOptionFive = tvOptionFive;
    this.tvOptionFouth = tvOptionFouth;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionSix = tvOptionSix;
    this.tvOptionThree = tvOptionThree;
    this.tvOptionTwo = tvOptionTwo;
    this.tvPrice = tvPrice;
    this.tvRewardFive = tvRewardFive;
    this.tvRewardFouth = tvRewardFouth;
    this.tvRewardOne = tvRewardOne;
    this.tvRewardSix = tvRewardSix;
    this.tvRewardThree = tvRewardThree;
    this.tvRewardTwo = tvRewardTwo;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessCoinPayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessCoinPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only shapes layout params. The view is added
    // to parent below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_coin_pay_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessCoinPayOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the ID just tried, and lookups stop at the first
    // failure. For example, if both rl_option_six and tv_balance are absent, only rl_option_six is
    // reported, because it is checked earlier.
    missingId: {
      // Within each numbered set, the alphabetical order is five, fouth, one, six, three, two, so
      // five is always tried first.
      id = R.id.rl_option_five;
      RelativeLayout rlOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFive == null) {
        break missingId;
      }

      id = R.id.rl_option_fouth;
      RelativeLayout rlOptionFouth = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFouth == null) {
        break missingId;
      }

      id = R.id.rl_option_one;
      RelativeLayout rlOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionOne == null) {
        break missingId;
      }

      id = R.id.rl_option_six;
      RelativeLayout rlOptionSix = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionSix == null) {
        break missingId;
      }

      id = R.id.rl_option_three;
      RelativeLayout rlOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionThree == null) {
        break missingId;
      }

      id = R.id.rl_option_two;
      RelativeLayout rlOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionTwo == null) {
        break missingId;
      }

      // After the six RelativeLayouts come the single texts tv_balance, tv_exchange,
      // tv_first_exchange_tip and tv_jiazhi, then the numbered option texts.
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_first_exchange_tip;
      TextView tvFirstExchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstExchangeTip == null) {
        break missingId;
      }

      id = R.id.tv_jiazhi;
      TextView tvJiazhi = ViewBindings.findChildViewById(rootView, id);
      if (tvJiazhi == null) {
        break missingId;
      }

      id = R.id.tv_option_five;
      TextView tvOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFive == null) {
        break missingId;
      }

      id = R.id.tv_option_fouth;
      TextView tvOptionFouth = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFouth == null) {
        break missingId;
      }

      id = R.id.tv_option_one;
      TextView tvOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOne == null) {
        break missingId;
      }

      id = R.id.tv_option_six;
      TextView tvOptionSix = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSix == null) {
        break missingId;
      }

      id = R.id.tv_option_three;
      TextView tvOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionThree == null) {
        break missingId;
      }

      id = R.id.tv_option_two;
      TextView tvOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwo == null) {
        break missingId;
      }

      // tv_price falls between the option and reward sets in the alphabetical order.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward_five;
      TextView tvRewardFive = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardFive == null) {
        break missingId;
      }

      id = R.id.tv_reward_fouth;
      TextView tvRewardFouth = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardFouth == null) {
        break missingId;
      }

      id = R.id.tv_reward_one;
      TextView tvRewardOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardOne == null) {
        break missingId;
      }

      id = R.id.tv_reward_six;
      TextView tvRewardSix = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSix == null) {
        break missingId;
      }

      id = R.id.tv_reward_three;
      TextView tvRewardThree = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardThree == null) {
        break missingId;
      }

      id = R.id.tv_reward_two;
      TextView tvRewardTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTwo == null) {
        break missingId;
      }

      // tv_unit is the last lookup; reaching the constructor below means all 24 children were
      // found.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many parameters share
      // the TextView type, so swapping two of them would still compile but bind the wrong views.
      return new LayoutGuessCoinPayOptionBinding((LinearLayout) rootView, rlOptionFive,
          rlOptionFouth, rlOptionOne, rlOptionSix, rlOptionThree, rlOptionTwo, tvBalance,
          tvExchange, tvFirstExchangeTip, tvJiazhi, tvOptionFive, tvOptionFouth, tvOptionOne,
          tvOptionSix, tvOptionThree, tvOptionTwo, tvPrice, tvRewardFive, tvRewardFouth,
          tvRewardOne, tvRewardSix, tvRewardThree, tvRewardTwo, tvUnit);
    }
    // Reached only after a break; getResourceName returns the failing ID in package:type/entry
    // form for the message passed to BindingErrors.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
