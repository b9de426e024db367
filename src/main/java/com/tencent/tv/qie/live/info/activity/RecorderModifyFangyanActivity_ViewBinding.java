/*
 * Assigns four views of RecorderModifyFangyanActivity's layout to the activity's fields, and
 * unbind nulls them again. All four lookups are required and type-checked. A layout that lacks one
 * of the ids, or uses another class for it, fails in the constructor with IllegalStateException.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderModifyFangyanActivity_ViewBinding implements Unbinder {
  private RecorderModifyFangyanActivity target;

  /**
   * The decor view is the lookup root, so setContentView must already have run.
   */
  @UiThread
  public RecorderModifyFangyanActivity_ViewBinding(RecorderModifyFangyanActivity target) {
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
    // Clearing this.target before nulling the fields makes a second unbind call throw.
    RecorderModifyFangyanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectedFangyan = null;
    target.mLlTitle = null;
    target.mRvFangyan = null;
    target.mTvModify = null;
  }
}
