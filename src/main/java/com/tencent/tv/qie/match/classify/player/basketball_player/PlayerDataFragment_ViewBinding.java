/*
 * Sets PlayerDataFragment's WebView and NestedScrollView fields from an inflated root view on the
 * UI thread, and nulls them again on unbind.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class PlayerDataFragment_ViewBinding implements Unbinder {
  private PlayerDataFragment target;

  @UiThread
  public PlayerDataFragment_ViewBinding(PlayerDataFragment target, View source) {
    this.target = target;

    // Butter Knife throws if either id is missing or the view has another type.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerDataFragment target = this.target;
    // A repeated unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mScrollView = null;
  }
}
