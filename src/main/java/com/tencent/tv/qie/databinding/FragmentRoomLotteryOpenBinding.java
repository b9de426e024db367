/*
 * Binds the fragment_room_lottery_open layout, a frame layout holding a text view and a
 * LotteryOpenView, to typed fields. Both inflate overloads lead to bind, which checks lottery_none
 * first and lottery_open_view second. The binding is constructed only when both exist.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.lottery.LotteryOpenView;

import errors.BindingErrors;

//抽奖中奖面板
public final class FragmentRoomLotteryOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  //未中奖提示语
  @NonNull
  public final TextView lotteryNone;

  //中奖View
  @NonNull
  public final LotteryOpenView lotteryOpenView;

  private FragmentRoomLotteryOpenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lotteryNone, @NonNull LotteryOpenView lotteryOpenView) {
    this.rootView = rootView;
    this.lotteryNone = lotteryNone;
    this.lotteryOpenView = lotteryOpenView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLotteryOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLotteryOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_lottery_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLotteryOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    // If lottery_none is missing, the break comes before lottery_open_view is looked up, so only
    // the first absent view is ever named in the report.
    missingId: {
      id = R.id.lottery_none;
      TextView lotteryNone = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNone == null) {
        break missingId;
      }

      id = R.id.lottery_open_view;
      LotteryOpenView lotteryOpenView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryOpenView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException when the layout's root is
      // another type.
      return new FragmentRoomLotteryOpenBinding((FrameLayout) rootView, lotteryNone,
          lotteryOpenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
