/*
 * Carries a room theme's id, read from theme_id, plus a version string mapped under its own field
 * name.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomThemeBean implements Serializable {

    @JSONField(name = "theme_id")
    public String themeId;

    public String version;
}
