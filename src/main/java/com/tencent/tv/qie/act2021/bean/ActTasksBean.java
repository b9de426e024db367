/*
 * Holds task-activity data as a serializable bean: a stage number, a task list, a weekly task
 * value and its message, an info record, a weekly list, a level string and a reward count. Every
 * accessor is a plain get or set with no checks or copying.
 */
package com.tencent.tv.qie.act2021.bean;

import java.io.Serializable;
import java.util.List;

public class ActTasksBean implements Serializable {
    /**
     * Int fields read as 0 and reference fields as null until set, so callers must handle a null
     * list or info.
     */
    private int stage;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    ///////任务列表///////
    private List<ActTasksItemBean> task_list;
    //////每周任务///////
    private String week_task_msg;
    private int     week_task;
    //////主播热度值//////
    private ActTasksInfoBean info;
    //////周榜///////
    private List<ActTasksWeekListBean> week_list;
    /**
     * Kept as a String here, while ActTasksItemBean stores its level as an int.
     */
    private String level;
    //////奖励///////
    private int reward;

    /**
     * Returns the stored list itself, so edits made through it change this bean's contents.
     */
    public List<ActTasksItemBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<ActTasksItemBean> task_list) {
        this.task_list = task_list;
    }

    public String getWeek_task_msg() {
        return week_task_msg;
    }

    public void setWeek_task_msg(String week_task_msg) {
        this.week_task_msg = week_task_msg;
    }

    public int getWeek_task() {
        return week_task;
    }

    public void setWeek_task(int week_task) {
        this.week_task = week_task;
    }

    public ActTasksInfoBean getInfo() {
        return info;
    }

    public void setInfo(ActTasksInfoBean info) {
        this.info = info;
    }

    public List<ActTasksWeekListBean> getWeek_list() {
        return week_list;
    }

    public void setWeek_list(List<ActTasksWeekListBean> week_list) {
        this.week_list = week_list;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
