/*
 * Holds typed references to the views of the dialog_room_lottery_open layout. These include a
 * ConstraintLayout root, images for background, close, condition and join, two condition rows with
 * their text and completion labels, a CountDownTimerView, a Space, and gift name and count text.
 * inflate creates the tree from that layout and passes the root to bind. bind resolves nineteen
 * child ids one after another, and only a lookup sequence that finds all of them reaches the
 * private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class DialogRoomLotteryOpenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoSend;

  @NonNull
  public final ConstraintLayout llGroup2;

  @NonNull
  public final LinearLayout llGroup3;

  @NonNull
  public final ImageView lotteryBg;

  @NonNull
  public final ImageView lotteryClose;

  @NonNull
  public final ImageView lotteryCondition;

  @NonNull
  public final LinearLayout lotteryCondition1;

  @NonNull
  public final LinearLayout lotteryCondition2;

  /**
   * Typed as CountDownTimerView, so the lottery_countdown element in the layout must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CountDownTimerView lotteryCountdown;

  @NonNull
  public final ImageView lotteryJoin;

  /**
   * A Space bound like any other child. It is required, so removing it from the layout makes bind
   * report space as missing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvCondition1;

  @NonNull
  public final TextView tvCondition1Complete;

  @NonNull
  public final TextView tvCondition2;

  @NonNull
  public final TextView tvCondition2Complete;

  @NonNull
  public final TextView tvConditionTip;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * Private, and only bind calls it. Each argument is stored unchanged, in the same order bind
   * passes them.
   */
  private DialogRoomLotteryOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoSend, @NonNull ConstraintLayout llGroup2,
      @NonNull LinearLayout llGroup3, @NonNull ImageView lotteryBg,
      @NonNull ImageView lotteryClose, @NonNull ImageView lotteryCondition,
      @NonNull LinearLayout lotteryCondition1, @NonNull LinearLayout lotteryCondition2,
      @NonNull CountDownTimerView lotteryCountdown, @NonNull ImageView lotteryJoin,
      @NonNull Space space, @NonNull TextView tvCondition, @NonNull TextView tvCondition1,
      @NonNull TextView tvCondition1Complete, @NonNull TextView tvCondition2,
      @NonNull TextView tvCondition2Complete, @NonNull TextView tvConditionTip,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.autoSend = autoSend;
    this.llGroup2 = llGroup2;
    this.llGroup3 = llGroup3;
    this.lotteryBg = lotteryBg;
    this.lotteryClose = lotteryClose;
    this.lotteryCondition = lotteryCondition;
    this.lotteryCondition1 = lotteryCondition1;
    this.lotteryCondition2 = lotteryCondition2;
    this.lotteryCountdown = lotteryCountdown;
    this.lotteryJoin = lotteryJoin;
    this.space = space;
    this.tvCondition = tvCondition;
    this.tvCondition1 = tvCondition1;
    this.tvCondition1Complete = tvCondition1Complete;
    this.tvCondition2 = tvCondition2;
    this.tvCondition2Complete = tvCondition2Complete;
    this.tvConditionTip = tvConditionTip;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomLotteryOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so root layout attributes that depend on a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLotteryOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. If it were true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_room_lottery_open, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomLotteryOpenBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set, for the report below.
    int id;
    missingId: {
      // The order of these nineteen checks decides which id is reported. If both tv_condition1 and
      // tv_gift_num are absent, the block exits at tv_condition1, the thirteenth check, and
      // tv_gift_num is never looked up.
      id = R.id.auto_send;
      TextView autoSend = ViewBindings.findChildViewById(rootView, id);
      if (autoSend == null) {
        break missingId;
      }

      id = R.id.ll_group2;
      ConstraintLayout llGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (llGroup2 == null) {
        break missingId;
      }

      id = R.id.ll_group3;
      LinearLayout llGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (llGroup3 == null) {
        break missingId;
      }

      id = R.id.lottery_bg;
      ImageView lotteryBg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBg == null) {
        break missingId;
      }

      id = R.id.lottery_close;
      ImageView lotteryClose = ViewBindings.findChildViewById(rootView, id);
      if (lotteryClose == null) {
        break missingId;
      }

      id = R.id.lottery_condition;
      ImageView lotteryCondition = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCondition == null) {
        break missingId;
      }

      id = R.id.lottery_condition1;
      LinearLayout lotteryCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCondition1 == null) {
        break missingId;
      }

      id = R.id.lottery_condition2;
      LinearLayout lotteryCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCondition2 == null) {
        break missingId;
      }

      id = R.id.lottery_countdown;
      CountDownTimerView lotteryCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCountdown == null) {
        break missingId;
      }

      id = R.id.lottery_join;
      ImageView lotteryJoin = ViewBindings.findChildViewById(rootView, id);
      if (lotteryJoin == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_condition1;
      TextView tvCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = R.id.tv_condition1_complete;
      TextView tvCondition1Complete = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1Complete == null) {
        break missingId;
      }

      id = R.id.tv_condition2;
      TextView tvCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = R.id.tv_condition2_complete;
      TextView tvCondition2Complete = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2Complete == null) {
        break missingId;
      }

      id = R.id.tv_condition_tip;
      TextView tvConditionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTip == null) {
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

      // The cast needs a ConstraintLayout root. A tree whose root is another ViewGroup passes
      // every lookup above and then throws ClassCastException here.
      return new DialogRoomLotteryOpenBinding((ConstraintLayout) rootView, autoSend, llGroup2,
          llGroup3, lotteryBg, lotteryClose, lotteryCondition, lotteryCondition1, lotteryCondition2,
          lotteryCountdown, lotteryJoin, space, tvCondition, tvCondition1, tvCondition1Complete,
          tvCondition2, tvCondition2Complete, tvConditionTip, tvGiftName, tvGiftNum);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not in rootView's resources.
    String resourceName = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(resourceName));
    return null;
  }
}
