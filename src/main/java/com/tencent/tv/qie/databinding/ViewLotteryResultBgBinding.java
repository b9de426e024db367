/*
 * Binds the view_lottery_result_bg layout: a RelativeLayout root with three ImageViews found by
 * id. The inflate overloads inflate the layout, attach it to a parent only when asked, and pass
 * the root to bind. bind checks lottery_close, lottery_dialog_base and lottery_dialog_top in that
 * order and stops at the first one absent, reporting its resource name instead of returning a
 * usable binding.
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

import util.BindingErrors;

public final class ViewLotteryResultBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lotteryClose;

  @NonNull
  public final ImageView lotteryDialogBase;

  @NonNull
  public final ImageView lotteryDialogTop;

  private ViewLotteryResultBgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lotteryClose, @NonNull ImageView lotteryDialogBase,
      @NonNull ImageView lotteryDialogTop) {
    this.rootView = rootView;
    this.lotteryClose = lotteryClose;
    this.lotteryDialogBase = lotteryDialogBase;
    this.lotteryDialogTop = lotteryDialogTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLotteryResultBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLotteryResultBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_lottery_result_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLotteryResultBgBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that is missing
    int id;
    // Each failed lookup breaks out of this block with id left on the missing child; only when all
    // three are found does the method return from inside it.
    missingId: {
      id = R.id.lottery_close;
      ImageView lotteryClose = ViewBindings.findChildViewById(rootView, id);
      if (lotteryClose == null) {
        break missingId;
      }

      // Reached only after lottery_close was found; if this lookup fails, lottery_dialog_top is
      // never searched and the message names lottery_dialog_base.
      id = R.id.lottery_dialog_base;
      ImageView lotteryDialogBase = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDialogBase == null) {
        break missingId;
      }

      id = R.id.lottery_dialog_top;
      ImageView lotteryDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDialogTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewLotteryResultBgBinding((RelativeLayout) rootView, lotteryClose,
          lotteryDialogBase, lotteryDialogTop);
    }
    // id is the first absent child in lookup order, so when several are missing only one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
