/*
 * Top-level payload of a rush-hot request: timing strings, the current room's own anchor rank, and
 * separate hour and week boards.
 */
package com.tencent.tv.qie.room.rushhot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RushHotBean implements Serializable {

    /**
     * 距离下次刷新时间
     */
    @JSONField(name = "surplus_time")
    public String surplusTime;

    @JSONField(name = "pre_time")
    public String preTime;

    /**
     * Kept as a string like every other timing field.
     */
    @JSONField(name = "sys_time")
    public String sysTime;

    @JSONField(name = "anchor_rank")
    public AnchorRankBean anchorRank;

    @JSONField(name = "week_rank")
    public HourRankListBean weekRank;
    @JSONField(name = "hour_rank")
    public HourRankListBean hourRank;


}
