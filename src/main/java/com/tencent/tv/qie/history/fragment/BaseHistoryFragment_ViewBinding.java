/*
 * Binds a BaseHistoryFragment's list, refresh layout and loading layout from a given root view
 * into its fields, and nulls them on unbind. There is no one-argument constructor, so the caller
 * must pass the fragment's inflated view.
 */
package com.tencent.tv.qie.history.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public class BaseHistoryFragment_ViewBinding implements Unbinder {
    private BaseHistoryFragment target;

    @UiThread
    public BaseHistoryFragment_ViewBinding(BaseHistoryFragment target, View source) {
        this.target = target;

        target.mRvHistroy = Utils.findRequiredViewAsType(source, R.id.live_history, "field 'mRvHistroy'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHistoryFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the fragment no longer holds references into the old view
        // tree.
        target.mRvHistroy = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
    }
}
