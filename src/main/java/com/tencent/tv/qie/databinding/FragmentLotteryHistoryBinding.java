/*
 * Binds the lottery-history layout to typed references. inflate builds the view tree from the
 * layout resource and hands it to bind. bind finds the empty-state text and the history list
 * beneath the root and passes them with the root to the private constructor. The resulting object
 * only holds these references, and callers show the view returned by getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentLotteryHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lotteryNone;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentLotteryHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lotteryNone, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.lotteryNone = lotteryNone;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // while leaving the add to the next step; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a miss breaks out of this block, id names the
    // missing view; only the first miss in this order is reported.
    missingId: {
      id = R.id.lottery_none;
      TextView lotteryNone = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNone == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, otherwise ClassCastException is
      // thrown here.
      return new FragmentLotteryHistoryBinding((FrameLayout) rootView, lotteryNone, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
