/*
 * Fills five view fields of an EquipFragment from the layout under source: the gift pager with its
 * dot indicator, a no-data container, a loading wheel and the outer layout. unbind() nulls the
 * same five fields, so the fragment stops holding those views after unbinding.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EquipFragment_ViewBinding implements Unbinder {
  private EquipFragment target;

  @UiThread
  public EquipFragment_ViewBinding(EquipFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the given class, so
    // a layout lacking any of these views fails at bind time rather than leaving a null field to
    // fail later.
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    target.mDotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'mDotIndicator'", MagicIndicator.class);
    // ll_no_data is resolved through the com.torvevia.task R class, not this module's R, but the view
    // must still be inside source.
    target.mLlNoData = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mViewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mViewLoading'", ProgressWheel.class);
    target.mRlEquip = Utils.findRequiredViewAsType(source, R.id.rl_equip, "field 'mRlEquip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call on this binding hits the check above.
    this.target = null;

    target.mVpGift = null;
    target.mDotIndicator = null;
    target.mLlNoData = null;
    target.mViewLoading = null;
    target.mRlEquip = null;
  }
}
