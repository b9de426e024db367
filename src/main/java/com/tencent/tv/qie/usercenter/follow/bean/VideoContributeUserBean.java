/*
 * Profile summary of a video contributor: follow state, level, counts, avatar and owner uid.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoContributeUserBean implements Serializable {
    /**
     * allClickNum : 3289
     * follow_num : 2
     * isFollow : 0
     * is_own_room : 0
     * level : 0
     * officical_status : 0
     * video_num : 1
     */
    public int isFollow;
    public int level;
    /**
     * Also mapped by its field name. The long type holds large click totals.
     */
    public long allClickNum;
    @JSONField(name = "follow_num")
    public long followNum;
    @JSONField(name = "is_own_room")
    public int isOwnRoom;
    @JSONField(name = "nickname")
    public String nickName;
    @JSONField(name = "officical_status")
    public int officicalStatus;
    @JSONField(name = "user_pic")
    public String userPic;
    @JSONField(name = "video_num")
    public int videoNum;
    @JSONField(name = "owner_uid")
    public String ownerUid;
}
