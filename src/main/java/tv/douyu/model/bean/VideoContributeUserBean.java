/*
 * Holds a submitter's profile, with annotations binding JSON keys that differ from the field
 * names. level, allClickNum and isFollow have no annotation, so they bind under their own names;
 * allClickNum and followNum are longs.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//粉丝数:follow_num 投稿总数视频数:video_num 总点击量:allClickNum
// 是否关注:isFollow 本人状态：is_own_room
public class VideoContributeUserBean implements Serializable {
    @JSONField(name = "owner_uid")
    public String ownerUID;
    @JSONField(name = "nickname")
    public String nickName;
    @JSONField(name = "is_own_room")
    public int isOwnRoom;
    public int level;
    @JSONField(name = "user_pic")
    public String userPic;

    @JSONField(name = "officical_status")
    public int officicalStatus;
    public long allClickNum;
    @JSONField(name = "follow_num")
    public long followNum;
    @JSONField(name = "video_num")
    public int videoNum;
    public int isFollow;
}
