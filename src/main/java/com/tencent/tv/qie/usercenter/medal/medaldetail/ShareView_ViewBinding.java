/*
 * Binds six views of the medal-detail ShareView: a medal picture, a name, a description, an
 * achievement text, an avatar and a user name. No listeners are set. unbind just verifies the
 * binding is still live, clears the target reference and nulls the six fields; a repeat call
 * throws IllegalStateException.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    target.mMedalPic = Utils.findRequiredViewAsType(source, R.id.mMedalPic, "field 'mMedalPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.mDes, "field 'mDes'", TextView.class);
    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    // The avatar id comes from the task module's R class and the other five come from this
    // package's, so the layout must include both kinds.
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.mUname = Utils.findRequiredViewAsType(source, R.id.mUname, "field 'mUname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets the fields still be cleared after the binder's own
    // reference is nulled, which is what makes a second call fail the check.
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalPic = null;
    target.mName = null;
    target.mDes = null;
    target.mAchive = null;
    target.ivAvatar = null;
    target.mUname = null;
  }
}
