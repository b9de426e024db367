/*
 * Fills the six view fields of CompetitionVideoCollectionAdapter.VideoViewHolder from an inflated
 * item view and clears them on unbind. Each field is found by ID with
 * Utils.findRequiredViewAsType, which fails with the field name in its message if a view is
 * missing or has the wrong type. A second unbind throws IllegalStateException.
 */
package tv.douyu.competition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class CompetitionVideoCollectionAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CompetitionVideoCollectionAdapter.VideoViewHolder target;

  @UiThread
  public CompetitionVideoCollectionAdapter$VideoViewHolder_ViewBinding(
      CompetitionVideoCollectionAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // All six IDs must be present in the item_video_collection layout that the adapter inflates.
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", SimpleDraweeView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvGroupTitle'", TextView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionVideoCollectionAdapter.VideoViewHolder target = this.target;
    // Guards against unbinding the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPreview = null;
    target.mTvPeopleNum = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvGroupTitle = null;
    target.mRlContainer = null;
  }
}
