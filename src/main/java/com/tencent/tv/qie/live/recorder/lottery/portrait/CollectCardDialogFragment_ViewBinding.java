/*
 * Adds click handling on top of the base collect-card binding. super binds the shared fields
 * first, then eight views under source get debounced listeners that all call target.onClick(v).
 * Its unbind() detaches those eight listeners and then calls the base unbind(), which clears the
 * fields. Both classes check for a repeated unbind and throw when it happens.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class CollectCardDialogFragment_ViewBinding extends CollectCardBaseDialogFragment_ViewBinding {
  /**
   * A separate field from the base's private target, typed as CollectCardDialogFragment so the
   * listeners can call its onClick. It is also the marker that this class's unbind() checks.
   */
  private CollectCardDialogFragment target;

  /**
   * These fields exist only so that unbind() can remove the listeners. The base class also binds
   * six of these ids as fields; collect_card_root and dismiss_fragment_view are bound only here.
   */
  private View rlCountdownTimeView;
  private View ivCollectCardBackView;
  private View tvCollectCardStartView;
  private View llGiftNameView;
  private View tvParticipationDankumuView;
  private View tvParticipationSendgiftView;
  private View collectCardRootView;
  private View dismissFragmentView;

  @UiThread
  public CollectCardDialogFragment_ViewBinding(CollectCardDialogFragment target, View source) {
    // This call comes first. Java requires the super call at the start, and it fills the base
    // fields and fails on missing views before any listener is attached.
    super(target, source);

    this.target = target;

    View view;
    // Looking up rl_countdown_time again returns the same view the base stored in rlCountdownTime;
    // only the listener is new.
    view = Utils.findRequiredView(source, R.id.rl_countdown_time, "method 'onClick'");
    rlCountdownTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls onClick, so the fragment must tell the eight views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_card_back, "method 'onClick'");
    ivCollectCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_card_start, "method 'onClick'");
    tvCollectCardStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_name, "method 'onClick'");
    llGiftNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_participation_dankumu, "method 'onClick'");
    tvParticipationDankumuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_participation_sendgift, "method 'onClick'");
    tvParticipationSendgiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_card_root, "method 'onClick'");
    collectCardRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_fragment_view, "method 'onClick'");
    dismissFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This checks only this class's target; the base runs its own check inside super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlCountdownTimeView.setOnClickListener(null);
    rlCountdownTimeView = null;
    ivCollectCardBackView.setOnClickListener(null);
    ivCollectCardBackView = null;
    tvCollectCardStartView.setOnClickListener(null);
    tvCollectCardStartView = null;
    llGiftNameView.setOnClickListener(null);
    llGiftNameView = null;
    tvParticipationDankumuView.setOnClickListener(null);
    tvParticipationDankumuView = null;
    tvParticipationSendgiftView.setOnClickListener(null);
    tvParticipationSendgiftView = null;
    collectCardRootView.setOnClickListener(null);
    collectCardRootView = null;
    dismissFragmentView.setOnClickListener(null);
    dismissFragmentView = null;

    // Called last, as @CallSuper requires, so the base fields are cleared after this class has
    // detached its listeners.
    super.unbind();
  }
}
