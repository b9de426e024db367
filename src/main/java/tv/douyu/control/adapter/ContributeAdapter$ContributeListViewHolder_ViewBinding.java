/*
 * Connects a ContributeAdapter.ContributeListViewHolder to its video row layout. The constructor
 * looks up eight text and image views under the source view by id, checks each against its
 * expected class and stores it on the holder. unbind() sets all eight fields back to null. A
 * binding can be unbound once; a second unbind() throws IllegalStateException.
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

public class ContributeAdapter$ContributeListViewHolder_ViewBinding implements Unbinder {
  private ContributeAdapter.ContributeListViewHolder target;

  @UiThread
  public ContributeAdapter$ContributeListViewHolder_ViewBinding(
      ContributeAdapter.ContributeListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops the binding with an
    // exception naming the quoted field.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvWatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_title, "field 'mTvWatchTitle'", TextView.class);
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
    target.mIvZhiding = Utils.findRequiredViewAsType(source, R.id.iv_zhiding, "field 'mIvZhiding'", ImageView.class);
    target.mTvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'mTvVideoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeAdapter.ContributeListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder first makes any later call fail at the check above.
    this.target = null;

    target.mTvTime = null;
    target.mPreviewIv = null;
    target.mTvRoomName = null;
    target.mTvWatchTitle = null;
    target.mTvCommentsNum = null;
    target.mTvVideoTime = null;
    target.mIvZhiding = null;
    target.mTvVideoNum = null;
  }
}
