/*
 * Ties a FirstPublishFragment to its view. The constructor looks up the required RecyclerView with
 * id mList in the source view and stores it in target.mList, and unbind releases it. Each binding
 * is unbound once; a second unbind finds target already null and throws.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

public class FirstPublishFragment_ViewBinding implements Unbinder {
    private FirstPublishFragment target;

    @UiThread
    public FirstPublishFragment_ViewBinding(FirstPublishFragment target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
    }
}
