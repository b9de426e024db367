/*
 * Fills the MultiTouchViewPager and TextView fields of a PictureCollectionActivity from views
 * under a root view, and clears them in unbind. R is imported from com.tencent.tv.qie.upload, so
 * view_pager and tv_page must resolve in that class.
 */
package com.tencent.tv.qie.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.news.widght.MultiTouchViewPager;
import com.tencent.tv.qie.upload.R;

public class PictureCollectionActivity_ViewBinding implements Unbinder {
  private PictureCollectionActivity target;

  @UiThread
  public PictureCollectionActivity_ViewBinding(PictureCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCollectionActivity_ViewBinding(PictureCollectionActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MultiTouchViewPager.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvPage = null;
  }
}
