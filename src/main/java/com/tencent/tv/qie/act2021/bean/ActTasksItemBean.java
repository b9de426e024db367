/*
 * Describes one task as a serializable bean: three int values for level, goal and achieve_goal,
 * and five Strings for id, title and award texts, each with an unchecked getter and setter.
 */
package com.tencent.tv.qie.act2021.bean;

import java.io.Serializable;

/**
 * 任务
 */
public class ActTasksItemBean implements Serializable {
    /**
     * Unset ints read as 0, so a task whose values never arrived looks like level 0 with a goal of
     * 0.
     */
    private int level;
    private int goal;
    /**
     * No rule here keeps achieve_goal between 0 and goal; code that derives progress from the two
     * must guard against a goal of 0.
     */
    private int achieve_goal;

    /**
     * Unset String fields stay null.
     */
    private String task_id;
    private String title;
    private String award_desc;
    private String anchor_award;
    private String user_award;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getAchieve_goal() {
        return achieve_goal;
    }

    public void setAchieve_goal(int achieve_goal) {
        this.achieve_goal = achieve_goal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getAnchor_award() {
        return anchor_award;
    }

    public void setAnchor_award(String anchor_award) {
        this.anchor_award = anchor_award;
    }

    public String getUser_award() {
        return user_award;
    }

    public void setUser_award(String user_award) {
        this.user_award = user_award;
    }
}
