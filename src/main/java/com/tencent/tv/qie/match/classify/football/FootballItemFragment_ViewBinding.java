/*
 * Binds five views of the football item fragment by id from a source view into its fields,
 * throwing if an id is absent or a typed view does not match. unbind() nulls those fields once and
 * throws on a second call.
 */
package com.tencent.tv.qie.match.classify.football;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class FootballItemFragment_ViewBinding implements Unbinder {
    private FootballItemFragment target;

    /**
     * There is no one-argument form here, so the caller must supply the inflated root view to
     * search.
     */
    @UiThread
    public FootballItemFragment_ViewBinding(FootballItemFragment target, View source) {
        this.target = target;

        // mLoading, mNoData and mHead are stored as plain View, so only the other two lookups
        // check a type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoading'");
        target.mNoData = Utils.findRequiredView(source, R.id.ll_no_data, "field 'mNoData'");
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mHead = Utils.findRequiredView(source, R.id.mHead, "field 'mHead'");
    }

    @CallSuper
    @Override
    public void unbind() {
        FootballItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLoading = null;
        target.mNoData = null;
        target.mTvScore = null;
        target.mHead = null;
    }
}
