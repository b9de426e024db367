/*
 * A ButterKnife binding that fills each view field of a FollowDataAdapter.FollowViewHolder from an
 * inflated row and clears those fields again. The constructor looks up every field by resource id
 * and expected type. unbind reverses this, and each binding may be unbound only once.
 */
package tv.douyu.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class FollowDataAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FollowDataAdapter.FollowViewHolder target;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType call finds the id under source and casts
   * the view to the given class; the quoted field name appears in the error if the view is missing
   * or has another type, so the row layout must contain all nineteen ids.
   */
  @UiThread
  public FollowDataAdapter$FollowViewHolder_ViewBinding(FollowDataAdapter.FollowViewHolder target,
      View source) {
    this.target = target;

    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatarImage'", SimpleDraweeView.class);
    target.mIvPassv = Utils.findRequiredViewAsType(source, R.id.iv_passv, "field 'mIvPassv'", ImageView.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mAvatarName = Utils.findRequiredViewAsType(source, R.id.avatar_name, "field 'mAvatarName'", TextView.class);
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mIconFlag1 = Utils.findRequiredViewAsType(source, R.id.icon_flag_1, "field 'mIconFlag1'", ImageView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnline'", TextView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'mLastTime'", TextView.class);
    target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", TextView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    target.mNpreviewIv = Utils.findRequiredViewAsType(source, R.id.npreview_iv, "field 'mNpreviewIv'", SimpleDraweeView.class);
    target.mIconFlag2 = Utils.findRequiredViewAsType(source, R.id.icon_flag_2, "field 'mIconFlag2'", ImageView.class);
    target.mNonline = Utils.findRequiredViewAsType(source, R.id.nonline, "field 'mNonline'", TextView.class);
    target.mNlastTime = Utils.findRequiredViewAsType(source, R.id.nlast_time, "field 'mNlastTime'", TextView.class);
    target.mNvideoDesc = Utils.findRequiredViewAsType(source, R.id.nvideo_desc, "field 'mNvideoDesc'", TextView.class);
    target.mNllVideo = Utils.findRequiredViewAsType(source, R.id.nll_video, "field 'mNllVideo'", LinearLayout.class);
    target.mVideoCounts = Utils.findRequiredViewAsType(source, R.id.video_counts, "field 'mVideoCounts'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mMore'", LinearLayout.class);
    target.iv_fufei1 = Utils.findRequiredViewAsType(source, R.id.iv_fufei1, "field 'iv_fufei1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields are nulled, so a repeated call fails at the
    // IllegalStateException instead of touching the holder again.
    FollowDataAdapter.FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so the holder stops keeping views from the released layout.
    target.mAvatarImage = null;
    target.mIvPassv = null;
    target.mRlAvatar = null;
    target.mAvatarName = null;
    target.mPreviewIv = null;
    target.mIconFlag1 = null;
    target.mOnline = null;
    target.mLastTime = null;
    target.mVideoDesc = null;
    target.mLlVideo = null;
    target.mNpreviewIv = null;
    target.mIconFlag2 = null;
    target.mNonline = null;
    target.mNlastTime = null;
    target.mNvideoDesc = null;
    target.mNllVideo = null;
    target.mVideoCounts = null;
    target.mMore = null;
    target.iv_fufei1 = null;
  }
}
