/*
 * One user entry with uid, nickname, a nobel_level code and a summon_time timestamp; uid and
 * nickname bind by field name, as they lack @JSONField.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MotorcadeResponseItemBean implements Serializable {
    //nobel_level 贵族等级，0-无贵族
    @JSONField(name = "nobel_level")
    public int nobelLevel;
    //nickname 用户名
    public String nickname;
    //summon_time 时间戳
    @JSONField(name = "summon_time")
    public long summonTime;
    //uid 用户ID
    public String uid;
}
