/*
 * Binds five view fields of an NbaTeamRankFragment to views found by id under a root view, and
 * clears them again in unbind. The binding keeps the fragment only until unbind, which may be
 * called once.
 */
package com.tencent.tv.qie.match.classify.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

import tv.douyu.base.view.LoadingLayout;

public class NbaTeamRankFragment_ViewBinding implements Unbinder {
  private NbaTeamRankFragment target;

  @UiThread
  public NbaTeamRankFragment_ViewBinding(NbaTeamRankFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException, so the
    // layout passed as source must contain all five ids.
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RecyclerView.class);
    target.mFlRank = Utils.findRequiredViewAsType(source, R.id.fl_rank, "field 'mFlRank'", FrameLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NbaTeamRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRlGroup = null;
    target.mFlRank = null;
    target.mTvScore = null;
    target.mTvTeamName = null;
    target.mLoadingLayout = null;
  }
}
