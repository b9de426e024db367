/*
 * ButterKnife binding for TvListActivity. The constructors find the install row and the HTML
 * notice in a view tree and assign them to the activity's fields, and unbind clears those fields
 * again.
 */
package com.tencent.tv.qie.projection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class TvListActivity_ViewBinding implements Unbinder {
  private TvListActivity target;

  @UiThread
  public TvListActivity_ViewBinding(TvListActivity target) {
    // With no source view given, the lookup searches the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvListActivity_ViewBinding(TvListActivity target, View source) {
    this.target = target;

    target.mIntallTv = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'mIntallTv'", LinearLayout.class);
    target.projectionNotice3 = Utils.findRequiredViewAsType(source, R.id.projection_notice3, "field 'projectionNotice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntallTv = null;
    target.projectionNotice3 = null;
  }
}
