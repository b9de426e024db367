/*
 * Groups one board's ranking lists with its explanatory texts. The hour fragment shows preHour in
 * its top grid, hour in its list, and explain and remark at the bottom.
 */
package com.tencent.tv.qie.room.rushhot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HourRankListBean implements Serializable {

    /**
     * Lists may be absent from the JSON and stay null.
     */
    @JSONField(name = "pre_week")
    public List<AnchorRankBean> preWeek;
    /**
     * 当前小时榜
     */
    @JSONField(name = "hour")
    public List<AnchorRankBean> hour;

    @JSONField(name = "pre_hour")
    public List<AnchorRankBean> preHour;

    /**
     * 周榜
     */
    @JSONField(name = "week")
    public List<AnchorRankBean> week;

    @JSONField(name = "remark")
    public String remark;

    @JSONField(name = "explain")
    public String explain;


}
