/*
 * Describes one submitted video in a contribution list, with annotations binding snake_case keys
 * to camelCase fields; id and title bind under their own names. Every value, including counts,
 * times and is_top, is held as a string, so it must be parsed before numeric or boolean use.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoDontributeChildBean implements Serializable {
    public String id;
    @JSONField(name = "user_id")
    public String userId;
    public String title;
    @JSONField(name = "type_id")
    public String typeId;
    @JSONField(name = "click_num")
    public String clickNum;
    @JSONField(name = "video_time")
    public String videoTime;
    @JSONField(name = "is_top")
    public String isTop;
    @JSONField(name = "review_num")
    public String reviewNum;
    @JSONField(name = "create_time")
    public String createTime;
    @JSONField(name = "video_format_time")
    public String videoFormatTime;
    @JSONField(name = "video_icon")
    public String videoIcon;
    @JSONField(name = "room_id")
    public String mRoomId;

}
