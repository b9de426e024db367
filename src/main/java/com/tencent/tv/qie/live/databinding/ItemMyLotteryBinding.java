/*
 * Gives typed access to the children of the item_my_lottery layout: three TextViews (tvLottery,
 * tvLotteryName, tvStatus) and a plain View named viewLine under a RelativeLayout root. Both
 * inflate overloads pass their freshly inflated root to bind. bind checks the four ids in order
 * and constructs the binding only when all are present.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemMyLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLottery;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Held as a plain View, since only View methods are needed through this field.
   */
  @NonNull
  public final View viewLine;

  private ItemMyLotteryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLottery,
      @NonNull TextView tvLotteryName, @NonNull TextView tvStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvLottery = tvLottery;
    this.tvLotteryName = tvLotteryName;
    this.tvStatus = tvStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent-derived layout params; the caller is responsible for
    // adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to addView, which runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLotteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is tv_lottery, tv_lottery_name, tv_status, view_line; the first null result breaks
    // out with id naming that view, so with tv_lottery missing, the report names tv_lottery and
    // nothing further is searched.
    missingId: {
      id = R.id.tv_lottery;
      TextView tvLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvLottery == null) {
        break missingId;
      }

      id = R.id.tv_lottery_name;
      TextView tvLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root passed to bind has to be a RelativeLayout for this cast to hold.
      return new ItemMyLotteryBinding((RelativeLayout) rootView, tvLottery, tvLotteryName,
          tvStatus, viewLine);
    }
    // Turns the failed id into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
