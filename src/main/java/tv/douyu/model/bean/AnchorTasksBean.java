/*
 * Groups daily and weekly lists of TasksItemBean. The getters return the stored lists themselves,
 * so changes made through them reach this bean.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorTasksBean implements Serializable{


    private List<TasksItemBean> day_task;
    private List<TasksItemBean> week_task;

    public List<TasksItemBean> getDay_task() {
        return day_task;
    }

    public void setDay_task(List<TasksItemBean> day_task) {
        this.day_task = day_task;
    }

    public List<TasksItemBean> getWeek_task() {
        return week_task;
    }

    public void setWeek_task(List<TasksItemBean> week_task) {
        this.week_task = week_task;
    }
}
