/*
 * Butter Knife view binding for RecorderRankDialog: the constructor finds the segment control and
 * rank pager in the source view and stores them in the dialog's fields; unbind clears them once.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

public class RecorderRankDialog_ViewBinding implements Unbinder {
  private RecorderRankDialog target;

  @UiThread
  public RecorderRankDialog_ViewBinding(RecorderRankDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.mSegmentControl = Utils.findRequiredViewAsType(source, R.id.sc_consume, "field 'mSegmentControl'", SegmentControl.class);
    target.mRankPager = Utils.findRequiredViewAsType(source, R.id.vp_consume, "field 'mRankPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderRankDialog target = this.target;
    // A second unbind fails here because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentControl = null;
    target.mRankPager = null;
  }
}
