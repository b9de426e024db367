/*
 * Holds one task entry that fastjson fills from JSON, each public field bound to the snake_case
 * key in its @JSONField annotation; the class implements Serializable.
 */
package tv.douyu.user.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TaskChildBean implements Serializable {

    @JSONField(name = "task_complete")
    public String taskComplete;

    @JSONField(name = "task_desc")
    public String taskDesc;

    @JSONField(name = "task_button")
    public String taskButton;

    @JSONField(name = "task_gain_param")
    public String taskGainParam;

    /**
     * Int fields stay 0 when the key is absent, so 0 and a missing value look alike.
     */
    @JSONField(name = "task_status")
    public int taskStatus;

    @JSONField(name = "task_total")
    public int taskTotal;

    @JSONField(name = "room_id")
    public String roomId;

    @JSONField(name = "task_award")
    public String taskAward;

    @JSONField(name = "task_pic")
    public String taskPic;

    @JSONField(name = "task_type")
    public int taskType;

    @JSONField(name = "task_title")
    public String taskTitle;

    /**
     * Entries of this same type nest here, so fastjson parses nested task_list arrays to any
     * depth; null if the key is absent.
     */
    @JSONField(name = "task_list")
    public List<TaskChildBean> taskList;

    @JSONField(name = "task_receive_thrice")
    public int taskReceiveThrice;

    @JSONField(name = "task_recharge")
    public String taskRecharge;

    @JSONField(name = "button_click")
    public String buttonClick;

    @JSONField(name = "room_click")
    public String roomClick;


}
