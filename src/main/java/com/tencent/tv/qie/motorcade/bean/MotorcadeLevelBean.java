/*
 * Settings of one motorcade level as fastjson reads them; exp and level have no @JSONField, so
 * they bind by field name, and several counts are kept as strings.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MotorcadeLevelBean implements Serializable {
    //admin_member 车管员人数
    @JSONField(name = "admin_member")
    public String adminMember;
    //car_member 车员数
    @JSONField(name = "car_member")
    public String carMember;
    //弹幕车标
    @JSONField(name = "danmu_icon")
    public String danmuIcon;
    public String exp;
    public int level;
    //车队等级图标
    @JSONField(name = "list_icon")
    public String listIcon;
    @JSONField(name = "summon_times")
    //召唤次数
    public String summonTimes;
}
