/*
 * Binds the view fields of a BaseLotteryGiftSelectFragment to views under a given root and sends
 * clicks on the back icon to goBack. The constructor throws if a required view is missing or has
 * the wrong type. unbind may run only once: it nulls the fields and removes the back icon's
 * listener.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class BaseLotteryGiftSelectFragment_ViewBinding implements Unbinder {
  private BaseLotteryGiftSelectFragment target;

  /**
   * Keeps the back icon so unbind can detach its click listener.
   */
  private View view2131493341;

  @UiThread
  public BaseLotteryGiftSelectFragment_ViewBinding(final BaseLotteryGiftSelectFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the ivBack field and the click target, so a missing view fails
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493341 = view;
    // The target parameter is final so this anonymous listener can call goBack on it. The
    // debouncing listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLotteryGiftSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvGift = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.llContainer = null;

    // Removing the listener stops a late tap from running goBack after the fragment's fields were
    // cleared.
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
  }
}
