/*
 * Binds four views of the medal ShareView: two text views, a RecyclerView and an avatar shown by
 * Fresco's SimpleDraweeView. No click handlers are attached. unbind only checks that the binding
 * is still live, drops the target and nulls the four fields.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    target.mApp = Utils.findRequiredViewAsType(source, R.id.mApp, "field 'mApp'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The avatar id is taken from the task module's R class, so the inflated layout must include a
    // view with that id or the lookup throws.
    target.mAvatar = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAchive = null;
    target.mApp = null;
    target.mRecyclerView = null;
    target.mAvatar = null;
  }
}
