/*
 * Looks up the notification settings screen's three toggle rows, two linear containers and the
 * remind list in a view tree, and stores them on the activity's fields; unbind later clears them
 * all. The one-argument constructor uses the window's decor view as the root, so it must run after
 * the activity's content view is set, or the required lookups fail.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.SettingToggleLayout;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, naming the field in the
    // message.
    target.notifySetup = Utils.findRequiredViewAsType(source, R.id.notify_setup, "field 'notifySetup'", SettingToggleLayout.class);
    target.competitionSetup = Utils.findRequiredViewAsType(source, R.id.competition_setup, "field 'competitionSetup'", SettingToggleLayout.class);
    target.followSetup = Utils.findRequiredViewAsType(source, R.id.follow_setup, "field 'followSetup'", SettingToggleLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.otherSetting = Utils.findRequiredViewAsType(source, R.id.other_setting, "field 'otherSetting'", LinearLayout.class);
    target.mRvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'mRvRemind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // Calling unbind twice throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifySetup = null;
    target.competitionSetup = null;
    target.followSetup = null;
    target.llContainer = null;
    target.otherSetting = null;
    target.mRvRemind = null;
  }
}
