/*
 * Binds the three view fields of CurrentGuessFragment from its layout and routes clicks on the
 * create button to onViewClicked through a DebouncingOnClickListener; unbind undoes this exactly
 * once.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.live.R;

public class CurrentGuessFragment_ViewBinding implements Unbinder {
  private CurrentGuessFragment target;

  /**
   * Keeps the create button so that unbind can detach its listener after the fragment's field is
   * cleared.
   */
  private View view2131493199;

  @UiThread
  public CurrentGuessFragment_ViewBinding(final CurrentGuessFragment target, View source) {
    this.target = target;

    View view;
    target.guessList = Utils.findRequiredViewAsType(source, R.id.guess_list, "field 'guessList'", PtrRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // The create view is looked up once, then reused both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.guess_create, "field 'guessCreate' and method 'onViewClicked'");
    target.guessCreate = Utils.castView(view, R.id.guess_create, "field 'guessCreate'", TextView.class);
    view2131493199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentGuessFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessList = null;
    target.emptyView = null;
    target.guessCreate = null;

    view2131493199.setOnClickListener(null);
    view2131493199 = null;
  }
}
