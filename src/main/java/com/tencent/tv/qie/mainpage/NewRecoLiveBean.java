/*
 * Holds one live room card from the home feed as fastjson fills it, with JSON keys bound to fields
 * through @JSONField. MainListItem reads itemType to choose between the voice and normal room row,
 * and it sets entranceType after parsing from the matching title row.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

import java.io.Serializable;

public class NewRecoLiveBean implements Serializable{
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "room_src")
    public String roomSrc;
    /**
     * Compared with ITEM_TYPE_VOICE_ROOM to choose the voice room row type.
     */
    @JSONField(name = "type")
    public String itemType;
    @JSONField(name = "owner_uid")
    public String ownerUid;
    @JSONField(name = "show_time")
    public long showTime;
    public String nickname;
    @JSONField(name = "room_name")
    public String roomName;
    @JSONField(name = "room_hotv")
    public long roomHotv;
    @JSONField(name = "cate_id")
    public String cateId;
    @JSONField(name = "bottom_tags")
    public String bottomTags;
    @JSONField(name = "has_theme")
    public int hasTheme;
    @JSONField(name = "show_status")
    public String showStatus;
    @JSONField(name = "show_style")
    public String showStyle;

    public long online;

    public RoomThemeInfoBean theme_info;
    public IconBean icon;

    /**
     * This field has no JSON key binding; MainListItem sets it to the title of the module's header
     * row, or null if there is no matching header.
     */
    public String entranceType;

    /**
     * Optional corner icon images, read from separate left and right keys.
     */
    public static class IconBean implements Serializable{
        @JSONField(name = "left_icon_src")
        public String leftIconSrc;
        @JSONField(name = "right_icon_src")
        public String rightIconSrc;
    }
   public final static String ITEM_TYPE_VOICE_ROOM="3";
}
