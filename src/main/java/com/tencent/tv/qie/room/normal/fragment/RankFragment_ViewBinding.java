/*
 * Binds a rank fragment's pager, tab indicator and indicator container to fields on RankFragment,
 * checking each view's class on lookup. unbind nulls the three fields and then refuses a second
 * call.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.rankPager =
        Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'rankPager'", ViewPager.class);
    // The indicator and its container are found with ids from the R classes of
    // com.tencent.tv.qie.hmspay and com.tencent.tv.qie.live, not from the app's own R. Those ids
    // must exist in the inflated layout.
    target.mMagicIndicator =
        Utils.findRequiredViewAsType(source, com.tencent.tv.qie.hmspay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.rlIndicator =
        Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.rl_indicator, "field 'rlIndicator'", TintRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder reference is dropped first, so a repeated unbind hits the null check above.
    this.target = null;

    target.rankPager = null;
    target.mMagicIndicator = null;
    target.rlIndicator = null;
  }
}
