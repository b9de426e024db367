/*
 * Looks up the four views of one anchor reminder row under the given row view and stores them in
 * the RemindHolder's fields. unbind nulls those fields again and works once per binding. A second
 * call throws IllegalStateException because target is already null.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.lianmai.R;
import com.zcw.togglebutton.ToggleButton;

public class NotifySettingActivity$AnchorRemindAdapter$RemindHolder_ViewBinding implements Unbinder {
  private NotifySettingActivity.AnchorRemindAdapter.RemindHolder target;

  @UiThread
  public NotifySettingActivity$AnchorRemindAdapter$RemindHolder_ViewBinding(
      NotifySettingActivity.AnchorRemindAdapter.RemindHolder target, View source) {
    this.target = target;

    // The avatar id comes from the lianmai R class, while the other three ids use
    // com.tencent.tv.qie.R. Each required lookup throws if its id is absent from the row layout.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvAnchorType = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_type, "field 'mTvAnchorType'", TextView.class);
    target.mTbRemind = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tb_remind, "field 'mTbRemind'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity.AnchorRemindAdapter.RemindHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvAnchorName = null;
    target.mTvAnchorType = null;
    target.mTbRemind = null;
  }
}
