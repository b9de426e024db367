/*
 * Carries week-star settings and rankings: two integer switches and a list of RankListBean
 * entries, all read from snake_case JSON keys through JSONField. GiftBean points at a single
 * RankListBean through its weekStarExt field.
 */
package com.tencent.tv.qie.qiedanmu.data.gift;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description:周星信息
 */
public class WeekStarsBean implements Serializable {
    public @JSONField(name = "week_star_switch")  int weekStarSwitch ; // 是否展示周星 2 -展示 3-不展示
    public @JSONField(name = "reward_switch")  int rewardSwitch ; // 能否消费获取周星 1- 2 -能
    public @JSONField(name = "rank_list")  List<RankListBean> rankList ;

    /**
     * anchorUid starts as "0" and cateType as "1", so they keep those values when the JSON omits
     * their keys.
     */
    public static class RankListBean implements Serializable{
        public @JSONField(name = "anchor_uid")  String anchorUid="0";
        public @JSONField(name = "gid")   String gid;
        public @JSONField(name = "pimg")   String pimg;
        public @JSONField(name = "show_style")   String showStyle;
        public @JSONField(name = "show_status")   String showStatus;
        public @JSONField(name = "gift_name")  String giftName;
        public @JSONField(name = "cate_type")  String cateType="1";
        public @JSONField(name = "room_id")   String roomId;
        public @JSONField(name = "anchor_name")   String anchorName;
        public @JSONField(name = "gift_total")   String giftTotal;
        public @JSONField(name = "assist_uid")   String assistUid;
        public @JSONField(name = "assist_name")   String assistName;
    }
}
