/*
 * Binds the ten views of the news comment bar to NewsCommentEditWidget fields. These are the
 * collapsed row with comment icon, count, share and edit prompt, the expanded soft-input row with
 * text field, length counter and send button, and a frame container. unbind nulls every field and
 * the target, so the views can be released together with the widget.
 */
package com.tencent.tv.qie.news.widght;

import android.view.View;
import android.widget.EditText;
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

public class NewsCommentEditWidget_ViewBinding implements Unbinder {
  private NewsCommentEditWidget target;

  @UiThread
  public NewsCommentEditWidget_ViewBinding(NewsCommentEditWidget target) {
    // Uses the widget as its own view root, so every bound view must live inside the widget's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public NewsCommentEditWidget_ViewBinding(NewsCommentEditWidget target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped id throws, leaving the later fields
    // unset.
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    target.mIvNewsShare = Utils.findRequiredViewAsType(source, R.id.iv_news_share, "field 'mIvNewsShare'", ImageView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mLlHideSoftinput = Utils.findRequiredViewAsType(source, R.id.ll_hide_softinput, "field 'mLlHideSoftinput'", LinearLayout.class);
    target.mEtComent = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComent'", EditText.class);
    target.mRlShowSoftinput = Utils.findRequiredViewAsType(source, R.id.rl_show_softinput, "field 'mRlShowSoftinput'", RelativeLayout.class);
    target.mTvCommentLength = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'mTvCommentLength'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'mTvSend'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, com.kc.openset.R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentEditWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of silently
    // doing nothing.
    this.target = null;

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
