/*
 * Binds the history fragment's PtrRecyclerView list and its LinearLayout empty view from the given
 * source view. unbind() nulls both fields and may run only once.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.live.R;

/**
 * Binds the history fragment's list and empty layout.
 */
public class HistoryGuessFragment_ViewBinding implements Unbinder {
  private HistoryGuessFragment target;

  @UiThread
  public HistoryGuessFragment_ViewBinding(HistoryGuessFragment target, View source) {
    this.target = target;

    // The source must contain both ids with these exact view types, or construction throws.
    target.guessList = Utils.findRequiredViewAsType(source, R.id.guess_list, "field 'guessList'", PtrRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGuessFragment target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessList = null;
    target.emptyView = null;
  }
}
