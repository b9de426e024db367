/*
 * Binds an AuthResultActivity's status icon, review and fail panels, fail-reason text and retry
 * text to its fields, and clears them in unbind. The one-argument constructor looks them up under
 * the activity's decor view, while the two-argument one takes any root view.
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

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // Delegates so both constructors share the same lookups; the window must already have its
    // content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target, View source) {
    this.target = target;

    target.mIvAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_auth_status, "field 'mIvAuthStatus'", ImageView.class);
    target.mLlReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'mLlReview'", LinearLayout.class);
    target.mTvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'mTvFailReason'", TextView.class);
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    target.mLlFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'mLlFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResultActivity target = this.target;
    // unbind may run once; a repeat call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAuthStatus = null;
    target.mLlReview = null;
    target.mTvFailReason = null;
    target.mTvRetry = null;
    target.mLlFail = null;
  }
}
