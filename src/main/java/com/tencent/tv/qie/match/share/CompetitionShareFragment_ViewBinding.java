/*
 * Connects the view with id mBack under a root view to CompetitionShareFragment.back through a
 * click listener, and removes that listener in unbind. No fragment fields are set.
 */
package com.tencent.tv.qie.match.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class CompetitionShareFragment_ViewBinding implements Unbinder {
  private CompetitionShareFragment target;

  /**
   * Kept so unbind can detach the listener, which captures the fragment.
   */
  private View viewBack;

  @UiThread
  public CompetitionShareFragment_ViewBinding(final CompetitionShareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until a step it posts to the view has run,
    // so a fast double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
