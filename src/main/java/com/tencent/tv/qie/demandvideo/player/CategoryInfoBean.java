/*
 * Holds one category record in a plain Serializable class. The block comment gives the meaning of
 * each key. Every field is a private String with a matching getter and setter, and no value is
 * converted or checked.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

public class CategoryInfoBean implements Serializable
{
    /**
     * "id"   编号
     * "web_tag_id"  上级ID
     * "zh_name"  中文名称
     * "en_name"  英文名称
     * "web_icon"   PC端图标标注热门标识
     * "web_bg_icon"   PC标准背景图片
     * "app_icon"   APP端栏目图标
     * "app_small_icon"   APP端栏目小图标
     * "sort_num"   排序权重
     * "is_show"   是否展示
     */

    private String id;
    /**
     * All ten fields start as null and remain null until their setter is called.
     */
    private String web_tag_id;
    private String zh_name;
    private String en_name;
    private String web_icon;
    private String web_bg_icon;
    private String app_icon;
    private String app_small_icon;
    /**
     * The sort weight is kept as text, so parse it before ordering. Compared as Strings, "10"
     * comes before "9", while as numbers 9 comes before 10.
     */
    private String sort_num;
    /**
     * is_show is a String, not a boolean, so test it with String comparison and allow for null.
     */
    private String is_show;

    /**
     * The getters return the stored Strings unchanged, so callers must handle null.
     */
    public String getApp_icon()
    {
        return app_icon;
    }

    public String getApp_small_icon()
    {
        return app_small_icon;
    }

    public String getEn_name()
    {
        return en_name;
    }

    public String getId()
    {
        return id;
    }

    public String getIs_show()
    {
        return is_show;
    }

    public String getSort_num()
    {
        return sort_num;
    }

    public String getWeb_bg_icon()
    {
        return web_bg_icon;
    }

    public String getWeb_icon()
    {
        return web_icon;
    }

    public String getWeb_tag_id()
    {
        return web_tag_id;
    }

    public String getZh_name()
    {
        return zh_name;
    }

    /**
     * The setters store their arguments as given, with no checks.
     */
    public void setApp_icon(String app_icon)
    {
        this.app_icon = app_icon;
    }

    public void setApp_small_icon(String app_small_icon)
    {
        this.app_small_icon = app_small_icon;
    }

    public void setEn_name(String en_name)
    {
        this.en_name = en_name;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIs_show(String is_show)
    {
        this.is_show = is_show;
    }

    public void setSort_num(String sort_num)
    {
        this.sort_num = sort_num;
    }

    public void setWeb_bg_icon(String web_bg_icon)
    {
        this.web_bg_icon = web_bg_icon;
    }

    public void setWeb_icon(String web_icon)
    {
        this.web_icon = web_icon;
    }

    public void setWeb_tag_id(String web_tag_id)
    {
        this.web_tag_id = web_tag_id;
    }

    public void setZh_name(String zh_name)
    {
        this.zh_name = zh_name;
    }
}
