/*
 * Fills a TaskCenterViewHolder's five view fields from its item view and later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name with
 * _ViewBinding appended. The constructor therefore runs once per holder, and unbind succeeds at
 * most once after it.
 */
package tv.douyu.user.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class TaskCenterAdapter$TaskCenterViewHolder_ViewBinding implements Unbinder {
  private TaskCenterAdapter.TaskCenterViewHolder target;

  @UiThread
  public TaskCenterAdapter$TaskCenterViewHolder_ViewBinding(TaskCenterAdapter.TaskCenterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the item
    // layout or its view is not of the given class.
    target.mIvTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'mIvTaskIcon'", ImageView.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvTaskInfo = Utils.findRequiredViewAsType(source, R.id.tv_task_info, "field 'mTvTaskInfo'", TextView.class);
    target.mTvTaskReward = Utils.findRequiredViewAsType(source, R.id.tv_task_reward, "field 'mTvTaskReward'", TextView.class);
    target.mTvExecute = Utils.findRequiredViewAsType(source, R.id.tv_execute, "field 'mTvExecute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterAdapter.TaskCenterViewHolder target = this.target;
    // Clearing target first makes any second unbind call fail here instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTaskIcon = null;
    target.mTvTaskName = null;
    target.mTvTaskInfo = null;
    target.mTvTaskReward = null;
    target.mTvExecute = null;
  }
}
