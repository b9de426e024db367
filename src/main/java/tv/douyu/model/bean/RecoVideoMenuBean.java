/*
 * Holds one menu entry as ten string fields that fastjson fills from the JSON keys named in each
 * JSONField annotation. Every field starts null, so a key missing from the payload stays null
 * rather than empty. The fields are public and also have plain getters and setters, so reading or
 * writing either way reaches the same value.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; every field is a String,
 * which is serializable too.
 */
public class RecoVideoMenuBean implements Serializable {
    /**
     * Each annotation's name matches its field name here, so renaming a Java field needs the
     * annotation kept as it is for the JSON key to still bind.
     */
    @JSONField(name = "id")
    public String id =null;

    @JSONField(name = "zh_name")
    public String zh_name =null;
    @JSONField(name = "en_name")
    public String en_name =null;
    @JSONField(name = "web_tag_id")
    public String web_tag_id =null;
    @JSONField(name = "web_icon")
    public String web_icon =null;
    @JSONField(name = "web_bg_icon")
    public String web_bg_icon =null;
    @JSONField(name = "app_icon")
    public String app_icon =null;
    @JSONField(name = "app_small_icon")
    public String app_small_icon =null;
    /**
     * sort_num is kept as the raw text received, not a number, so any caller that orders entries
     * must parse it and deal with null or non-numeric text itself.
     */
    @JSONField(name = "sort_num")
    public String sort_num =null;
    /**
     * is_show is likewise raw text with a null default, so callers must decide how to treat null
     * as against a present value.
     */
    @JSONField(name = "is_show")
    public String is_show =null;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZh_name() {
        return zh_name;
    }

    public void setZh_name(String zh_name) {
        this.zh_name = zh_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }

    public String getWeb_icon() {
        return web_icon;
    }

    public void setWeb_icon(String web_icon) {
        this.web_icon = web_icon;
    }

    public String getWeb_bg_icon() {
        return web_bg_icon;
    }

    public void setWeb_bg_icon(String web_bg_icon) {
        this.web_bg_icon = web_bg_icon;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_small_icon() {
        return app_small_icon;
    }

    public void setApp_small_icon(String app_small_icon) {
        this.app_small_icon = app_small_icon;
    }
    public String getSort_num() {
        return sort_num;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }



}
