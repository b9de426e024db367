/*
 * Fills four fields of the comment fragment with views found under a given root. Unlike the
 * activity bindings, there is no window to search, so the caller must pass the fragment's inflated
 * view as source. unbind clears all four fields and may be called only once per instance.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

public class DemandCommentFragment_ViewBinding implements Unbinder {
  private DemandCommentFragment target;

  @UiThread
  public DemandCommentFragment_ViewBinding(DemandCommentFragment target, View source) {
    this.target = target;

    // Every lookup is required: if any of the four is missing or has the wrong type, construction
    // throws, and only the fields already assigned before it keep their views.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.mCommentBottomWidget = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mCommentBottomWidget'", CommentBottomWidget.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyLayout'", RelativeLayout.class);
    target.clickToComment = Utils.findRequiredViewAsType(source, R.id.click_to_comment, "field 'clickToComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandCommentFragment target = this.target;
    // The guard depends on target being set to null on the next line, so the order of these two
    // steps matters.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.mCommentBottomWidget = null;
    target.emptyLayout = null;
    target.clickToComment = null;
  }
}
