/*
 * Holds one recommended anchor entry parsed by fastjson. JSONField annotations map the snake_case
 * keys onto camelCase fields.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorRecoBean implements Serializable {

    /**
     * id : 3039854
     * descs : 1
     * is_live : false
     * show_style : anchor
     */

    public String id;
    public String uid;
    public String nickname;
    public String descs;
    /**
     * is_live arrives as a string, not a boolean, so compare its text rather than treating it as a
     * flag.
     */
    @JSONField(name = "is_live")
    public String isLive;
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "show_style")
    public String showStyle;


}
