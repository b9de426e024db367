/*
 * Binds the fragment's list and score text fields to views looked up by id in its root view, and
 * nulls them in unbind so the fragment drops them after its view is gone.
 */
package com.tencent.tv.qie.match.classify.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class CbaPlayerRankTabFragment_ViewBinding implements Unbinder {
    private CbaPlayerRankTabFragment target;

    @UiThread
    public CbaPlayerRankTabFragment_ViewBinding(CbaPlayerRankTabFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvSore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CbaPlayerRankTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvSore = null;
    }
}
