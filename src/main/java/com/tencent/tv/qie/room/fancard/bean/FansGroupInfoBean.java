/*
 * Wraps the single current_room_status code that fastjson reads for the current room's fan group;
 * the meanings of its values are listed on the field.
 */
package com.tencent.tv.qie.room.fancard.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FansGroupInfoBean implements Serializable {

    /**
     * current_room_status : 2
     */

    /**
     * 房间类型 1：普通房间，未开通粉丝团，允许开通；2：有用户开通，允许加入，允许注销佩戴
     * 3：普通房间，未开通粉丝团，未允许开通；4：当前为主播自己房间，不显示加入佩戴注销
     * （规则）：判断当前获取的用户开通团列表是否为空来判断即可
     */
    @JSONField(name = "current_room_status")
    public int currentRoomStatus;
}
