/*
 * Serializable bean for one upload category, with id, English and Chinese names, sort order,
 * visibility flag and app and web icon fields behind plain getters and setters. Every field is a
 * String, including id and sort_num. It implements IPickerViewData so that a picker view can list
 * categories.
 */
package com.tencent.tv.qie.upload.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class UploadCategoryBean implements Serializable, IPickerViewData {
    /**
     * Numeric values such as id and sort_num are stored as text, so comparing them as numbers
     * needs parsing first.
     */
    private String id;//编号
    private String en_name;//英文分类名
    private String zh_name;//中文分类名
    private String sort_num;//排序
    private String is_show;
    private String app_icon;//APP展示大图
    private String app_small_icon;//APP图标小图
    private String web_icon;
    private String web_bg_icon;
    private String web_tag_id;
    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_small_icon() {
        return app_small_icon;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getId() {
        return id;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getSort_num() {
        return sort_num;
    }

    public String getWeb_bg_icon() {
        return web_bg_icon;
    }

    public String getWeb_icon() {
        return web_icon;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public String getZh_name() {
        return zh_name;
    }


    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_small_icon(String app_small_icon) {
        this.app_small_icon = app_small_icon;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }


    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }

    public void setWeb_bg_icon(String web_bg_icon) {
        this.web_bg_icon = web_bg_icon;
    }

    public void setWeb_icon(String web_icon) {
        this.web_icon = web_icon;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }


    public void setZh_name(String zh_name) {
        this.zh_name = zh_name;
    }

    @Override
    public String getPickerViewText() {
        return zh_name;
    }
}
