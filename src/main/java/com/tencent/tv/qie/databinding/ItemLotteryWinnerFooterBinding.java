/*
 * Binds the lottery winner footer layout, a RelativeLayout root with one footer text view. inflate
 * always goes through bind. bind either returns an instance holding the root and that text view,
 * or passes the missing ID's name to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ItemLotteryWinnerFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFooter;

  private ItemLotteryWinnerFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryWinnerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryWinnerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lottery_winner_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryWinnerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemLotteryWinnerFooterBinding((RelativeLayout) rootView, tvFooter);
    }
    // This line is reached only through the break, so id is R.id.tv_footer, and getResourceName
    // turns the number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
