/*
 * Binds the consume RecyclerView of a ConsumeRecordFragment and clears that field again on
 * unbind().
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ConsumeRecordFragment_ViewBinding implements Unbinder {
    private ConsumeRecordFragment target;

    @UiThread
    public ConsumeRecordFragment_ViewBinding(ConsumeRecordFragment target, View source) {
        this.target = target;

        target.mRvConsume = Utils.findRequiredViewAsType(source, R.id.rv_consume, "field 'mRvConsume'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeRecordFragment target = this.target;
        // A repeated unbind() throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvConsume = null;
    }
}
