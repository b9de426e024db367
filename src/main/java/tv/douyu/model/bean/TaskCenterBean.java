/*
 * Serializable task center payload mapped from JSON: a recharge activity entry, a change_task
 * integer, and three task groups for user info, daily and recharge tasks.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import tv.douyu.user.bean.TaskClassBean;

public class TaskCenterBean implements Serializable {

    @JSONField(name = "recharge_activity")
    public RechargeActivityBean rechargeActivity;
    @JSONField(name = "change_task")
    public int changeTask;
    @JSONField(name = "user_info_task")
    public TaskClassBean userInfoTask;
    @JSONField(name = "daily_task")
    public TaskClassBean dailyTask;
    @JSONField(name = "recharge_task")
    public TaskClassBean rechargeTask;
}
