/*
 * Binds four views from a view tree onto an activity's fields and clears them again on unbind.
 * Each lookup fails if the id is missing or the view has another type, so a layout mismatch shows
 * up when the binding is built. The binding holds the activity until unbind, which may run only
 * once.
 */
package com.tencent.tv.qie.live.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderModifyFangyanActivity_ViewBinding implements Unbinder {
  private RecorderModifyFangyanActivity target;

  @UiThread
  public RecorderModifyFangyanActivity_ViewBinding(RecorderModifyFangyanActivity target) {
    // Uses the window's decor view as the root, so the views are searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderModifyFangyanActivity_ViewBinding(RecorderModifyFangyanActivity target, View source) {
    this.target = target;

    target.mTvSelectedFangyan = Utils.findRequiredViewAsType(source, R.id.tv_selected_fangyan, "field 'mTvSelectedFangyan'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRvFangyan = Utils.findRequiredViewAsType(source, R.id.rv_fangyan, "field 'mRvFangyan'", RecyclerView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderModifyFangyanActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a repeat call takes the throw path above.
    this.target = null;

    target.mTvSelectedFangyan = null;
    target.mLlTitle = null;
    target.mRvFangyan = null;
    target.mTvModify = null;
  }
}
