/*
 * Binds five views of a RealNameAuthResultActivity to its fields and nulls them on unbind: an
 * icon, result text, a fail-tip panel, success-tip text and a text view used as a button. Lookups
 * run in order, so a missing id leaves earlier fields set and later ones untouched when the
 * exception is thrown.
 */
package com.tencent.tv.qie.live.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RealNameAuthResultActivity_ViewBinding implements Unbinder {
  private RealNameAuthResultActivity target;

  @UiThread
  public RealNameAuthResultActivity_ViewBinding(RealNameAuthResultActivity target) {
    // Runs the same lookups rooted at the window's decor view, for use once the activity's content
    // view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthResultActivity_ViewBinding(RealNameAuthResultActivity target, View source) {
    this.target = target;

    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'mTvAuthResult'", TextView.class);
    target.mLlFailTip = Utils.findRequiredViewAsType(source, R.id.ll_fail_tip, "field 'mLlFailTip'", LinearLayout.class);
    target.mTvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'mTvSuccessTip'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after target is detached, so a failed second unbind never touches
    // the activity.
    target.mIvAuth = null;
    target.mTvAuthResult = null;
    target.mLlFailTip = null;
    target.mTvSuccessTip = null;
    target.mTvButton = null;
  }
}
