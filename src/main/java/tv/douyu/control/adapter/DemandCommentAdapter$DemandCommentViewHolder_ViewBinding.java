/*
 * Binds the comment row's child views to the holder's fields and clears them again. The
 * constructor looks up each view by id under the given root and stores it in the target holder.
 * unbind drops the holder reference and nulls every field it set, and it may run only once.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

/**
 * Holds the holder only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class DemandCommentAdapter$DemandCommentViewHolder_ViewBinding implements Unbinder {
  private DemandCommentAdapter.DemandCommentViewHolder target;

  @UiThread
  public DemandCommentAdapter$DemandCommentViewHolder_ViewBinding(
      DemandCommentAdapter.DemandCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted field name only labels that error.
    target.commendAvatar = Utils.findRequiredViewAsType(source, R.id.commend_avatar, "field 'commendAvatar'", SimpleDraweeView.class);
    target.commentUserName = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'commentUserName'", TextView.class);
    target.supportNumber = Utils.findRequiredViewAsType(source, R.id.support_number, "field 'supportNumber'", TextView.class);
    target.supportStatus = Utils.findRequiredViewAsType(source, R.id.support_status, "field 'supportStatus'", ImageView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    target.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    target.moreComment = Utils.findRequiredViewAsType(source, R.id.more_wonderful_comment, "field 'moreComment'", TextView.class);
    // The divider is taken as a plain View, so no class check is made for it.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandCommentAdapter.DemandCommentViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commendAvatar = null;
    target.commentUserName = null;
    target.supportNumber = null;
    target.supportStatus = null;
    target.publishTime = null;
    target.newComment = null;
    target.moreLayout = null;
    target.moreComment = null;
    target.dividerLine = null;
    target.commentContent = null;
  }
}
