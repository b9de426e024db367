/*
 * Copies eight views from a layout into a WeekAnnounceFragment's fields: two RecyclerViews, a
 * LinearLayout, a CountDownTextView and four TextViews. All lookups use
 * Utils.findRequiredViewAsType, so a missing id or mismatched type stops construction with
 * IllegalStateException. No click listeners are set, so unbind only needs to null these same eight
 * fields after clearing the target.
 */
package com.tencent.tv.qie.room.rushhot.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class WeekAnnounceFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a second unbind throw.
   */
  private WeekAnnounceFragment target;

  @UiThread
  public WeekAnnounceFragment_ViewBinding(WeekAnnounceFragment target, View source) {
    this.target = target;

    target.rvTopUserList = Utils.findRequiredViewAsType(source, R.id.rv_top_user_list, "field 'rvTopUserList'", RecyclerView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", RecyclerView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    target.tvAnnounceDate = Utils.findRequiredViewAsType(source, R.id.tv_announce_date, "field 'tvAnnounceDate'", TextView.class);
    target.tvUpdateTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_update_time_des, "field 'tvUpdateTimeDes'", TextView.class);
    // Requires the timer_residue_time view to be a CountDownTextView or a subclass, since the
    // lookup checks the class.
    target.timerResidueTime = Utils.findRequiredViewAsType(source, R.id.timer_residue_time, "field 'timerResidueTime'", CountDownTextView.class);
    target.tvUpdateDataDes = Utils.findRequiredViewAsType(source, R.id.tv_update_data_des, "field 'tvUpdateDataDes'", TextView.class);
    target.tvBottomDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_title, "field 'tvBottomDesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAnnounceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the fields below are nulled at most once.
    this.target = null;

    target.rvTopUserList = null;
    target.rvUserList = null;
    target.llTopBg = null;
    target.tvAnnounceDate = null;
    target.tvUpdateTimeDes = null;
    target.timerResidueTime = null;
    target.tvUpdateDataDes = null;
    target.tvBottomDesTitle = null;
  }
}
