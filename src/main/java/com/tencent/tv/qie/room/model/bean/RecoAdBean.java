/*
 * Serializable ad slot description whose public String fields fastjson fills from snake_case keys
 * through JSONField names; flags such as is_one and is_gone arrive as strings like Y or N rather
 * than booleans.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecoAdBean implements Serializable {

    /**
     * 广告位id
     */
    @JSONField(name = "ap_id")
    public String id;

    /**
     * 1次=Y;多次=N
     */
    @JSONField(name = "is_one")
    public String isOne;

    /**
     * Y=展示;N=不展示
     */
    @JSONField(name = "is_gone")
    public String isGone;

    /**
     * 1动画播放=0;持续播放到下次广告返回=1
     */
    @JSONField(name = "countdown")
    public String countdown;

    /**
     * 直播间id
     */
    @JSONField(name = "room_id")
    public String roomId;

    /**
     * These fields are all kept as strings, including starttime and endtime, so callers must parse
     * them before comparing times; BottomAdBean uses long for the same times.
     */
    @JSONField(name = "show_type")
    public String showType;

    @JSONField(name = "pos")
    public String pos;

    @JSONField(name = "ad_type")
    public String ad_type;

    @JSONField(name = "linktype")
    public String linktype;

    @JSONField(name = "link_content")
    public String linkContent;

    @JSONField(name = "cate_type")
    public String cateType;

    @JSONField(name = "channel")
    public String channel;

    @JSONField(name = "article")
    public String article;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "show_style")
    public String showStyle;

    @JSONField(name = "starttime")
    public String starttime;

    @JSONField(name = "endtime")
    public String endtime;
}
