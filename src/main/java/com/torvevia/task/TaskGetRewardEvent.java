/*
 * Event carrying a reward parameter string and a nullable Boolean needShow flag.
 */
package com.torvevia.task;

public class TaskGetRewardEvent {
    public String param;
    public Boolean needShow;

    public TaskGetRewardEvent(String param, Boolean needShow) {
        this.param = param;
        this.needShow = needShow;
    }
}
