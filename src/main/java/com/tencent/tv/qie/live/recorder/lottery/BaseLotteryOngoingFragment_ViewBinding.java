/*
 * Binds the views of the BaseLotteryOngoingFragment layout into the fragment's fields and sends
 * clicks on the back icon to goBack. unbind reverses both steps. The constructor looks up every
 * view through source, so it needs the inflated view. unbind can run only once, because it nulls
 * target and throws if called again.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public class BaseLotteryOngoingFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields. It becomes null after unbind, which is
   * how a second call is detected.
   */
  private BaseLotteryOngoingFragment target;

  /**
   * Holds the back icon view so unbind can detach its click listener.
   */
  private View view2131493341;

  @UiThread
  public BaseLotteryOngoingFragment_ViewBinding(final BaseLotteryOngoingFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the goBack click handler, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493341 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so a burst of taps
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // A layout mismatch therefore fails here, at bind time, not later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvLotteryInfo = Utils.findRequiredViewAsType(source, R.id.tv_lottery_info, "field 'tvLotteryInfo'", TextView.class);
    target.tvJoinPeople = Utils.findRequiredViewAsType(source, R.id.tv_join_people, "field 'tvJoinPeople'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownTimerView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLotteryOngoingFragment target = this.target;
    // A second unbind fails loudly instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvPrize = null;
    target.tvLotteryInfo = null;
    target.tvJoinPeople = null;
    target.countDownView = null;
    target.rlContainer = null;

    // The anonymous listener holds the fragment through the captured target. Removing it drops
    // that reference from the view.
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
  }
}
