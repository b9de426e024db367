/*
 * Binds the single RecyclerView field of an ExtractCashDetailActivity to rv_detail and releases it
 * again on unbind().
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ExtractCashDetailActivity_ViewBinding implements Unbinder {
    private ExtractCashDetailActivity target;

    @UiThread
    public ExtractCashDetailActivity_ViewBinding(ExtractCashDetailActivity target) {
        // The decor view covers the whole window, so the list is found wherever it sits in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractCashDetailActivity_ViewBinding(ExtractCashDetailActivity target, View source) {
        this.target = target;

        target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractCashDetailActivity target = this.target;
        // Calling unbind() twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDetail = null;
    }
}
