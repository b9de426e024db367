/*
 * Connects each view field of a MoreFollowAdapter row holder to a child of an inflated row view,
 * and clears those fields again on request. The constructor finds nine children of the given root
 * by id, checks each one's class, and stores it on the holder. unbind drops the holder reference
 * and nulls every field, and a binding can be unbound only once.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

public class MoreFollowAdapter$MoreFollowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, which marks this binding as spent.
   */
  private MoreFollowAdapter.MoreFollowViewHolder target;

  @UiThread
  public MoreFollowAdapter$MoreFollowViewHolder_ViewBinding(MoreFollowAdapter.MoreFollowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row without this id, or with a view of another class, makes
    // the constructor fail with a message naming the quoted field.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_time, "field 'mVideoTime'", TextView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_name, "field 'mVideoName'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.nickname, "field 'mNickname'", TextView.class);
    target.mClickNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.click_num, "field 'mClickNum'", TextView.class);
    target.mBarrageNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.barrage_num, "field 'mBarrageNum'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mViewContext = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.view_context, "field 'mViewContext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFollowAdapter.MoreFollowViewHolder target = this.target;
    // A second unbind finds no holder and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the holder reachable.
    this.target = null;

    target.mPreviewIv = null;
    target.mIconFlag = null;
    target.mVideoTime = null;
    target.mVideoName = null;
    target.mNickname = null;
    target.mClickNum = null;
    target.mBarrageNum = null;
    target.mRlBottom = null;
    target.mViewContext = null;
  }
}
