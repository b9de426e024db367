/*
 * Looks up the same three ids as the all-comment binding, rv_comment, et_comment and ll_root, for
 * a NewsAllRevertActivity, and nulls the fields in unbind.
 */
package com.tencent.tv.qie.news.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;

public class NewsAllRevertActivity_ViewBinding implements Unbinder {
  private NewsAllRevertActivity target;

  /**
   * Uses the window's decor view as root, so the content view has to be in place before this runs
   * or the lookups throw.
   */
  @UiThread
  public NewsAllRevertActivity_ViewBinding(NewsAllRevertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAllRevertActivity_ViewBinding(NewsAllRevertActivity target, View source) {
    this.target = target;

    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAllRevertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind a second time throws.
    this.target = null;

    target.mRvComment = null;
    target.mEtComment = null;
    target.mLlRoot = null;
  }
}
