/*
 * Holds one task entry as parsed by fastjson, with each field bound to a snake_case JSON key
 * through @JSONField. It is Serializable, as is the list of nested entries it may carry.
 */
package com.torvevia.task;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TaskChildBean implements Serializable {

    @JSONField(name = "task_award")
    public String taskAward;
    @JSONField(name = "task_button")
    public String taskButton;
    @JSONField(name = "button_click")
    public String buttonClick;
    @JSONField(name = "task_desc")
    public String taskDesc;
    @JSONField(name = "task_gain_param")
    public String taskGainParam;
    @JSONField(name = "task_recharge")
    public String taskRecharge;
    @JSONField(name = "task_complete")
    public String taskComplete;
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "room_click")
    public String roomClick;
    @JSONField(name = "task_pic")
    public String taskPic;
    @JSONField(name = "task_receive_thrice")
    public int taskReceiveThrice;
    @JSONField(name = "task_status")
    public int taskStatus;
    @JSONField(name = "task_title")
    public String taskTitle;
    @JSONField(name = "task_total")
    public int taskTotal;
    @JSONField(name = "task_type")
    public int taskType;
    /**
     * Nested entries of the same type, so a task can contain sub-tasks to any depth. It is null
     * when the JSON omits the key.
     */
    @JSONField(name = "task_list")
    public List<TaskChildBean> taskList;

}
