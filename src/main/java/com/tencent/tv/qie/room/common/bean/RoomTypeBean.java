/*
 * Serializable pair mapping the JSON keys cate_type and show_style to the cateType and showStyle
 * strings.
 */
package com.tencent.tv.qie.room.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "show_style")
    public String showStyle;
}
