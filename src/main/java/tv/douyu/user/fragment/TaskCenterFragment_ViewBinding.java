/*
 * Connects the fragment's task list field to the RecyclerView with id rv_task inside a given root
 * view and later clears that reference; the binding holds the fragment until unbind runs, and
 * unbind may run only once.
 */
package tv.douyu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * TaskCenterFragment_ViewBinding
 */
public class TaskCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private TaskCenterFragment target;

    @UiThread
    public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
        this.target = target;

        target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTask = null;
    }
}
