/*
 * Connects a ThrowScreenFragment to its list and to its refresh and ask buttons. It binds the same
 * ids as the landscape fragment's binder but registers refresh first. The RecyclerView goes into
 * the fragment's field, and clicks are forwarded through debouncing listeners. unbind clears the
 * field and both listeners, and throws if the binding was already cleared.
 */
package com.tencent.tv.qie.touping.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ThrowScreenFragment_ViewBinding implements Unbinder {
  private ThrowScreenFragment target;

  private View refreshView;

  private View askView;

  @UiThread
  public ThrowScreenFragment_ViewBinding(final ThrowScreenFragment target, View source) {
    this.target = target;

    View view;
    // A missing R.id.mTvList under the source view makes this lookup throw.
    target.mTvList = Utils.findRequiredViewAsType(source, R.id.mTvList, "field 'mTvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mRefresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAsk, "method 'ask'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThrowScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvList = null;

    // Removing the listeners drops the anonymous listeners' captured references to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
    askView.setOnClickListener(null);
    askView = null;
  }
}
