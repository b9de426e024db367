/*
 * Connects a history-guess row holder to its row view: nine TextViews and two ImageViews,
 * tvOptionOneWin and tvOptionTwoWin, despite their tv prefix. The constructor performs all eleven
 * required lookups. unbind() releases the holder and nulls the same eleven fields, and it may run
 * only once.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Binds the views of one history guess row.
 */
public class HistoryGuessFragment$GuessHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryGuessFragment.GuessHistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryGuessFragment$GuessHistoryAdapter$ViewHolder_ViewBinding(
      HistoryGuessFragment.GuessHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row, and the quoted field name
    // goes into the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'tvOptionOne'", TextView.class);
    // This field is bound as an ImageView, so the lookup throws if the view under
    // tv_option_one_win has another type.
    target.tvOptionOneWin = Utils.findRequiredViewAsType(source, R.id.tv_option_one_win, "field 'tvOptionOneWin'", ImageView.class);
    target.tvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'tvOptionTwo'", TextView.class);
    target.tvOptionTwoWin = Utils.findRequiredViewAsType(source, R.id.tv_option_two_win, "field 'tvOptionTwoWin'", ImageView.class);
    target.partakeNum = Utils.findRequiredViewAsType(source, R.id.partake_num, "field 'partakeNum'", TextView.class);
    target.dealNum = Utils.findRequiredViewAsType(source, R.id.deal_num, "field 'dealNum'", TextView.class);
    target.anchorGain = Utils.findRequiredViewAsType(source, R.id.anchor_gain, "field 'anchorGain'", TextView.class);
    target.platformHint = Utils.findRequiredViewAsType(source, R.id.platform_hint, "field 'platformHint'", TextView.class);
    target.guessTime = Utils.findRequiredViewAsType(source, R.id.guess_time, "field 'guessTime'", TextView.class);
    target.reuseTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv, "field 'reuseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGuessFragment.GuessHistoryAdapter.ViewHolder target = this.target;
    // A second unbind() throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields that the constructor assigned.
    target.tvTitle = null;
    target.tvOptionOne = null;
    target.tvOptionOneWin = null;
    target.tvOptionTwo = null;
    target.tvOptionTwoWin = null;
    target.partakeNum = null;
    target.dealNum = null;
    target.anchorGain = null;
    target.platformHint = null;
    target.guessTime = null;
    target.reuseTv = null;
  }
}
