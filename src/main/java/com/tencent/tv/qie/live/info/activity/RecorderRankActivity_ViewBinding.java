/*
 * Binds the ranking ViewPager and its MagicIndicator from RecorderRankActivity's layout into the
 * activity's fields, and unbind nulls both. Both lookups are required, and a missing id or another
 * class throws IllegalStateException in the constructor.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecorderRankActivity_ViewBinding implements Unbinder {
  private RecorderRankActivity target;

  /**
   * Looks up from the window's decor view, so the activity must have set its content view first.
   */
  @UiThread
  public RecorderRankActivity_ViewBinding(RecorderRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderRankActivity_ViewBinding(RecorderRankActivity target, View source) {
    this.target = target;

    target.rankPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'rankPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a repeat unbind throw instead of running twice.
    RecorderRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankPager = null;
    target.mMagicIndicator = null;
  }
}
