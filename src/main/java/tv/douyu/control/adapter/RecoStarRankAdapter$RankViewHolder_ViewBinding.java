/*
 * Binds the five view fields of a star-rank row holder to the views in its row, and clears them
 * again. The constructor fills each field with Utils.findRequiredViewAsType, which throws if the
 * row has no view with that id or the view has another type. The avatar id comes from the imported
 * R class, and the other four use ids qualified by com.tencent.tv.qie.R. unbind nulls every field
 * and drops the holder reference, so the holder cannot keep its views after unbinding.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.lianmai.R;

/**
 * Holds the target until unbind, which uses null to mark bindings that are already cleared.
 */
public class RecoStarRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RecoStarRankAdapter.RankViewHolder target;

  @UiThread
  public RecoStarRankAdapter$RankViewHolder_ViewBinding(RecoStarRankAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvLive = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_live, "field 'mTvLive'", TextView.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mTvStarName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_star_name, "field 'mTvStarName'", TextView.class);
    target.mIvRankNo = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_rank_no, "field 'mIvRankNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoStarRankAdapter.RankViewHolder target = this.target;
    // A second unbind call fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partial clear leaves the
    // binding marked as released.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvLive = null;
    target.mRlAvatar = null;
    target.mTvStarName = null;
    target.mIvRankNo = null;
  }
}
