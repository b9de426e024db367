/*
 * Binds the network-check screen's six views by id into the activity's fields. It searches either
 * a given root view or the window's decor view. unbind sets the fields back to null and works only
 * once.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class NetCheckActivity_ViewBinding implements Unbinder {
  private NetCheckActivity target;

  @UiThread
  public NetCheckActivity_ViewBinding(NetCheckActivity target) {
    // Uses the decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetCheckActivity_ViewBinding(NetCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception when the id is absent or the view is of another class, and
    // the message names the field.
    target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.about_icon, "field 'aboutIcon'", ImageView.class);
    target.checkPgb = Utils.findRequiredViewAsType(source, R.id.check_pgb, "field 'checkPgb'", ProgressBar.class);
    target.deviceVersionTv = Utils.findRequiredViewAsType(source, R.id.device_version_tv, "field 'deviceVersionTv'", TextView.class);
    target.netEnvTv = Utils.findRequiredViewAsType(source, R.id.net_env_tv, "field 'netEnvTv'", TextView.class);
    target.deviceIpTv = Utils.findRequiredViewAsType(source, R.id.device_ip_tv, "field 'deviceIpTv'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCheckActivity target = this.target;
    // Guards against a double unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutIcon = null;
    target.checkPgb = null;
    target.deviceVersionTv = null;
    target.netEnvTv = null;
    target.deviceIpTv = null;
    target.rlContainer = null;
  }
}
