/*
 * Copies thirteen views from a layout into an HourAnnounceFragment's fields: two RecyclerViews, an
 * avatar, a LinearLayout background, a CountDownTextView and several TextViews. Every lookup goes
 * through Utils.findRequiredViewAsType, so a missing id or wrong view type fails the constructor
 * with IllegalStateException rather than leaving a null field. No listeners are attached, so
 * unbind only has to null the same thirteen fields and drop the target.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class HourAnnounceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to reject a second call.
   */
  private HourAnnounceFragment target;

  @UiThread
  public HourAnnounceFragment_ViewBinding(HourAnnounceFragment target, View source) {
    this.target = target;

    target.rvTopUserList = Utils.findRequiredViewAsType(source, R.id.rv_top_user_list, "field 'rvTopUserList'", RecyclerView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", RecyclerView.class);
    target.userAvatarBottom = Utils.findRequiredViewAsType(source, R.id.user_avatar_bottom, "field 'userAvatarBottom'", SimpleDraweeView.class);
    // tvName resolves against com.tencent.qie.tv.adset.R rather than the app's own R, so its id
    // must exist in that R class.
    target.tvName = Utils.findRequiredViewAsType(source, com.tencent.qie.tv.adset.R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    target.tvAnnounceDate = Utils.findRequiredViewAsType(source, R.id.tv_announce_date, "field 'tvAnnounceDate'", TextView.class);
    // The countdown view is cast to CountDownTextView, so the layout must declare that type or a
    // subclass.
    target.timerResidueTime = Utils.findRequiredViewAsType(source, R.id.timer_residue_time, "field 'timerResidueTime'", CountDownTextView.class);
    target.tvBottomUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_bottom_user_level, "field 'tvBottomUserLevel'", TextView.class);
    target.tvIsRunk = Utils.findRequiredViewAsType(source, R.id.tv_is_runk, "field 'tvIsRunk'", TextView.class);
    target.tvBottomUserContribution = Utils.findRequiredViewAsType(source, R.id.tv_bottom_user_contribution, "field 'tvBottomUserContribution'", TextView.class);
    target.tvUpdateDataDes = Utils.findRequiredViewAsType(source, R.id.tv_update_data_des, "field 'tvUpdateDataDes'", TextView.class);
    target.tvBottomDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_title, "field 'tvBottomDesTitle'", TextView.class);
    target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourAnnounceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws rather than nulling again.
    this.target = null;

    target.rvTopUserList = null;
    target.rvUserList = null;
    target.userAvatarBottom = null;
    target.tvName = null;
    target.llTopBg = null;
    target.tvAnnounceDate = null;
    target.timerResidueTime = null;
    target.tvBottomUserLevel = null;
    target.tvIsRunk = null;
    target.tvBottomUserContribution = null;
    target.tvUpdateDataDes = null;
    target.tvBottomDesTitle = null;
    target.tvBottomDes = null;
  }
}
