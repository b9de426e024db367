/*
 * Binds the input and control views of a player's bottom bar to UIPlayerBottomWidget and routes
 * nine click targets to the widget's single onClick. Each clickable view is looked up, cast where
 * it also has a field, stored in a holder field and given a debouncing listener. unbind later
 * nulls the widget's view fields, detaches each listener through those holders, and then drops the
 * holders. The constructor must finish before unbind, which may run only once.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.view.CleanEditText;

public class UIPlayerBottomWidget_ViewBinding implements Unbinder {
  private UIPlayerBottomWidget target;

  /**
   * Each holder keeps a view that got a click listener, so unbind can remove it. There are nine of
   * them, including gift_tv and edit_container, which have no matching field on the widget.
   */
  private View playRefreshClick;

  private View hotTvClick;

  private View damaSendClick;

  private View danmuSwitchIvClick;

  private View imageViewRecoClick;

  private View ivGuessClick;

  private View ivDanmuSettingClick;

  private View giftTvClick;

  private View editContainerClick;

  /**
   * The self-binding form searches the widget's own children for every id.
   */
  @UiThread
  public UIPlayerBottomWidget_ViewBinding(UIPlayerBottomWidget target) {
    this(target, target);
  }

  @UiThread
  public UIPlayerBottomWidget_ViewBinding(UIPlayerBottomWidget target, View source) {
    this.target = target;

    // This local is reused for each clickable lookup: the view is found once, cast to the field
    // type, stored in its holder and then given a listener.
    View view;
    target.playPause =
        Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'playPause'", ImageView.class);
    // The message names both the field and the method, so a missing play_refresh reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.play_refresh, "field 'playRefresh' and method 'onClick'");
    // castView throws if the view found is not an ImageView. The same View object becomes both the
    // field and the click holder.
    target.playRefresh = Utils.castView(view, R.id.play_refresh, "field 'playRefresh'", ImageView.class);
    playRefreshClick = view;
    // DebouncingOnClickListener ignores clicks on any view that uses it until a runnable posted
    // after the first accepted click re-enables them. So a fast double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The widget's onClick receives every button's click and has to tell them apart by the
        // view passed in. This target is the captured constructor argument, not this.target, so it
        // survives unbind until the listener is removed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_word, "field 'hotTv' and method 'onClick'");
    target.hotTv = Utils.castView(view, R.id.iv_hot_word, "field 'hotTv'", ImageView.class);
    hotTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text input has no click handler here. Taps on its area go through edit_container, which
    // is bound below.
    target.danmuEt =
        Utils.findRequiredViewAsType(source, R.id.danmu_et, "field 'danmuEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.dama_send, "field 'damaSend' and method 'onClick'");
    target.damaSend = Utils.castView(view, R.id.dama_send, "field 'damaSend'", ImageView.class);
    damaSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_switch_iv, "field 'danmuSwitchIv' and method 'onClick'");
    target.danmuSwitchIv = Utils.castView(view, R.id.danmu_switch_iv, "field 'danmuSwitchIv'", ImageView.class);
    danmuSwitchIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reco, "field 'mImageViewReco' and method 'onClick'");
    target.mImageViewReco = Utils.castView(view, R.id.iv_reco, "field 'mImageViewReco'", ImageView.class);
    imageViewRecoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guess, "field 'ivGuess' and method 'onClick'");
    target.ivGuess = Utils.castView(view, R.id.iv_guess, "field 'ivGuess'", ImageView.class);
    ivGuessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blackmaskTv =
        Utils.findRequiredViewAsType(source, R.id.blackmask_tv, "field 'blackmaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_danmu_setting, "field 'ivDanmuSetting' and method 'onClick'");
    target.ivDanmuSetting = Utils.castView(view, R.id.iv_danmu_setting, "field 'ivDanmuSetting'", ImageView.class);
    ivDanmuSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInput =
        Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // gift_tv and edit_container get only a click handler and no widget field. After binding,
    // their views are reachable only through these holders.
    view = Utils.findRequiredView(source, R.id.gift_tv, "method 'onClick'");
    giftTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_container, "method 'onClick'");
    editContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPlayerBottomWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder reference first means a second unbind throws before it reaches the
    // holders below, which would already be null.
    this.target = null;

    target.playPause = null;
    target.playRefresh = null;
    target.hotTv = null;
    target.danmuEt = null;
    target.damaSend = null;
    target.danmuSwitchIv = null;
    target.mImageViewReco = null;
    target.ivGuess = null;
    target.blackmaskTv = null;
    target.ivDanmuSetting = null;
    target.llInput = null;

    // Removing each listener breaks the link from the view to the captured widget. The holder is
    // then dropped so the binder keeps no view alive.
    playRefreshClick.setOnClickListener(null);
    playRefreshClick = null;
    hotTvClick.setOnClickListener(null);
    hotTvClick = null;
    damaSendClick.setOnClickListener(null);
    damaSendClick = null;
    danmuSwitchIvClick.setOnClickListener(null);
    danmuSwitchIvClick = null;
    imageViewRecoClick.setOnClickListener(null);
    imageViewRecoClick = null;
    ivGuessClick.setOnClickListener(null);
    ivGuessClick = null;
    ivDanmuSettingClick.setOnClickListener(null);
    ivDanmuSettingClick = null;
    giftTvClick.setOnClickListener(null);
    giftTvClick = null;
    editContainerClick.setOnClickListener(null);
    editContainerClick = null;
  }
}
