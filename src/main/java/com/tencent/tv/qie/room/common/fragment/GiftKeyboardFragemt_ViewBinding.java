/*
 * Binds the gift ViewPager and its MagicIndicator from source into a GiftKeyboardFragemt and nulls
 * both in unbind(). The first call to unbind() ends the binding, and any further call throws.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftKeyboardFragemt_ViewBinding implements Unbinder {
  private GiftKeyboardFragemt target;

  @UiThread
  public GiftKeyboardFragemt_ViewBinding(GiftKeyboardFragemt target, View source) {
    this.target = target;

    // Both ids must exist under source with the given types, or the constructor throws before the
    // fragment has both fields set.
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    target.mDotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'mDotIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardFragemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGift = null;
    target.mDotIndicator = null;
  }
}
