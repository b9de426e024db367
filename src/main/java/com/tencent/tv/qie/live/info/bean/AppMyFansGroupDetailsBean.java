/*
 * Data holder for a fan group's details: room and anchor ids, fan name and its status, weekly
 * rank, intimacy and counts. Each field except fansNameStatus names its JSON key through
 * @JSONField.
 */
package com.tencent.tv.qie.live.info.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppMyFansGroupDetailsBean implements Serializable {
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "anchor_uid")
    public String anchorUid;
    @JSONField(name = "fans_name")
    public String fansName;
    public int fansNameStatus;
    @JSONField(name = "week_rank")
    public String weekRank;
    @JSONField(name = "week_intimacy")
    public String weekIntimacy;
    @JSONField(name = "week_num")
    public String weekNum;
    @JSONField(name = "total_num")
    public String totalNum;
}
