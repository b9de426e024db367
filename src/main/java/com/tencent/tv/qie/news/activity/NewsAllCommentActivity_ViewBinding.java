/*
 * Binds a NewsAllCommentActivity to its comment list, comment edit widget and root layout. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set; the two-argument form takes any root. unbind clears the three fields and
 * may run only once.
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

public class NewsAllCommentActivity_ViewBinding implements Unbinder {
  private NewsAllCommentActivity target;

  @UiThread
  public NewsAllCommentActivity_ViewBinding(NewsAllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAllCommentActivity_ViewBinding(NewsAllCommentActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is missing under source or the view
    // has another class.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAllCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComment = null;
    target.mEtComment = null;
    target.mLlRoot = null;
  }
}
