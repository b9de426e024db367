/*
 * A titled group of followed anchors, parsed from a title key and a data array of items.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FollowAnchorData implements Serializable {

    @JSONField(name = "title")
    private String title = "";
    @JSONField(name = "data")
    public List<FollowAnchorItem> data;

    /**
     * Inner rather than static nested class, so the language requires an enclosing
     * FollowAnchorData instance to create an item.
     */
    public class FollowAnchorItem implements Serializable {

        /**
         * id : 3011694
         * is_live : false
         * room_id : 155363
         * show_style : anchor
         */
        @JSONField(name = "id")
        public String id = "";
        @JSONField(name = "nickname")
        public String nickname;
        @JSONField(name = "descs")
        public String descs;
        @JSONField(name = "is_live")
        public String isLive;
        @JSONField(name = "room_id")
        public String roomId;
        @JSONField(name = "avatar_img")
        public String avatarImg;
        @JSONField(name = "show_style")
        public String showStyle;


    }
}
