/*
 * Serializable task-center response mapped by fastjson from snake_case keys: three task groups, a
 * changeTask integer and a recharge activity. TaskCenterActivity reads each group's receive value
 * to pick the opening tab.
 */
package com.torvevia.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.usercenter.wallet.bean.RechargeActivityBean;

import java.io.Serializable;

public class TaskCenterBean implements Serializable {

    @JSONField(name = "user_info_task")
    public TaskClassBean userInfoTask;
    @JSONField(name = "daily_task")
    public TaskClassBean dailyTask;
    @JSONField(name = "recharge_task")
    public TaskClassBean rechargeTask;
    @JSONField(name = "change_task")
    public int changeTask;

    @JSONField(name = "recharge_activity")
    public RechargeActivityBean rechargeActivity;
}
