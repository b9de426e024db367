/*
 * Binds the type-name text and the custom type view of RecorderModifyTypeActivity into the
 * activity's fields, and unbind nulls them. mTypeView is checked against RecorderModifyTypeView,
 * so the layout must use that class at type_view.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.RecorderModifyTypeView;

public class RecorderModifyTypeActivity_ViewBinding implements Unbinder {
  private RecorderModifyTypeActivity target;

  /**
   * Looks up from the decor view, which requires the content view to be set already.
   */
  @UiThread
  public RecorderModifyTypeActivity_ViewBinding(RecorderModifyTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderModifyTypeActivity_ViewBinding(RecorderModifyTypeActivity target, View source) {
    this.target = target;

    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", RecorderModifyTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a second unbind call throws IllegalStateException.
    RecorderModifyTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mTypeView = null;
  }
}
