/*
 * Butter Knife view binding for MainActivity. The constructor looks up three views under a root
 * view and stores them in the activity's fields, each checked for presence and type. unbind()
 * later clears both those fields and the binding's own reference to the activity.
 */
package com.tencent.tv.qie.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.main.view.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under the root or the view is not of the requested class.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'",
        RelativeLayout.class);
    target.mainvp = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.main_vp, "field 'mainvp'", ViewPager.class);
    target.mBottomNav = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bottom_nav, "field 'mBottomNav'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mainvp = null;
    target.mBottomNav = null;
  }
}
