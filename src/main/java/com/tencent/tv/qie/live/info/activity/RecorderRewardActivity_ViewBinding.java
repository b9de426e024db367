/*
 * Looks up the three views of the reward activity's layout (a back ImageView, a
 * PagerSlidingTabStrip and a ViewPager) and stores them in the activity's fields, and unbind later
 * clears them. Binding runs on the UI thread after the layout is in place, because each lookup is
 * required and fails if its id is missing.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.PagerSlidingTabStrip;

public class RecorderRewardActivity_ViewBinding implements Unbinder {
  private RecorderRewardActivity target;

  @UiThread
  public RecorderRewardActivity_ViewBinding(RecorderRewardActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderRewardActivity_ViewBinding(RecorderRewardActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mViTitle = Utils.findRequiredViewAsType(source, R.id.vi_title, "field 'mViTitle'", PagerSlidingTabStrip.class);
    target.mVpReward = Utils.findRequiredViewAsType(source, R.id.vp_reward, "field 'mVpReward'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mViTitle = null;
    target.mVpReward = null;
  }
}
