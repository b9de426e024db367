/*
 * One anchor's entry in a rush-hot ranking, as fastjson fills it from the JSON keys in each
 * annotation. Every field is a string, numeric ones included, so readers compare or parse the text
 * themselves.
 */
package com.tencent.tv.qie.room.rushhot.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorRankBean implements Serializable {


    @JSONField(name = "uid")
    public String uid;

    @JSONField(name = "nickname")
    public String nickname;

    @JSONField(name = "room_src_square")
    public String roomSrcSquare;

    @JSONField(name = "room_id")
    public String roomId;

    /**
     * 大厅角标类型
     */
    @JSONField(name = "cate_type")
    public String cateType;

    /**
     * Compared as text against "0" and "_" before being formatted as a contribution count.
     */
    @JSONField(name = "value")
    public String value;

    /**
     * Parsed as an int by the top grid, so there it must hold a base-ten integer.
     */
    @JSONField(name = "rank_num")
    public String rankNum;

    /**
     * 大厅角标显示样式
     */
    @JSONField(name = "show_style")
    public String showStyle;
    /**
     * 是否有排名
     */
    @JSONField(name = "is_ranking")
    public String isRanking;
    /**
     * 大厅直播间状态
     * 1:开播中
     */
    @JSONField(name = "show_status")
    public String showStatus;

}
