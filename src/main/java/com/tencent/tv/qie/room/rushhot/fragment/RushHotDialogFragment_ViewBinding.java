/*
 * Binds a RushHotDialogFragment's MagicIndicator and ViewPager from a layout through required
 * lookups, which throw IllegalStateException on a missing id or wrong type. With no listeners
 * attached, unbind just nulls both fields; calling it twice throws because the target reference is
 * cleared first.
 */
package com.tencent.tv.qie.room.rushhot.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RushHotDialogFragment_ViewBinding implements Unbinder {
  private RushHotDialogFragment target;

  @UiThread
  public RushHotDialogFragment_ViewBinding(RushHotDialogFragment target, View source) {
    this.target = target;

    target.rushHotMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rush_hot_magic_indicator, "field 'rushHotMagicIndicator'", MagicIndicator.class);
    target.rushHotVp = Utils.findRequiredViewAsType(source, R.id.rush_hot_vp, "field 'rushHotVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushHotDialogFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rushHotMagicIndicator = null;
    target.rushHotVp = null;
  }
}
