/*
 * Ties a TrySeeFragment's views to its fields and sends clicks on three views to buy, close and
 * tryWatch. The constructor finds every view in the source hierarchy and keeps the three clickable
 * views here, so unbind can later detach their listeners and null the fragment's fields.
 */
package com.tencent.tv.qie.room.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class TrySeeFragment_ViewBinding implements Unbinder {
  private TrySeeFragment target;

  private View buyView;

  private View closeView;

  private View tryWatchView;

  @UiThread
  public TrySeeFragment_ViewBinding(final TrySeeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the message names the quoted field, so a layout that
    // lacks any of these views fails at once.
    target.mNeed = Utils.findRequiredViewAsType(source, R.id.mNeed, "field 'mNeed'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    // This id comes from com.tencent.tv.qie.live.R, while its siblings use com.tencent.tv.qie.R.
    target.mTitle = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBuy, "field 'mBuy' and method 'buy'");
    target.mBuy = Utils.castView(view, R.id.mBuy, "field 'mBuy'", Button.class);
    buyView = view;
    // The anonymous listener captures the fragment, so the button keeps a reference to it until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.mClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTry, "method 'tryWatch'");
    tryWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryWatch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrySeeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second unbind call fails the null check
    // above.
    this.target = null;

    target.mNeed = null;
    target.mTime = null;
    target.mTitle = null;
    target.mBuy = null;

    buyView.setOnClickListener(null);
    buyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tryWatchView.setOnClickListener(null);
    tryWatchView = null;
  }
}
