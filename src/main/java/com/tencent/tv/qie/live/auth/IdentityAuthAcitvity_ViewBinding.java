/*
 * Binds the single ViewPager of an IdentityAuthAcitvity to its mVpAuth field and nulls it on
 * unbind.
 */
package com.tencent.tv.qie.live.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class IdentityAuthAcitvity_ViewBinding implements Unbinder {
  private IdentityAuthAcitvity target;

  @UiThread
  public IdentityAuthAcitvity_ViewBinding(IdentityAuthAcitvity target) {
    // Uses the decor view as the search root, so the pager is found anywhere in the window's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthAcitvity_ViewBinding(IdentityAuthAcitvity target, View source) {
    this.target = target;

    target.mVpAuth = Utils.findRequiredViewAsType(source, R.id.vp_auth, "field 'mVpAuth'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mVpAuth = null;
  }
}
