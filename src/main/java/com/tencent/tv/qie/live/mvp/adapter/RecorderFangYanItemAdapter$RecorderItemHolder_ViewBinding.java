/*
 * Binds the two views a RecorderItemHolder needs, looked up by id in a source view, and clears
 * them again. The constructor fills the holder's fields; unbind releases the holder first and then
 * nulls those fields, so a second unbind throws.
 */
package com.tencent.tv.qie.live.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RecorderFangYanItemAdapter$RecorderItemHolder_ViewBinding implements Unbinder {
  private RecorderFangYanItemAdapter.RecorderItemHolder target;

  @UiThread
  public RecorderFangYanItemAdapter$RecorderItemHolder_ViewBinding(RecorderFangYanItemAdapter.RecorderItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderFangYanItemAdapter.RecorderItemHolder target = this.target;
    // Reached on a repeated unbind, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mRlGoods = null;
  }
}
