/*
 * Attaches a ChestView to its own child views. Eight lookups fill the chest image, progress bar,
 * receive label, count-down view, chest count and their containers, and unbind() nulls the same
 * eight fields. The one-argument constructor searches the view itself, so those children must
 * already be inside the ChestView when it is called.
 */
package com.tencent.tv.qie.room.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class ChestView_ViewBinding implements Unbinder {
  private ChestView target;

  @UiThread
  public ChestView_ViewBinding(ChestView target) {
    // Passing target twice makes the view both the object that receives the fields and the root
    // that is searched.
    this(target, target);
  }

  @UiThread
  public ChestView_ViewBinding(ChestView target, View source) {
    this.target = target;

    target.mIvChest = Utils.findRequiredViewAsType(source, R.id.iv_chest, "field 'mIvChest'", ImageView.class);
    // MagicProgressBar has no import, so it is a type in this same package.
    target.mChestProgress = Utils.findRequiredViewAsType(source, R.id.chest_progress, "field 'mChestProgress'", MagicProgressBar.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mRlChest = Utils.findRequiredViewAsType(source, R.id.rl_chest, "field 'mRlChest'", RelativeLayout.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'mFlProgress'", FrameLayout.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountDownTextView.class);
    target.mRlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'mRlCountDown'", RelativeLayout.class);
    target.mTvChestNum = Utils.findRequiredViewAsType(source, R.id.tv_chest_num, "field 'mTvChestNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChestView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind() call trips the check above.
    this.target = null;

    target.mIvChest = null;
    target.mChestProgress = null;
    target.mTvReceive = null;
    target.mRlChest = null;
    target.mFlProgress = null;
    target.mCountDownView = null;
    target.mRlCountDown = null;
    target.mTvChestNum = null;
  }
}
