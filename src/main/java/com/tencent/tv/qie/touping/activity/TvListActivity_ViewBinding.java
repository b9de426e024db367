/*
 * Binds two views of a TvListActivity to its fields and clears them again. The one-argument
 * constructor looks them up under the window's decor view. unbind works once: a second call finds
 * the target already nulled and throws IllegalStateException.
 */
package com.tencent.tv.qie.touping.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class TvListActivity_ViewBinding implements Unbinder {
  private TvListActivity target;

  @UiThread
  public TvListActivity_ViewBinding(TvListActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvListActivity_ViewBinding(TvListActivity target, View source) {
    this.target = target;

    // If no view with this id exists, the lookup throws, and the quoted field description appears
    // in its message.
    target.mIntallTv = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'mIntallTv'", LinearLayout.class);
    target.projectionNotice3 = Utils.findRequiredViewAsType(source, R.id.projection_notice3, "field 'projectionNotice3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntallTv = null;
    target.projectionNotice3 = null;
  }
}
