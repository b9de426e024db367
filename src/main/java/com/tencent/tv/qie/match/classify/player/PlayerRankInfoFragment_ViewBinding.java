/*
 * Wires the fragment's ranking list, loading wheel and empty-state layout to views found by id in
 * its root view, and releases all three on unbind.
 */
package com.tencent.tv.qie.match.classify.player;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.match.R;

public class PlayerRankInfoFragment_ViewBinding implements Unbinder {
    private PlayerRankInfoFragment target;

    @UiThread
    public PlayerRankInfoFragment_ViewBinding(PlayerRankInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when its id is absent from source or the view
        // is of the wrong class, so a layout without all three views cannot be bound.
        target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRlRank'", RecyclerView.class);
        target.mViewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mViewLoading'", ProgressWheel.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerRankInfoFragment target = this.target;
        // Only one unbind is allowed per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlRank = null;
        target.mViewLoading = null;
        target.mLlNoData = null;

    }
}
