/*
 * Binds six views of the landscape recorder activity from its window: the stream operation view,
 * control widget, countdown text, container, stop stub and anchor PK widget. No listeners are
 * attached, so unbind only nulls these fields, and only once.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;

import tv.douyu.giftpk.AnchorPKWidget;
import tv.douyu.portraitlive.customview.CountDownTextView;

public class RecorderActivity_ViewBinding implements Unbinder {
  private RecorderActivity target;

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // Looks up ids in the window's decor view, so the activity's content view must be set before
    // this constructor runs. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target, View source) {
    this.target = target;

    target.streamOperationView = Utils.findRequiredViewAsType(source, R.id.stream_live_layout, "field 'streamOperationView'", StreamOperationView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RecordControlWidget.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", CountDownTextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // Stored as a ViewStub. After the stub is inflated, Android replaces it in its parent, but
    // this field still points at the stub until unbind.
    target.stopStub = Utils.findRequiredViewAsType(source, R.id.stop_stub, "field 'stopStub'", ViewStub.class);
    target.anchorPKWidget = Utils.findRequiredViewAsType(source, R.id.anchor_pk, "field 'anchorPKWidget'", AnchorPKWidget.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    // target also serves as the already-unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streamOperationView = null;
    target.controlLayout = null;
    target.countTv = null;
    target.rlContainer = null;
    target.stopStub = null;
    target.anchorPKWidget = null;
  }
}
