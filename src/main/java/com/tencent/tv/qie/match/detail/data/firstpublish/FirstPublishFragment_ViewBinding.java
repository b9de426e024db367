/*
 * Sets the single RecyclerView field mList of a FirstPublishFragment from the view with id mList
 * under a root view, and clears it in unbind.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class FirstPublishFragment_ViewBinding implements Unbinder {
  private FirstPublishFragment target;

  @UiThread
  public FirstPublishFragment_ViewBinding(FirstPublishFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPublishFragment target = this.target;
    // Only the first unbind passes; target is null afterwards, so repeats throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
