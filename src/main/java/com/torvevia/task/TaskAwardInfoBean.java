/*
 * Mutable name-and-count pair; the activity's egg-response observer receives a list of these.
 */
package com.torvevia.task;

public class TaskAwardInfoBean {
    public String name;
    public int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
