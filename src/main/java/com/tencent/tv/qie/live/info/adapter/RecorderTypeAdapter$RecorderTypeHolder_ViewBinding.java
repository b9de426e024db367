/*
 * Binds the four views of a RecorderTypeHolder by looking each one up by id in the source view and
 * assigning it to the holder's fields, then clears those fields on unbind. The constructor is
 * meant to run on the UI thread. Unbind works once: it nulls the stored target, so a second call
 * throws.
 */
package com.tencent.tv.qie.live.info.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class RecorderTypeAdapter$RecorderTypeHolder_ViewBinding implements Unbinder {
    private RecorderTypeAdapter.RecorderTypeHolder target;

    @UiThread
    public RecorderTypeAdapter$RecorderTypeHolder_ViewBinding(RecorderTypeAdapter.RecorderTypeHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
        target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'mIvDrop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecorderTypeAdapter.RecorderTypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind hit the exception
        // above.
        this.target = null;

        target.mRvItem = null;
        target.mTvTypeName = null;
        target.mLlTitle = null;
        target.mIvDrop = null;
    }
}
