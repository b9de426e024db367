/*
 * Binds six views of a PortraitLiveShareWindow layout to the window's fields, with no click
 * handling. unbind nulls those same six fields once. A second call throws, because the target has
 * already been cleared.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class PortraitLiveShareWindow_ViewBinding implements Unbinder {
  private PortraitLiveShareWindow target;

  @UiThread
  public PortraitLiveShareWindow_ViewBinding(PortraitLiveShareWindow target, View source) {
    this.target = target;

    // This field is bound as a plain View, so no cast is done. Only a missing dismiss_view id
    // throws here.
    target.mDismissView = Utils.findRequiredView(source, R.id.dismiss_view, "field 'mDismissView'");
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mRlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'mRlReward'", RelativeLayout.class);
    target.mShareGv = Utils.findRequiredViewAsType(source, R.id.share_gv, "field 'mShareGv'", GridView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitLiveShareWindow target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this line only the fields remain to be cleared; no listeners were set, so there are
    // none to remove.
    this.target = null;

    target.mDismissView = null;
    target.mTvShareTitle = null;
    target.mRlReward = null;
    target.mShareGv = null;
    target.mLlShare = null;
    target.mLlContainer = null;
  }
}
