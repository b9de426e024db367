/*
 * Connects the three view fields of NewsAllRevertActivity to their layout views and clears them
 * again on unbind.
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

public class NewsAllRevertActivity_ViewBinding implements Unbinder {
  private NewsAllRevertActivity target;

  /**
   * Looks the views up from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public NewsAllRevertActivity_ViewBinding(NewsAllRevertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAllRevertActivity_ViewBinding(NewsAllRevertActivity target, View source) {
    this.target = target;

    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NewsCommentEditWidget.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  /**
   * Nulls the target and the fields; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAllRevertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlComment = null;
    target.mEtComment = null;
    target.mLlRoot = null;
  }
}
