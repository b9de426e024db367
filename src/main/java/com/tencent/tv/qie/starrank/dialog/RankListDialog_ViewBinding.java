/*
 * Binds a RankListDialog to its layout by filling mRankPager with the rank_pager ViewPager and
 * mMagicIndicator with the magic_indicator view from the given root; unbind() nulls both and
 * throws if it is called again. The ids are read from com.tencent.tv.qie.live.R rather than the
 * app's own R class, and no click handlers are attached.
 */
package com.tencent.tv.qie.starrank.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListDialog_ViewBinding implements Unbinder {
  private RankListDialog target;

  @UiThread
  public RankListDialog_ViewBinding(RankListDialog target, View source) {
    this.target = target;

    target.mRankPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'mRankPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankPager = null;
    target.mMagicIndicator = null;
  }
}
