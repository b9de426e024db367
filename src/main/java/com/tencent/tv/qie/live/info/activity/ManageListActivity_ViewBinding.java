/*
 * Looks up a ManageListActivity's tab strip and view pager by id and stores them in its fields,
 * then clears both fields on unbind. Unbinding succeeds only once per binding.
 */
package com.tencent.tv.qie.live.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.PagerSlidingTabStrip;

public class ManageListActivity_ViewBinding implements Unbinder {
  private ManageListActivity target;

  @UiThread
  public ManageListActivity_ViewBinding(ManageListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageListActivity_ViewBinding(ManageListActivity target, View source) {
    this.target = target;

    target.manageType = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manageType'", PagerSlidingTabStrip.class);
    target.managePager = Utils.findRequiredViewAsType(source, R.id.manage_pager, "field 'managePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageType = null;
    target.managePager = null;
  }
}
