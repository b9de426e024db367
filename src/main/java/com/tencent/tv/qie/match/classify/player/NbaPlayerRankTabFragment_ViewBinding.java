/*
 * Looks up the list and score views by id in the fragment's root view and stores them in its
 * fields; unbind sets them back to null so the fragment keeps no view references.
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

public class NbaPlayerRankTabFragment_ViewBinding implements Unbinder {
    private NbaPlayerRankTabFragment target;

    @UiThread
    public NbaPlayerRankTabFragment_ViewBinding(NbaPlayerRankTabFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvSore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NbaPlayerRankTabFragment target = this.target;
        // Clearing this.target first means a second unbind finds null and throws rather than
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvSore = null;
    }
}
