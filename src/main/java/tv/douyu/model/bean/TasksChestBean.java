/*
 * Carries the state of a task chest in a room, with anchor, award grant, task and timing fields
 * behind plain getters and setters. Every value, including task_percent and next_task_percent, is
 * held as text, so numeric use needs parsing first. Nothing here checks ranges or links task_id to
 * next_task_id, and unset fields stay null.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class TasksChestBean implements Serializable {

    private String anchor_uid;
    private String award_grant_id;
    private String status;

    private String nickname;
    private String task_id;
    private String room_id;
    /**
     * close_time has no fixed format here; it is stored and returned exactly as set.
     */
    private String close_time;
    private String next_task_id;
    private String task_percent;//任务进度
    private String next_task_percent;//下轮任务出现进度

    public String getTask_percent() {
        return task_percent;
    }

    public void setTask_percent(String task_percent) {
        this.task_percent = task_percent;
    }

    public String getNext_task_percent() {
        return next_task_percent;
    }

    public void setNext_task_percent(String next_task_percent) {
        this.next_task_percent = next_task_percent;
    }

    public String getAnchor_uid() {
        return anchor_uid;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public String getAward_grant_id() {
        return award_grant_id;
    }

    public void setAward_grant_id(String award_grant_id) {
        this.award_grant_id = award_grant_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getNext_task_id() {
        return next_task_id;
    }

    public void setNext_task_id(String next_task_id) {
        this.next_task_id = next_task_id;
    }
}
