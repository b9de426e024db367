/*
 * Binds nine view fields of a NewsDetailsActivity to views found by id. These include a
 * CustomRecyclerView, a comment edit widget, title bar views and a video FrameLayout. unbind sets
 * all nine back to null and can run only once.
 */
package com.tencent.tv.qie.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.CustomRecyclerView;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Searches the activity window's decor view, so setContentView must already have run when this
   * is called.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // The field mRvNews is filled from id rl_information, so renaming either side needs the other
    // checked too.
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'mRvNews'", CustomRecyclerView.class);
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // under source or the view is not of the given class. A failure leaves the earlier fields
    // already set.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'mImageRight'", ImageView.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNews = null;
    target.mEtComment = null;
    target.mLlRoot = null;
    target.mRlRoot = null;
    target.mBtnBack = null;
    target.mTxtTitle = null;
    target.mImageRight = null;
    target.mFlVideo = null;
    target.ivNextPage = null;
  }
}
