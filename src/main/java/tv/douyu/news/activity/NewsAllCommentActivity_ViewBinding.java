/*
 * Fills the activity's three annotated view fields by looking up the rl_comment, et_comment and
 * ll_root ids in a root view, and sets them back to null on unbind.
 */
package tv.douyu.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.news.widght.NewsCommentEditWidget;

public class NewsAllCommentActivity_ViewBinding implements Unbinder {
  private NewsAllCommentActivity target;

  @UiThread
  public NewsAllCommentActivity_ViewBinding(NewsAllCommentActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAllCommentActivity_ViewBinding(NewsAllCommentActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails at once with an error naming the field.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRvComment'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAllCommentActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComment = null;
    target.mEtComment = null;
    target.mLlRoot = null;
  }
}
