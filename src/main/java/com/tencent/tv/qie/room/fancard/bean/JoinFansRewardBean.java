/*
 * Holds what joining a fan group returns: an is_first flag, a pid and pnum, the fans id and name,
 * and an edan_num count, mapped from snake_case keys.
 */
package com.tencent.tv.qie.room.fancard.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JoinFansRewardBean implements Serializable {

    @JSONField(name = "is_first")
    public int isFirst;

    public String pid;
    public String pnum;
    @JSONField(name = "fans_id")
    public String fansId;
    @JSONField(name = "edan_num")
    public String edanNum;
    @JSONField(name = "fans_name")
    public String fansName;
}
