/*
 * Looks up the views of a RecordControlWidget's layout, stores them in the widget's fields, and
 * later releases them. It also sends clicks on eleven of those views to the widget's single
 * onClick method. The second constructor does all the binding in order. Each id is found under the
 * source view and cast to the type of its field. Each clickable view is also kept in a private
 * field here, so unbind can remove its listener. Call unbind at most once, after binding: it nulls
 * the widget's fields, detaches the listeners and drops this object's own references.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.guess.RecordCreateGuessView;
import com.tencent.tv.qie.live.recorder.guess.RecordGuessView;
import com.tencent.tv.qie.live.recorder.guess.RecordSettlementConformView;
import com.tencent.tv.qie.live.recorder.guess.RecordSettlementGuessView;

import tv.douyu.view.DanmukuListView;

public class RecordControlWidget_ViewBinding implements Unbinder {
  /**
   * The widget being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private RecordControlWidget target;

  /**
   * These are the views that received click listeners, kept only so unbind can remove those
   * listeners again. The widget's own fields are nulled separately.
   */
  private View cameraIvView;
  private View danmuIvView;
  private View beautyIvView;
  private View shareIvView;
  private View moreIvView;
  private View stopLlView;
  private View recordClickView;
  private View guessTvView;
  private View scoreTvView;
  private View newMsgTvView;
  private View lotteryTvView;

  /**
   * Uses the widget itself as the root to search, which works because RecordControlWidget is a
   * View holding this layout.
   */
  @UiThread
  public RecordControlWidget_ViewBinding(RecordControlWidget target) {
    this(target, target);
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, and
   * the quoted field name goes into the message. So a layout that lacks any of these ids fails
   * during binding rather than later with a null field.
   */
  @UiThread
  public RecordControlWidget_ViewBinding(final RecordControlWidget target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View, so the same reference feeds the cast field, the
    // listener and the kept reference below.
    view = Utils.findRequiredView(source, R.id.camera_iv, "field 'cameraIv' and method 'onClick'");
    target.cameraIv = Utils.castView(view, R.id.camera_iv, "field 'cameraIv'", ImageView.class);
    cameraIvView = view;
    // The debouncing listener drops clicks that arrive in quick succession. Each handler passes
    // the clicked view to the same onClick, so that method receives the source view and can tell
    // the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_iv, "field 'danmuIv' and method 'onClick'");
    target.danmuIv = Utils.castView(view, R.id.danmu_iv, "field 'danmuIv'", ImageView.class);
    danmuIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_iv, "field 'beautyIv' and method 'onClick'");
    target.beautyIv = Utils.castView(view, R.id.beauty_iv, "field 'beautyIv'", ImageView.class);
    beautyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onClick'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_ll, "field 'stopLl' and method 'onClick'");
    // stopLl is cast to ImageView, so the view under stop_ll in the layout must be an ImageView or
    // a subclass, or binding throws here.
    target.stopLl = Utils.castView(view, R.id.stop_ll, "field 'stopLl'", ImageView.class);
    stopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that only display data go through findRequiredViewAsType, which finds and casts in one
    // step. They get no listener and no kept reference, so unbind only nulls their widget fields.
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    // recordClick is cast to TextView, and like the other clickable views it is kept in
    // recordClickView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.record_click, "field 'recordClick' and method 'onClick'");
    target.recordClick = Utils.castView(view, R.id.record_click, "field 'recordClick'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.danmuLayout = Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guess_tv, "field 'guessTv' and method 'onClick'");
    target.guessTv = Utils.castView(view, R.id.guess_tv, "field 'guessTv'", TextView.class);
    guessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
    // The guess-related custom views must be declared in the layout with these exact classes or
    // subclasses, or the cast fails during binding.
    target.guessView = Utils.findRequiredViewAsType(source, R.id.guess_view, "field 'guessView'", RecordGuessView.class);
    target.createGuessView = Utils.findRequiredViewAsType(source, R.id.create_guess_view, "field 'createGuessView'", RecordCreateGuessView.class);
    view = Utils.findRequiredView(source, R.id.score_tv, "field 'scoreTv' and method 'onClick'");
    target.scoreTv = Utils.castView(view, R.id.score_tv, "field 'scoreTv'", TextView.class);
    scoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
    target.FLPlaceHolder = Utils.findRequiredViewAsType(source, R.id.fl_place_holer, "field 'FLPlaceHolder'", FrameLayout.class);
    target.viewLandscapeGift = Utils.findRequiredViewAsType(source, R.id.view_landscape_gift, "field 'viewLandscapeGift'", FrameLayout.class);
    target.controlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'controlContainer'", RelativeLayout.class);
    // chatList and giftList are both DanmukuListView instances bound from separate ids.
    target.giftList = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'giftList'", DanmukuListView.class);
    target.recordFragmentContainer = Utils.findRequiredViewAsType(source, R.id.record_fragment_container, "field 'recordFragmentContainer'", FrameLayout.class);
    target.rightControlLayout = Utils.findRequiredViewAsType(source, R.id.right_control_layout, "field 'rightControlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_msg_tv, "field 'newMsgTv' and method 'onClick'");
    target.newMsgTv = Utils.castView(view, R.id.new_msg_tv, "field 'newMsgTv'", TextView.class);
    newMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.gift_title, "field 'giftTitle'", LinearLayout.class);
    target.handleGuessView = Utils.findRequiredViewAsType(source, R.id.handle_guess_view, "field 'handleGuessView'", RecordSettlementGuessView.class);
    target.handleConformView = Utils.findRequiredViewAsType(source, R.id.handle_conform_view, "field 'handleConformView'", RecordSettlementConformView.class);
    // lotteryTv is the last clickable view. The three lookups after it are display-only.
    view = Utils.findRequiredView(source, R.id.lottery_tv, "field 'lotteryTv' and method 'onClick'");
    target.lotteryTv = Utils.castView(view, R.id.lottery_tv, "field 'lotteryTv'", TextView.class);
    lotteryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivRedNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_notice, "field 'ivRedNotice'", ImageView.class);
    target.rlLottery = Utils.findRequiredViewAsType(source, R.id.rl_lottery, "field 'rlLottery'", RelativeLayout.class);
    target.llDanmuDes = Utils.findRequiredViewAsType(source, R.id.ll_danmu_des, "field 'llDanmuDes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordControlWidget target = this.target;
    // Calling unbind twice, or on a binding already cleared, throws here instead of dereferencing
    // null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as cleared even if a later
    // step in this method throws.
    this.target = null;

    // Every field the constructor assigned is set back to null. Any use of these fields after
    // unbind therefore sees null rather than views from the old layout.
    target.cameraIv = null;
    target.danmuIv = null;
    target.beautyIv = null;
    target.shareIv = null;
    target.moreIv = null;
    target.stopLl = null;
    target.speedTv = null;
    target.onlineTv = null;
    target.recordClick = null;
    target.danmuLayout = null;
    target.guessTv = null;
    target.functionLayout = null;
    target.guessView = null;
    target.createGuessView = null;
    target.scoreTv = null;
    target.chatList = null;
    target.FLPlaceHolder = null;
    target.viewLandscapeGift = null;
    target.controlContainer = null;
    target.giftList = null;
    target.recordFragmentContainer = null;
    target.rightControlLayout = null;
    target.newMsgTv = null;
    target.giftTitle = null;
    target.handleGuessView = null;
    target.handleConformView = null;
    target.lotteryTv = null;
    target.ivRedNotice = null;
    target.rlLottery = null;
    target.llDanmuDes = null;

    // Each anonymous listener captured the final target, so a view that kept its listener would
    // still hold the widget. Each listener is removed first, then the kept reference is dropped.
    cameraIvView.setOnClickListener(null);
    cameraIvView = null;
    danmuIvView.setOnClickListener(null);
    danmuIvView = null;
    beautyIvView.setOnClickListener(null);
    beautyIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    moreIvView.setOnClickListener(null);
    moreIvView = null;
    stopLlView.setOnClickListener(null);
    stopLlView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    guessTvView.setOnClickListener(null);
    guessTvView = null;
    scoreTvView.setOnClickListener(null);
    scoreTvView = null;
    newMsgTvView.setOnClickListener(null);
    newMsgTvView = null;
    lotteryTvView.setOnClickListener(null);
    lotteryTvView = null;
  }
}
