/*
 * Mutable holder for one TasksChestBean; no constructor sets it, so it is null until setBean.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.TasksChestBean;

public class AnchorTasksCompleteEvent {
    private TasksChestBean bean;

    public TasksChestBean getBean() {
        return bean;
    }

    public void setBean(TasksChestBean bean) {
        this.bean = bean;
    }
}
