/*
 * Attaches the fragment's list view and notification container from the inflated layout and clears
 * them on unbind. ButterKnife.bind in the fragment creates this binding.
 */
package tv.douyu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class MyFollowDataFragment_ViewBinding implements Unbinder
{
    private MyFollowDataFragment target;

    @UiThread
    public MyFollowDataFragment_ViewBinding(MyFollowDataFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, so the inflated
        // layout must contain both views.
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
        target.mNotifyLive = Utils.findRequiredViewAsType(source, R.id.notify_live, "field 'mNotifyLive'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyFollowDataFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the fragment's failure callback finds a null list view and skips its UI
        // updates.
        target.mPtrRecyclerView = null;
        target.mNotifyLive = null;
    }
}
