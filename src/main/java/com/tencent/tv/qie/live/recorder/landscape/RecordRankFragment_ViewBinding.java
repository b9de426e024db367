/*
 * Binds the rank fragment's pager and magic indicator from a root view supplied by the caller.
 * There are no click handlers, so unbind only nulls both fields and rejects a second call.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordRankFragment_ViewBinding implements Unbinder {
  private RecordRankFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's inflated root view
   * as source. If either id is missing, an exception naming the field is thrown.
   */
  @UiThread
  public RecordRankFragment_ViewBinding(RecordRankFragment target, View source) {
    this.target = target;

    target.rankPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'rankPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankPager = null;
    target.mMagicIndicator = null;
  }
}
