/*
 * Wires a BasketballTeamRankFragment to four views under a given root view and later releases
 * them. The constructor stores each view found by id in a fragment field, and unbind nulls those
 * fields so the fragment no longer holds the view tree.
 */
package com.tencent.tv.qie.match.classify.team;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.match.R;

import tv.douyu.base.view.LoadingLayout;

public class BasketballTeamRankFragment_ViewBinding implements Unbinder {
  private BasketballTeamRankFragment target;

  @UiThread
  public BasketballTeamRankFragment_ViewBinding(BasketballTeamRankFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or the view is not of the given class.
    target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRlRank'", RecyclerView.class);
    target.mViewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mViewLoading'", ProgressWheel.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketballTeamRankFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRank = null;
    target.mViewLoading = null;
    target.mLlNoData = null;
    target.mLoadingLayout = null;
  }
}
