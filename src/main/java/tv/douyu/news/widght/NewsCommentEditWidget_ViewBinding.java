/*
 * Wires the comment bar widget's view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the widget itself as the source, so the
 * widget must already hold its inflated children. Each lookup is required and typed, so a missing
 * id or a view of another class fails during construction rather than at first use. unbind may run
 * once; the stored target is nulled first, so a second call throws instead of repeating the
 * clearing.
 */
package tv.douyu.news.widght;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class NewsCommentEditWidget_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private NewsCommentEditWidget target;

  @UiThread
  public NewsCommentEditWidget_ViewBinding(NewsCommentEditWidget target) {
    this(target, target);
  }

  @UiThread
  public NewsCommentEditWidget_ViewBinding(NewsCommentEditWidget target, View source) {
    this.target = target;

    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    target.mIvNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_news_share, "field 'mIvNewsShare'", ImageView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mLlHideSoftinput = Utils.findRequiredViewAsType(source, R.id.ll_hide_softinput, "field 'mLlHideSoftinput'", LinearLayout.class);
    target.mEtComent = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComent'", EditText.class);
    target.mRlShowSoftinput = Utils.findRequiredViewAsType(source, R.id.rl_show_softinput, "field 'mRlShowSoftinput'", RelativeLayout.class);
    target.mTvCommentLength = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'mTvCommentLength'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'mTvSend'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentEditWidget target = this.target;
    // Guards against a second unbind call on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the widget release its view tree; any of these fields
    // read after this point is null.
    target.mIvComment = null;
    target.mTvCommentsNum = null;
    target.mIvNewsShare = null;
    target.mTvEdit = null;
    target.mLlHideSoftinput = null;
    target.mEtComent = null;
    target.mRlShowSoftinput = null;
    target.mTvCommentLength = null;
    target.mTvSend = null;
    target.mFlContainer = null;
  }
}
