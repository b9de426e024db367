/*
 * Binds the landscape recording control widget. It finds twenty-three child views inside the
 * widget itself, stores them in the widget's fields, and connects fourteen of them to the widget's
 * one onClick method through debouncing listeners. Each clickable view is also saved in a private
 * field here so that unbind can later remove its listener. The constructor must complete before
 * unbind is called, and unbind may run only once. Because every button reaches the same onClick,
 * adding a button means adding a field, a lookup, a listener, and both clearing steps in unbind.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.live.R;

public class RecordButtonWidget_ViewBinding implements Unbinder {
  /**
   * The widget being bound. It is set to null at the start of unbind so a repeated call is
   * rejected.
   */
  private RecordButtonWidget target;

  /**
   * Holds the share view for listener removal. Each of the following thirteen private View fields
   * does the same for one clickable view, in the order the views are bound.
   */
  private View view7f0b07cd;

  private View view7f0b05bf;

  private View view7f0b05c0;

  private View view7f0b05ca;

  private View view7f0b07bb;

  private View view7f0b0764;

  private View view7f0b0531;

  private View view7f0b052e;

  private View view7f0b0518;

  private View view7f0b0537;

  private View view7f0b0538;

  private View view7f0b04b6;

  private View view7f0b0523;

  private View view7f0b071a;

  @UiThread
  public RecordButtonWidget_ViewBinding(RecordButtonWidget target) {
    // The widget is passed as its own source, so every id is searched inside the widget's own
    // hierarchy. Its layout must already be inflated into it when this runs.
    this(target, target);
  }

  @UiThread
  public RecordButtonWidget_ViewBinding(final RecordButtonWidget target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as a plain View first, so one reference can be cast into the
    // widget's field, saved for unbind and given a listener. A missing id throws an exception
    // whose message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view7f0b07cd = view;
    // Debouncing ignores a second tap that arrives before the pending re-enable runs, so a quick
    // double tap on a control reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_iv, "field 'danmuIv' and method 'onClick'");
    target.danmuIv = Utils.castView(view, R.id.danmu_iv, "field 'danmuIv'", ImageView.class);
    view7f0b05bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_iv, "field 'beautyIv' and method 'onClick'");
    target.beautyIv = Utils.castView(view, R.id.beauty_iv, "field 'beautyIv'", ImageView.class);
    view7f0b05c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'cameraIv' and method 'onClick'");
    target.cameraIv = Utils.castView(view, R.id.camera_iv, "field 'cameraIv'", ImageView.class);
    view7f0b05ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onClick'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    view7f0b07bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views like this one are found and cast in a single call and get no listener, so
    // unbind only nulls them.
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stop_ll, "field 'stopLl' and method 'onClick'");
    // The view with id stop_ll must be an ImageView, or the cast throws.
    target.stopLl = Utils.castView(view, R.id.stop_ll, "field 'stopLl'", ImageView.class);
    view7f0b0764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The speed and online text views have no listener.
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    // The record, guess, score and lottery views are TextViews but are still clickable, and all
    // four feed the same onClick.
    view = Utils.findRequiredView(source, R.id.record_click, "field 'recordClick' and method 'onClick'");
    target.recordClick = Utils.castView(view, R.id.record_click, "field 'recordClick'", TextView.class);
    view7f0b0531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_tv, "field 'guessTv' and method 'onClick'");
    target.guessTv = Utils.castView(view, R.id.guess_tv, "field 'guessTv'", TextView.class);
    view7f0b052e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_tv, "field 'scoreTv' and method 'onClick'");
    target.scoreTv = Utils.castView(view, R.id.score_tv, "field 'scoreTv'", TextView.class);
    view7f0b0518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_tv, "field 'lotteryTv' and method 'onClick'");
    target.lotteryTv = Utils.castView(view, R.id.lottery_tv, "field 'lotteryTv'", TextView.class);
    view7f0b0537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The red notice image is bound without a listener.
    target.ivRedNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_notice, "field 'ivRedNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_recorder_exit, "field 'ivRecorderExit' and method 'onClick'");
    target.ivRecorderExit = Utils.castView(view, R.id.iv_recorder_exit, "field 'ivRecorderExit'", ImageView.class);
    view7f0b0538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recorder_home, "field 'ivRecorderHome' and method 'onClick'");
    target.ivRecorderHome = Utils.castView(view, R.id.iv_recorder_home, "field 'ivRecorderHome'", ImageView.class);
    view7f0b04b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PK frame, lottery layout, right control layout and control container are plain
    // containers with no click handling.
    target.flPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'flPk'", FrameLayout.class);
    target.rlLottery = Utils.findRequiredViewAsType(source, R.id.rl_lottery, "field 'rlLottery'", RelativeLayout.class);
    target.rightControlLayout = Utils.findRequiredViewAsType(source, R.id.right_control_layout, "field 'rightControlLayout'", LinearLayout.class);
    target.controlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'controlContainer'", RelativeLayout.class);
    // The camera status toggle is the thirteenth clickable view, and its reference is kept in
    // view7f0b0523.
    view = Utils.findRequiredView(source, R.id.iv_change_camera_status, "field 'ivChangeCameraStatus' and method 'onClick'");
    target.ivChangeCameraStatus = Utils.castView(view, R.id.iv_change_camera_status, "field 'ivChangeCameraStatus'", ImageView.class);
    view7f0b0523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noble_list, "field 'nobleList' and method 'onClick'");
    target.nobleList = Utils.castView(view, R.id.noble_list, "field 'nobleList'", TextView.class);
    view7f0b071a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If it throws, listeners have already been set on every earlier
    // clickable view, but no binding object is returned to unbind them.
    target.explodeLightView = Utils.findRequiredViewAsType(source, R.id.explode_light_view, "field 'explodeLightView'", ExplodeLightView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordButtonWidget target = this.target;
    // Throws if unbind has already run, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-three view fields the constructor set, so the widget no longer refers to
    // those views after unbinding.
    target.shareIv = null;
    target.danmuIv = null;
    target.beautyIv = null;
    target.cameraIv = null;
    target.moreIv = null;
    target.functionLayout = null;
    target.stopLl = null;
    target.speedTv = null;
    target.onlineTv = null;
    target.recordClick = null;
    target.guessTv = null;
    target.scoreTv = null;
    target.lotteryTv = null;
    target.ivRedNotice = null;
    target.ivRecorderExit = null;
    target.ivRecorderHome = null;
    target.flPk = null;
    target.rlLottery = null;
    target.rightControlLayout = null;
    target.controlContainer = null;
    target.ivChangeCameraStatus = null;
    target.nobleList = null;
    target.explodeLightView = null;

    // Each saved view loses its listener before its reference is dropped. This breaks the path
    // from the view back to the widget through the anonymous listener that captured target.
    view7f0b07cd.setOnClickListener(null);
    view7f0b07cd = null;
    view7f0b05bf.setOnClickListener(null);
    view7f0b05bf = null;
    view7f0b05c0.setOnClickListener(null);
    view7f0b05c0 = null;
    view7f0b05ca.setOnClickListener(null);
    view7f0b05ca = null;
    view7f0b07bb.setOnClickListener(null);
    view7f0b07bb = null;
    view7f0b0764.setOnClickListener(null);
    view7f0b0764 = null;
    view7f0b0531.setOnClickListener(null);
    view7f0b0531 = null;
    view7f0b052e.setOnClickListener(null);
    view7f0b052e = null;
    view7f0b0518.setOnClickListener(null);
    view7f0b0518 = null;
    view7f0b0537.setOnClickListener(null);
    view7f0b0537 = null;
    view7f0b0538.setOnClickListener(null);
    view7f0b0538 = null;
    view7f0b04b6.setOnClickListener(null);
    view7f0b04b6 = null;
    view7f0b0523.setOnClickListener(null);
    view7f0b0523 = null;
    view7f0b071a.setOnClickListener(null);
    view7f0b071a = null;
  }
}
