/*
 * Room entity holding one theme's colour strings, image fields and hue flag, stored in the
 * RoomThemeInfoBean table. RoomThemeManager reads theme_hue and the main and auxiliary colour
 * fields to recolour views.
 */
package com.tencent.tv.qie.ui.theme;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "RoomThemeInfoBean")
public class RoomThemeInfoBean implements Serializable {
    public int theme_hue;
    public String theme_main_color;
    public String background_3x;
    public String head_anchor;
    public String tab_3x;
    public String bottom_3x;
    public String anchor_info_3x;
    //主要字体颜色
    public String theme_auxiliary_color1;
    //次要字
    public String theme_auxiliary_color2;
    public String theme_auxiliary_color3;
    public String theme_auxiliary_color4;
    public String theme_auxiliary_color5;
    public String theme_auxiliary_color6;
    /**
     * Primary key of the table, so each stored theme needs a distinct, non-null id.
     */
    @NotNull
    @PrimaryKey
    public String theme_id;
    public String version;

}
