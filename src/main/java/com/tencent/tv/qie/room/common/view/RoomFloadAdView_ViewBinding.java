/*
 * Binds RoomFloadAdView's bannerAd field to the ConvenientBanner with id banner_ad found under a
 * source view, and clears that field in unbind. The one-argument constructor searches the target
 * itself, so that view must contain the child.
 */
package com.tencent.tv.qie.room.common.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.tv.qie.R;

public class RoomFloadAdView_ViewBinding implements Unbinder {
  private RoomFloadAdView target;

  @UiThread
  public RoomFloadAdView_ViewBinding(RoomFloadAdView target) {
    this(target, target);
  }

  @UiThread
  public RoomFloadAdView_ViewBinding(RoomFloadAdView target, View source) {
    this.target = target;

    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFloadAdView target = this.target;
    // A second unbind call fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAd = null;
  }
}
