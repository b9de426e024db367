/*
 * Binds the six views of a comment row to the holder's fields, then clears them again. The
 * constructor looks up each id in the source view with Utils.findRequiredViewAsType, which throws
 * when the view is missing or has the wrong class. unbind nulls the same fields and the stored
 * target.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class WCommentAdapter$WCommentHolder_ViewBinding implements Unbinder {
  private WCommentAdapter.WCommentHolder target;

  @UiThread
  public WCommentAdapter$WCommentHolder_ViewBinding(WCommentAdapter.WCommentHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is not found in the row
    // layout.
    target.commendAvatar = Utils.findRequiredViewAsType(source, R.id.commend_avatar, "field 'commendAvatar'", SimpleDraweeView.class);
    target.commentUserName = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'commentUserName'", TextView.class);
    target.supportNumber = Utils.findRequiredViewAsType(source, R.id.support_number, "field 'supportNumber'", TextView.class);
    target.supportStatus = Utils.findRequiredViewAsType(source, R.id.support_status, "field 'supportStatus'", ImageView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WCommentAdapter.WCommentHolder target = this.target;
    // The target is nulled below, so a second unbind lands here and throws; each binding can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commendAvatar = null;
    target.commentUserName = null;
    target.supportNumber = null;
    target.supportStatus = null;
    target.publishTime = null;
    target.commentContent = null;
  }
}
