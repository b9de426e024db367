/*
 * Event that carries a TaskCenterBean to TaskCenterFragment, which picks one task group from it.
 */
package com.torvevia.task;

public class TaskInfoEvent {

    public TaskCenterBean taskBean;

    public TaskInfoEvent(TaskCenterBean taskBean) {
        this.taskBean = taskBean;
    }

}
