/*
 * Fills a ManageAdminAdapter row holder's name and operation text views from the row view, and
 * clears them in unbind(), which may be called only once.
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
 * Binds one row of the room admin list.
 */
public class ManageAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ManageAdminAdapter.ViewHolder target;

    @UiThread
    public ManageAdminAdapter$ViewHolder_ViewBinding(ManageAdminAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the row lacks the id or if the view found is not a TextView.
        target.manageName = Utils.findRequiredViewAsType(source, R.id.manage_name, "field 'manageName'", TextView.class);
        target.manageOperation = Utils.findRequiredViewAsType(source, R.id.manage_operation, "field 'manageOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageAdminAdapter.ViewHolder target = this.target;
        // A second call to unbind() throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manageName = null;
        target.manageOperation = null;
    }
}
