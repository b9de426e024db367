/*
 * Serializable holder for one anchor's profile and room fields, filled by fastjson. Each
 * @JSONField maps a snake_case JSON key onto a camelCase field, and the fields without the
 * annotation bind by their own names. MatchRoomListAdapter binds one of these per row, showing its
 * square room image, room name, nickname and room_hotv text.
 */
package com.tencent.tv.qie.match.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorInfoBean implements Serializable {
    @JSONField(name = "nickname")
    public String nickName;
    public String online;
    public String uid;
    @JSONField(name = "fans_count")
    public long fansCount;
    public String avatar;
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "show_details")
    public String showDetails;
    @JSONField(name = "fangyan")
    public String fangYan;
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "room_name")
    public String roomName;
    @JSONField(name = "official_status")
    public int officialStatus;
    @JSONField(name = "official_message")
    public String officialMessage;
    @JSONField(name = "room_hotv")
    public String roomHotv;
    @JSONField(name = "is_use_room")
    public boolean isUseRoom;
    @JSONField(name = "room_src_square")
    public String roomSrcSquare;
}
