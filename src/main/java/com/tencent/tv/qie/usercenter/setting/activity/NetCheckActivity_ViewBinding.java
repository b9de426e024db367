/*
 * Wires the network-check screen's views into NetCheckActivity fields. A constructor looks each
 * view up by id under a source view and stores it, and unbind() later clears the fields again. The
 * one-argument constructor searches the window's decor view, so it can only find the views once
 * the activity's content is set. The binding holds the activity until unbind() runs.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class NetCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards marks the binding as spent.
   */
  private NetCheckActivity target;

  @UiThread
  public NetCheckActivity_ViewBinding(NetCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetCheckActivity_ViewBinding(NetCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has a
    // different type.
    target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.about_icon, "field 'aboutIcon'", ImageView.class);
    target.checkPgb = Utils.findRequiredViewAsType(source, R.id.check_pgb, "field 'checkPgb'", ProgressBar.class);
    target.deviceVersionTv = Utils.findRequiredViewAsType(source, R.id.device_version_tv, "field 'deviceVersionTv'", TextView.class);
    target.netEnvTv = Utils.findRequiredViewAsType(source, R.id.net_env_tv, "field 'netEnvTv'", TextView.class);
    target.deviceIpTv = Utils.findRequiredViewAsType(source, R.id.device_ip_tv, "field 'deviceIpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutIcon = null;
    target.checkPgb = null;
    target.deviceVersionTv = null;
    target.netEnvTv = null;
    target.deviceIpTv = null;
  }
}
