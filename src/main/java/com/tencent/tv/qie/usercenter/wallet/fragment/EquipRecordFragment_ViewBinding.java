/*
 * Binds the consume_list RecyclerView of an EquipRecordFragment to mConsumeList and clears that
 * field again on unbind().
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class EquipRecordFragment_ViewBinding implements Unbinder {
    private EquipRecordFragment target;

    @UiThread
    public EquipRecordFragment_ViewBinding(EquipRecordFragment target, View source) {
        this.target = target;

        target.mConsumeList = Utils.findRequiredViewAsType(source, R.id.consume_list, "field 'mConsumeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field means the fragment no longer references the list once it is unbound.
        target.mConsumeList = null;
    }
}
