/*
 * Binds the BaseRaffleAgreement WebView field and sends back-icon clicks to goBack. unbind
 * reverses both and throws if called a second time.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class BaseRaffleAgreement_ViewBinding implements Unbinder {
  private BaseRaffleAgreement target;

  private View view2131493341;

  @UiThread
  public BaseRaffleAgreement_ViewBinding(final BaseRaffleAgreement target, View source) {
    this.target = target;

    View view;
    target.webAgreement = Utils.findRequiredViewAsType(source, R.id.web_agreement, "field 'webAgreement'", WebView.class);
    // No field holds the back icon, so it is looked up only for the click handler and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    view2131493341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRaffleAgreement target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webAgreement = null;

    // Detaches the listener, which holds the fragment through the captured target.
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
  }
}
