/*
 * Serializable tag record whose six public String fields fastjson fills from snake_case keys such
 * as tag_name_pic and s_link, named through JSONField.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GiftTagBean implements Serializable {
    @JSONField(name = "tag_name_pic")
    public String tagNamePic;
    @JSONField(name = "tag_type")
    public String tagType;
    @JSONField(name = "s_link")
    public String sLink;
    @JSONField(name = "h_link")
    public String hLink;
    @JSONField(name = "tag_link")
    public String tagLink;
    @JSONField(name = "tag_relation")
    public String tagRelation;

}
