/*
 * Connects a VideoOtherRecoAdapter.VideoViewHolder to the views of its item layout, and later
 * releases them. The constructor looks up each of the eleven views by id inside source and stores
 * it in the matching holder field. unbind then clears those fields so the holder no longer keeps
 * the views. The constructor must run first, and unbind may run only once.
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

public class VideoOtherRecoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoOtherRecoAdapter.VideoViewHolder target;

  @UiThread
  public VideoOtherRecoAdapter$VideoViewHolder_ViewBinding(VideoOtherRecoAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given class; the
    // quoted field name labels that error.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'mVideoTime'", TextView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'mVideoName'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mClickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'mClickNum'", TextView.class);
    target.mReviewTime = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'mReviewTime'", TextView.class);
    target.mThumbUp = Utils.findRequiredViewAsType(source, R.id.thumb_up, "field 'mThumbUp'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mTitle'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mMain'", LinearLayout.class);
    target.mEmPty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmPty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are reset, so a second call
    // reaches the null check and throws instead of clearing twice.
    VideoOtherRecoAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewIv = null;
    target.mIconFlag = null;
    target.mVideoTime = null;
    target.mVideoName = null;
    target.mNickname = null;
    target.mClickNum = null;
    target.mReviewTime = null;
    target.mThumbUp = null;
    target.mTitle = null;
    target.mMain = null;
    target.mEmPty = null;
  }
}
