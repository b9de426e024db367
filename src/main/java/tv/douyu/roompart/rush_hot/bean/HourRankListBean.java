package tv.douyu.roompart.rush_hot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜信息
 */
public class HourRankListBean implements Serializable {

    //最近一小时的主播排名信息
    @JSONField(name = "hour")
    public List<AnchorRankBean> hour;

    //上周主播排名信息
    @JSONField(name = "pre_week")
    public List<AnchorRankBean> pre_week;

    //一周主播排名信息
    @JSONField(name = "week")
    public List<AnchorRankBean> week;

    //上一时段的主播排名信息
    @JSONField(name = "pre_hour")
    public List<AnchorRankBean> pre_hour;

    //榜单说明
    @JSONField(name = "explain")
    public String explain;

    //备注
    @JSONField(name = "remark")
    public String remark;
}
