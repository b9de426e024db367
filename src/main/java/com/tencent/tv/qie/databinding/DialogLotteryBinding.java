/*
 * Binds the dialog_lottery layout, whose root is a RelativeLayout holding help and history images,
 * a MagicIndicator, a NoScrollViewPager and a LotteryRedPoint. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the five children in order and builds the
 * binding only when none is null; otherwise it reports the first missing id through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.lottery.LotteryRedPoint;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

public final class DialogLotteryBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lotteryHelp;

  @NonNull
  public final ImageView lotteryHistory;

  @NonNull
  public final MagicIndicator lotteryIndicator;

  @NonNull
  public final NoScrollViewPager lotteryPager;

  @NonNull
  public final LotteryRedPoint lotteryRedPoint;

  private DialogLotteryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lotteryHelp,
      @NonNull ImageView lotteryHistory, @NonNull MagicIndicator lotteryIndicator,
      @NonNull NoScrollViewPager lotteryPager, @NonNull LotteryRedPoint lotteryRedPoint) {
    this.rootView = rootView;
    this.lotteryHelp = lotteryHelp;
    this.lotteryHistory = lotteryHistory;
    this.lotteryIndicator = lotteryIndicator;
    this.lotteryPager = lotteryPager;
    this.lotteryRedPoint = lotteryRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, no layout params from one, and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottery_help;
      ImageView lotteryHelp = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHelp == null) {
        break missingId;
      }

      id = R.id.lottery_history;
      ImageView lotteryHistory = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHistory == null) {
        break missingId;
      }

      id = R.id.lottery_indicator;
      // The indicator and pager are separate children. This binding only exposes them and does
      // nothing to link the indicator to the pager.
      MagicIndicator lotteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lotteryIndicator == null) {
        break missingId;
      }

      id = R.id.lottery_pager;
      NoScrollViewPager lotteryPager = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPager == null) {
        break missingId;
      }

      id = R.id.lottery_red_point;
      LotteryRedPoint lotteryRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRedPoint == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the inflated or
      // passed-in root to be a RelativeLayout.
      return new DialogLotteryBinding((RelativeLayout) rootView, lotteryHelp, lotteryHistory,
          lotteryIndicator, lotteryPager, lotteryRedPoint);
    }
    // For a missing lottery_pager, for example, the report is "Missing required view with ID: "
    // followed by a name of the form package:id/lottery_pager.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
