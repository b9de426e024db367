/*
 * Field holder for one anchor's room entry, mapped from snake_case JSON keys via @JSONField;
 * MatchAnchorAdapter reads uid and nickname from it.
 */
package com.tencent.tv.qie.match.detail.status;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 相应赛事主播信息
 */
public class RoomData {
    @JSONField(name = "fans_count")
    public String fansCount;

    @JSONField(name = "room_id")
    public String roomId = null;
    /**
     * Boolean and Integer fields are boxed, so a missing key stays null, and unboxing an absent
     * one throws NullPointerException.
     */
    @JSONField(name = "is_use_room")
    public Boolean isUseRoom = null;

    @JSONField(name = "official_status")
    public Integer officialStatus = null;
    @JSONField(name = "cate_id")
    public String cateId = null;
    @JSONField(name = "official_message")
    public String officialMessage = null;
    @JSONField(name = "room_src_square")
    public String roomSrcSquare = null;
    public String fangyan = null;
    @JSONField(name = "show_details")
    public String showDetails = null;
    public String avatar = null;
    public String nickname = null;
    public String online = null;
    @JSONField(name = "online_item")
    public Integer onlineItem = null;
    @JSONField(name = "room_name")
    public String roomName = null;

    @JSONField(name = "cate_type")
    public Integer cateType = null;
    /**
     * A null or empty uid makes MatchAnchorAdapter render the item as the 'more' tile.
     */
    public String uid = null;

    @JSONField(name = "show_style")
    public String showStyle;
}
