/*
 * Holds two integer style codes, bound from custom_show_style and show_style, and both 0 when
 * absent.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomStyleBean implements Serializable {
    @JSONField(name = "custom_show_style")
    public int customShowStyle;
    @JSONField(name = "show_style")
    public int showStyle;
}
