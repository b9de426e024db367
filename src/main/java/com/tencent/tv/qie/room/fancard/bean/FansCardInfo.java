/*
 * Groups the anchor, room group and user parts of one fan card response.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

public class FansCardInfo implements Serializable {

    public FansAnchorInfo anchor_info;

    public RoomGroupInfo room_group;

    public FansUserInfo user_info;
}
