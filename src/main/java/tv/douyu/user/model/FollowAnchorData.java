/*
 * Fastjson binds a titled group whose "data" array becomes anchor items holding profile, room and
 * live-state strings.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FollowAnchorData implements Serializable {

    @JSONField(name = "title")
    private String title = "";
    @JSONField(name = "data")
    public List<FollowAnchorItem> data;

    /**
     * Non-static inner class, so each instance is tied to an enclosing FollowAnchorData.
     */
    public class FollowAnchorItem implements Serializable {
        /**
         * id starts as an empty string rather than null.
         */
        @JSONField(name = "id")
        public String id="";
        @JSONField(name = "nickname")
        public String nickname;
        @JSONField(name = "avatar_img")
        public String avatar_img;
        @JSONField(name = "descs")
        public String descs;
        @JSONField(name = "room_id")
        public String room_id;
        @JSONField(name = "show_style")
        public String show_style;
        @JSONField(name = "is_live")
        public String is_live;

    }
}
