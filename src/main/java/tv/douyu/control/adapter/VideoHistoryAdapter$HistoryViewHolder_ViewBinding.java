/*
 * Butter Knife binding for the watch-history row holder. The constructor looks up five required
 * views in the row by id and stores them in the holder's fields, and unbind clears those fields
 * again.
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

/**
 * 观看历史 holder
 */
public class VideoHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private VideoHistoryAdapter.HistoryViewHolder holder;

  @UiThread
  public VideoHistoryAdapter$HistoryViewHolder_ViewBinding(VideoHistoryAdapter.HistoryViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // error names the field.
    holder.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    holder.mTitle = Utils.findRequiredViewAsType(source, live.gl.R.id.title, "field 'mTitle'", TextView.class);
    holder.mNickname = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.nickname, "field 'mNickname'", TextView.class);
    holder.mVideoTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_time, "field 'mVideoTime'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryAdapter.HistoryViewHolder holder = this.holder;
    // A second unbind finds the holder reference already null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mPreviewIv = null;
    holder.mTitle = null;
    holder.mNickname = null;
    holder.mVideoTime = null;
    holder.tvTag = null;
  }
}
