/*
 * Connects nine view fields of NewsDetailsActivity to views found by id and clears them again on
 * unbind. The constructors, lookups and unbind follow one pattern per field.
 */
package tv.douyu.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.news.widght.CustomRecyclerView;
import tv.douyu.news.widght.NewsCommentEditWidget;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Uses the activity's decor view as the root, which requires the content view to be set already.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent or its view is of another type. The layout
   * must therefore supply all nine views, for example mRvNews as a CustomRecyclerView and mFlVideo
   * as a FrameLayout.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'mRvNews'", CustomRecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // These three ids come from com.torvevia.task.R rather than the app's own R, so they must exist in
    // that resource set.
    target.mBtnBack = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.image_right, "field 'mImageRight'", ImageView.class);
    // fl_video and iv_next_page come from the app's own resources again.
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
  }

  /**
   * Clears the stored target first so a repeated unbind throws, then nulls each of the nine
   * fields.
   */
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
