/*
 * Theme reference: a version string and a theme id bound from theme_id.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomThemeBean implements Serializable {
    public String version;
    @JSONField(name = "theme_id")
    public String themeId;

}
