/*
 * Wraps one TaskCenterBean in a public, non-final field set by the constructor.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.TaskCenterBean;

/**
 * 任务中心 信息
 */

public class TaskInfoEvent {
    public TaskCenterBean taskBean;

    public TaskInfoEvent(TaskCenterBean taskBean) {
        this.taskBean = taskBean;
    }
}
