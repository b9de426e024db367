/*
 * Connects the tab strip and view pager fields of a RecorderManageListActivity to the views with
 * matching ids in a view tree, and clears those fields again on unbind.
 */
package com.tencent.tv.qie.live.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.PagerSlidingTabStrip;

public class RecorderManageListActivity_ViewBinding implements Unbinder {
  private RecorderManageListActivity target;

  @UiThread
  public RecorderManageListActivity_ViewBinding(RecorderManageListActivity target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderManageListActivity_ViewBinding(RecorderManageListActivity target, View source) {
    this.target = target;

    target.manageType = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manageType'", PagerSlidingTabStrip.class);
    target.managePager = Utils.findRequiredViewAsType(source, R.id.manage_pager, "field 'managePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderManageListActivity target = this.target;
    // A second unbind fails fast here because the first one nulled target; the fields are cleared
    // after this guard so the activity stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageType = null;
    target.managePager = null;
  }
}
