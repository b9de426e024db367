/*
 * Binds the three views of a star-rank row holder by resource id when ButterKnife injects it;
 * findRequiredView fails with the given field description when a view is absent.
 */
package tv.douyu.control.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class RecoRecyclerAdapter$StarRankViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecoRecyclerAdapter.StarRankViewHolder target, Object source) {
    target.mRvRank = (RecyclerView) finder.findRequiredView(source, R.id.rv_rank_list, "field 'mRvRank'");
    target.mTvMoreRank = (TextView) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMoreRank'");
    target.mTvRankTitle = (TextView) finder.findRequiredView(source, R.id.tv_rank_title, "field 'mTvRankTitle'");
  }

  /**
   * Sets each injected field back to null, the reverse of inject.
   */
  public static void reset(RecoRecyclerAdapter.StarRankViewHolder target) {
    target.mRvRank = null;
    target.mTvMoreRank = null;
    target.mTvRankTitle = null;
  }
}
