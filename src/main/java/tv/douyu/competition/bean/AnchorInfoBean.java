/*
 * Carries one commentator of a match detail, parsed by fastjson. Annotated fields take values from
 * snake_case keys; uid, online and avatar use keys of the same name. Instances arrive as the
 * anchor_data list of CompetitionDetailBean.
 */
package tv.douyu.competition.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 赛事详情 - 解说信息
 */

public class AnchorInfoBean implements Serializable{
    public String uid;
    public String online;
    public String avatar;
    @JSONField(name = "nickname")
    public String nickName;
    @JSONField(name = "room_id")
    public String roomId;
    @JSONField(name = "room_src_square")
    public String roomSrcSquare;
    /**
     * Held as an int, unlike most other fields here, which are strings.
     */
    @JSONField(name = "official_status")
    public int officialStatus;
    @JSONField(name = "fans_count")
    public long fansCount;//粉丝数
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "show_style")
    public String showStyle;//	外显样式
    @JSONField(name = "show_details")
    public String showDetails;//房间外显信息
    @JSONField(name = "room_name")
    public String roomName;
    @JSONField(name = "fangyan")
    public String fangYan;
    /**
     * Read as a boolean from the is_use_room key.
     */
    @JSONField(name = "is_use_room")
    public boolean isUseRoom;//是否使用房间号
    @JSONField(name = "official_message")
    public String officialMessage;//官方信息
}
