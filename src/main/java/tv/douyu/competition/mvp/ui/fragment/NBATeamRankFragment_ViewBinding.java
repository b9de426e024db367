/*
 * Looks up the five views of NBATeamRankFragment in an inflated layout by id and assigns them to
 * its fields; unbind sets them back to null so the fragment stops holding the views.
 */
package tv.douyu.competition.mvp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.LoadingLayout;

public class NBATeamRankFragment_ViewBinding implements Unbinder {
  private NBATeamRankFragment target;

  @UiThread
  public NBATeamRankFragment_ViewBinding(NBATeamRankFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all five.
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RecyclerView.class);
    target.mFlRank = Utils.findRequiredViewAsType(source, R.id.fl_rank, "field 'mFlRank'", FrameLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NBATeamRankFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGroup = null;
    target.mFlRank = null;
    target.mTvScore = null;
    target.mTvTeamName = null;
    target.mLoadingLayout = null;
  }
}
