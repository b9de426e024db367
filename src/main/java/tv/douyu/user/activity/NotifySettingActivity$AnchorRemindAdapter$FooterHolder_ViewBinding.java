/*
 * Finds the footer holder's text view in the given view at construction and clears it on unbind,
 * so the holder keeps no view reference after release.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

/**
 * Binds the footer's text view using ids from com.torvevia.task.R, the same package as the footer
 * layout inflated in the adapter.
 */
public class NotifySettingActivity$AnchorRemindAdapter$FooterHolder_ViewBinding implements Unbinder {
  private NotifySettingActivity.AnchorRemindAdapter.FooterHolder target;

  @UiThread
  public NotifySettingActivity$AnchorRemindAdapter$FooterHolder_ViewBinding(NotifySettingActivity.AnchorRemindAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity.AnchorRemindAdapter.FooterHolder target = this.target;
    // A second unbind finds the target already null and throws, so unbinding works only once; the
    // target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFooter = null;
  }
}
