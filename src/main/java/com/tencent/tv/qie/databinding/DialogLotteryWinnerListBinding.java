/*
 * Binds the dialog_lottery_winner_list layout, a LinearLayout root with a back image and a
 * RecyclerView list. The inflate overloads end in bind, which needs both children and reports
 * whichever is found missing first.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

/**
 * Only exposes the views; no adapter or layout manager is set on the RecyclerView here.
 */
public final class DialogLotteryWinnerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  private DialogLotteryWinnerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryWinnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryWinnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. A true attachToParent adds the root to the parent
    // afterwards, and the returned binding wraps that same root.
    View root = inflater.inflate(R.layout.dialog_lottery_winner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryWinnerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_back is checked before rv_list, so when both are missing the report names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogLotteryWinnerListBinding((LinearLayout) rootView, ivBack, rvList);
    }
    // The numeric id is turned back into its resource name for the error text. null is returned
    // only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
