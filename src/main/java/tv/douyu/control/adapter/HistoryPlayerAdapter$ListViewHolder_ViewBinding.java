/*
 * Fills the five view fields of a HistoryPlayerAdapter.ListViewHolder from its row view and later
 * clears them. The constructor looks up each view under the given source and stores it in the
 * holder. unbind takes the holder back, nulls the same five fields, and can succeed only once per
 * binding.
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
public class HistoryPlayerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HistoryPlayerAdapter.ListViewHolder target;

  /**
   * Every view is required. A missing id or wrong view type in the layout throws here. Two ids
   * come from com.torvevia.task.R and three from com.tencent.tv.qie.R, matching the annotations.
   */
  @UiThread
  public HistoryPlayerAdapter$ListViewHolder_ViewBinding(HistoryPlayerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAnchor = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor, "field 'mAnchor'", TextView.class);
    target.mOnLine = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_online, "field 'mOnLine'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPlayerAdapter.ListViewHolder target = this.target;
    // A second call finds target already nulled below and fails here rather than resetting the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewIv = null;
    target.mTitle = null;
    target.mAnchor = null;
    target.mOnLine = null;
    target.mTime = null;
  }
}
