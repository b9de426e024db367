/*
 * Fastjson maps one video entry's snake_case keys onto these fields; title matches its key by
 * name.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicVideoBean implements Serializable {

    @JSONField(name = "video_id")
    public String videoId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "video_icon")
    public String videoIcon;
    /**
     * Counts are kept as strings, so any numeric use needs parsing first.
     */
    @JSONField(name = "click_num")
    public String clickNum;
    @JSONField(name = "review_num")
    public String reviewNum;
    public String title;
    @JSONField(name = "nickname")
    public String nickName;
    @JSONField(name = "video_format_time")
    public String videoFormatTime;
}
