/*
 * Gives typed access to the fragment_all_lottery layout: a FrameLayout root holding a TextView, a
 * RelativeLayout and a RecyclerView. Inflating passes the new root to bind, which looks up the
 * three children by id in order. bind builds the binding only when all three exist; otherwise it
 * reports the first missing id's resource name through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class FragmentAllLotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lotteryNone;

  @NonNull
  public final RelativeLayout lotteryTitle;

  @NonNull
  public final RecyclerView rvAllLottery;

  private FragmentAllLotteryBinding(@NonNull FrameLayout rootView, @NonNull TextView lotteryNone,
      @NonNull RelativeLayout lotteryTitle, @NonNull RecyclerView rvAllLottery) {
    this.rootView = rootView;
    this.lotteryNone = lotteryNone;
    this.lotteryTitle = lotteryTitle;
    this.rvAllLottery = rvAllLottery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root that bind casts. parent
    // only shapes layout params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_all_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllLotteryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The order sets which id is reported. If lottery_title and rv_all_lottery are both missing,
    // only lottery_title is named.
    missingId: {
      id = R.id.lottery_none;
      TextView lotteryNone = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNone == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      RelativeLayout lotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTitle == null) {
        break missingId;
      }

      id = R.id.rv_all_lottery;
      RecyclerView rvAllLottery = ViewBindings.findChildViewById(rootView, id);
      if (rvAllLottery == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new FragmentAllLotteryBinding((FrameLayout) rootView, lotteryNone, lotteryTitle,
          rvAllLottery);
    }
    // Builds the error text from the id of the lookup that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
