/*
 * Wires a PhotoSaveWindow's save and cancel text views and its container layout to the views found
 * by id under a given root view. unbind clears those fields again, and after that the binding
 * cannot be reused.
 */
package com.tencent.tv.qie.news.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class PhotoSaveWindow_ViewBinding implements Unbinder {
  private PhotoSaveWindow target;

  @UiThread
  public PhotoSaveWindow_ViewBinding(PhotoSaveWindow target, View source) {
    this.target = target;

    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSaveWindow target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSave = null;
    target.mTvCancel = null;
    target.mLlContainer = null;
  }
}
