/*
 * Top-level ranking payload that joins the anchor's own rank with the hour and week rankings. Both
 * ranking fields reuse HourRankListBean, and all times arrive as strings.
 */
package tv.douyu.roompart.rush_hot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RushHotBean implements Serializable {

    @JSONField(name = "sys_time")
    public String sys_time;

    //剩余时间
    @JSONField(name = "surplus_time")
    public String surplus_time;

    @JSONField(name = "pre_time")
    public String pre_time;

    //主播排名
    @JSONField(name = "anchor_rank")
    public AnchorRankBean anchor_rank;

    //小时榜
    @JSONField(name = "hour_rank")
    public HourRankListBean hour_rank;

    //周榜
    @JSONField(name = "week_rank")
    public HourRankListBean week_rank;


}
