/*
 * Holds a room's popularity ranking data that fastjson fills by mapping the JSON keys named in
 * each JSONField onto public fields, including a list of anchor entries that each carry only a
 * user id string.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RoomRankInfoBean implements Serializable {//人气 排行榜，第多少名箭头那个

    public Boolean isError = false;
    @JSONField(name = "rank_switch")
    public int rankSwitch;
    @JSONField(name = "ranking_num")
    public int rankingNum;
    @JSONField(name = "last_week_top")
    public int lastWeekTop;

    @JSONField(name = "anchor_list")
    public List<RoomRankItem> anchorList;

    public class RoomRankItem implements Serializable{
        @JSONField(name = "u_id")
        public String uId;
    }


}
