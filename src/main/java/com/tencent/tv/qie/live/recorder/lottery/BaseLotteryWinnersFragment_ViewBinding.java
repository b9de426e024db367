/*
 * Binds the BaseLotteryWinnersFragment fields, including the winners RecyclerView and the no-data
 * text, to views found in source. It also sends clicks on the back icon to goBack. unbind clears
 * the fields and the listener, and throws if called a second time. Each lookup throws during
 * construction if its view is absent or has the wrong type.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class BaseLotteryWinnersFragment_ViewBinding implements Unbinder {
  private BaseLotteryWinnersFragment target;

  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view2131493341;

  @UiThread
  public BaseLotteryWinnersFragment_ViewBinding(final BaseLotteryWinnersFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the goBack handler, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493341 = view;
    // Debouncing drops repeated clicks that arrive together, so rapid taps post the back event
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_prize_num, "field 'tvPrizeNum'", TextView.class);
    target.rvWinners = Utils.findRequiredViewAsType(source, R.id.rv_winners, "field 'rvWinners'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // viewLine is a plain View, so it needs no cast and uses findRequiredView directly.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLotteryWinnersFragment target = this.target;
    // Detects a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvPrize = null;
    target.tvPrizeNum = null;
    target.rvWinners = null;
    target.llContainer = null;
    target.viewLine = null;
    target.tvNoData = null;

    // Removes the listener, which holds the fragment through the captured target.
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
  }
}
