/*
 * Assigns the name and operation TextViews of a ManageBlackNameAdapter row holder when the binding
 * is constructed. unbind() nulls both fields and may run only once.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Binds one row of the blacklist.
 */
public class ManageBlackNameAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ManageBlackNameAdapter.ViewHolder target;

    @UiThread
    public ManageBlackNameAdapter$ViewHolder_ViewBinding(ManageBlackNameAdapter.ViewHolder target, View source) {
        this.target = target;

        // A row without these ids, or with non-TextView views under them, makes construction
        // throw.
        target.manageName = Utils.findRequiredViewAsType(source, R.id.manage_name, "field 'manageName'", TextView.class);
        target.manageOperation = Utils.findRequiredViewAsType(source, R.id.manage_operation, "field 'manageOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageBlackNameAdapter.ViewHolder target = this.target;
        // Reached on a repeated unbind(), since target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manageName = null;
        target.manageOperation = null;
    }
}
