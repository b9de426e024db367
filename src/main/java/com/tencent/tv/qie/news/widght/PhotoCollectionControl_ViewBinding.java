/*
 * Attaches the photo-collection overlay's back button, title, top bar and description views to
 * PhotoCollectionControl fields by resource id, and lets them be cleared once through unbind.
 */
package com.tencent.tv.qie.news.widght;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qie.tv.adset.R;

public class PhotoCollectionControl_ViewBinding implements Unbinder {
  private PhotoCollectionControl target;

  @UiThread
  public PhotoCollectionControl_ViewBinding(PhotoCollectionControl target) {
    // Searches under the control itself, which must be a View since it is accepted as source.
    this(target, target);
  }

  @UiThread
  public PhotoCollectionControl_ViewBinding(PhotoCollectionControl target, View source) {
    this.target = target;

    // The ids come from several R classes, and each must still resolve to a view inside source or
    // binding throws.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCollectionControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw "Bindings already cleared." rather than
    // clearing the fields again.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlTop = null;
    target.mTvDesc = null;
  }
}
