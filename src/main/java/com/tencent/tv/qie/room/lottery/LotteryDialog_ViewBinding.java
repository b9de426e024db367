/*
 * Binds the four views of a LotteryDialog (a MagicIndicator, a ViewPager and two ImageViews) from
 * a supplied root view into the dialog's fields, and nulls them in unbind. No click handlers are
 * attached here, so unbind has only fields to clear.
 */
package com.tencent.tv.qie.room.lottery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LotteryDialog_ViewBinding implements Unbinder {
  private LotteryDialog target;

  @UiThread
  public LotteryDialog_ViewBinding(LotteryDialog target, View source) {
    this.target = target;

    target.lotteryIndicator = Utils.findRequiredViewAsType(source, R.id.lottery_indicator, "field 'lotteryIndicator'", MagicIndicator.class);
    target.lotteryPager = Utils.findRequiredViewAsType(source, R.id.lottery_pager, "field 'lotteryPager'", ViewPager.class);
    target.lotteryHelp = Utils.findRequiredViewAsType(source, R.id.lottery_help, "field 'lotteryHelp'", ImageView.class);
    target.lotteryHistory = Utils.findRequiredViewAsType(source, R.id.lottery_history, "field 'lotteryHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryDialog target = this.target;
    // A second unbind fails because the first one set target to null. Construction likewise fails
    // if any of the four ids is missing under source.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryIndicator = null;
    target.lotteryPager = null;
    target.lotteryHelp = null;
    target.lotteryHistory = null;
  }
}
