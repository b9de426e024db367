/*
 * Binds the five view fields of a contributor-rank row holder to the views in its row, and clears
 * them again. Each field is found by id in the imported R class through
 * Utils.findRequiredViewAsType, which throws when the view is missing or has another type. unbind
 * nulls the fields and the holder reference, and a second call throws IllegalStateException.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class RecorderRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as released.
   */
  private RecorderRankAdapter.RankViewHolder target;

  @UiThread
  public RecorderRankAdapter$RankViewHolder_ViewBinding(RecorderRankAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvRankContribute = Utils.findRequiredViewAsType(source, R.id.tv_rank_contribute, "field 'mTvRankContribute'", TextView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderRankAdapter.RankViewHolder target = this.target;
    // Calling unbind twice throws here rather than clearing an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvRankContribute = null;
    target.mRlContainer = null;
  }
}
