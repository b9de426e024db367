package com.tencent.tv.qie.act2021.bean;

import java.io.Serializable;

/**
 * One day of the week of the activity's tasks: day of the week and the level reached that day.
 */
public class ActTasksWeekListBean implements Serializable {
    private int day;
    private int level;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
