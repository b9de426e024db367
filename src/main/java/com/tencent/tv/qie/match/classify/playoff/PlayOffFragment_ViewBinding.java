/*
 * Binds the playoff fragment's left and right lists, loading wheel and no-data view from its root
 * view, and nulls the four fields on unbind.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.match.R;

public class PlayOffFragment_ViewBinding implements Unbinder {
    private PlayOffFragment target;

    @UiThread
    public PlayOffFragment_ViewBinding(PlayOffFragment target, View source) {
        this.target = target;

        target.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", RecyclerView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", ProgressWheel.class);
        // mNoData is looked up without a class argument, so any view type is accepted for it,
        // unlike the typed lookups above.
        target.mNoData = Utils.findRequiredView(source, R.id.mNoData, "field 'mNoData'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayOffFragment target = this.target;
        // The null check, together with clearing this.target, makes unbind a one-time call per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeft = null;
        target.mRight = null;
        target.mLoading = null;
        target.mNoData = null;
    }
}
