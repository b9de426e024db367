/*
 * Fills the five view fields of a RecoLivePlayerAdapter row holder from children of an inflated
 * row, and clears them again. Each lookup checks that the id exists and the view has the expected
 * class. unbind nulls every field and may run only once.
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
import com.torvevia.task.R;

public class RecoLivePlayerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private RecoLivePlayerAdapter.ListViewHolder target;

  @UiThread
  public RecoLivePlayerAdapter$ListViewHolder_ViewBinding(RecoLivePlayerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class fails here, with an error naming the quoted field.
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAnchor = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor, "field 'mAnchor'", TextView.class);
    target.mOnLine = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_online, "field 'mOnLine'", TextView.class);
    target.mIconLive = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.icon_live, "field 'mIconLive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoLivePlayerAdapter.ListViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewIv = null;
    target.mTitle = null;
    target.mAnchor = null;
    target.mOnLine = null;
    target.mIconLive = null;
  }
}
