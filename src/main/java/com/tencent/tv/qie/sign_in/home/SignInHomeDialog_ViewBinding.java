/*
 * Connects a SignInHomeDialog to its layout: the sign_bg frame is stored in signBg, a tap on
 * seeSignIn calls seeSignIn(), and a tap on close calls close(). Binding fails with an exception
 * if any of the three views is absent under the root.
 */
package com.tencent.tv.qie.sign_in.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class SignInHomeDialog_ViewBinding implements Unbinder {
  private SignInHomeDialog target;

  private View seeSignInView;

  private View closeView;

  @UiThread
  public SignInHomeDialog_ViewBinding(final SignInHomeDialog target, View source) {
    this.target = target;

    View view;
    target.signBg = Utils.findRequiredViewAsType(source, R.id.sign_bg, "field 'signBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.seeSignIn, "method 'seeSignIn'");
    seeSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInHomeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() hits the null check above and
    // throws, instead of touching views that are already released.
    this.target = null;

    target.signBg = null;

    seeSignInView.setOnClickListener(null);
    seeSignInView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
