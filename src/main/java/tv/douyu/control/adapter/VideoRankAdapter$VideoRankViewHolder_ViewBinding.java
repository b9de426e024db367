/*
 * Connects a VideoRankAdapter.VideoRankViewHolder to the nine views of its item layout and
 * releases them again. The constructor finds each view by id in source and assigns it to the
 * holder. unbind nulls those fields and may be called only once.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

public class VideoRankAdapter$VideoRankViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private VideoRankAdapter.VideoRankViewHolder target;

  @UiThread
  public VideoRankAdapter$VideoRankViewHolder_ViewBinding(VideoRankAdapter.VideoRankViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails when the id is missing from source or the view has another class; the quoted
    // name labels the error.
    target.preview_iv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'preview_iv'", SimpleDraweeView.class);
    target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.click_num = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'click_num'", TextView.class);
    target.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    target.thumb_up = Utils.findRequiredViewAsType(source, R.id.thumb_up, "field 'thumb_up'", TextView.class);
    target.review_time = Utils.findRequiredViewAsType(source, R.id.review_time, "field 'review_time'", TextView.class);
    // The divider is looked up as a plain View, so no class check applies to it.
    target.divider_line = Utils.findRequiredView(source, R.id.divider_line, "field 'divider_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankAdapter.VideoRankViewHolder target = this.target;
    // Clearing target before the fields means a repeated call hits this check rather than
    // resetting the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_iv = null;
    target.video_time = null;
    target.video_name = null;
    target.nickname = null;
    target.click_num = null;
    target.mIconFlag = null;
    target.thumb_up = null;
    target.review_time = null;
    target.divider_line = null;
  }
}
