/*
 * Serializable wrapper that maps the world_cup_task JSON key onto a TaskClassBean field.
 */
package com.tencent.tv.qie.worldcup.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import tv.douyu.user.bean.TaskClassBean;

public class WorldCupTaskBean implements Serializable{
    @JSONField(name = "world_cup_task")
    public TaskClassBean worldCupTask;
}
