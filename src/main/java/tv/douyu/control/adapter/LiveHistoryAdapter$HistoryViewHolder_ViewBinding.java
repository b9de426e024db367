/*
 * Binds the four view fields of a LiveHistoryAdapter.HistoryViewHolder by id from its row view and
 * clears them on unbind. Each lookup is required, so a missing id or a view of another type throws
 * during construction. unbind throws IllegalStateException if it is called a second time.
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

//TODO 此文件经过自动化构建构建而成，请不要手动操作
public class LiveHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value marks the binding as cleared.
   */
  private LiveHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public LiveHistoryAdapter$HistoryViewHolder_ViewBinding(LiveHistoryAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    // The title id comes from live.gl.R, unlike the other three lookups.
    target.mTitle = Utils.findRequiredViewAsType(source, live.gl.R.id.title, "field 'mTitle'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.nickname, "field 'mNickname'", TextView.class);
    target.mVideoTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_time, "field 'mVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewIv = null;
    target.mTitle = null;
    target.mNickname = null;
    target.mVideoTime = null;
  }
}
