/*
 * Holds one recommended anchor read from JSON: the @JSONField names map snake_case keys onto the
 * public fields, and online and fans arrive as ints, so they default to 0 when absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FollowAnchorRecoBean implements Serializable {
    @JSONField(name = "avatar_img")
    public String avatar_img;
    @JSONField(name = "descs")
    public String descs;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "online")
    public int online;
    @JSONField(name = "room_id")
    public String room_id;
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "fans")
    public int fans;

    private String followStatus = null;

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }
}
