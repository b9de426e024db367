/*
 * Connects ClassifyLiveFragment's two view fields to the views with ids rv_live and notify_live in
 * the inflated layout, failing if either view is absent or of the wrong type, and clears them
 * again on unbind.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class ClassifyLiveFragment_ViewBinding implements Unbinder {
    private ClassifyLiveFragment target;

    @UiThread
    public ClassifyLiveFragment_ViewBinding(ClassifyLiveFragment target, View source) {
        this.target = target;

        target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRvLive'", PtrRecyclerView.class);
        target.mNotifyLive = Utils.findRequiredViewAsType(source, R.id.notify_live, "field 'mNotifyLive'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyLiveFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLive = null;
        target.mNotifyLive = null;
    }
}
