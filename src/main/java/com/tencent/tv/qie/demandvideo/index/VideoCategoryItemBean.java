/*
 * Holds one category of recommended videos. It has an id, a name and an icon as strings, plus the
 * list of VideoCategoryItemListBean items, which is the type that VideoGridAdapter displays.
 */
package com.tencent.tv.qie.demandvideo.index;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VideoCategoryItemBean implements Serializable{
    @JSONField(name = "list")
    public List<VideoCategoryItemListBean> list = null;
    @JSONField(name = "category_icon")
    public String category_icon = null;
    @JSONField(name = "category_name")
    public String category_name = null;
    @JSONField(name = "category_id")
    public String category_id = null;
    /**
     * This field has no annotation and starts at -1. fastjson can still fill it through setNum
     * when the JSON has a "num" key. Otherwise, readers see -1.
     */
    public int num = -1;

    public String getCategory_icon() {
        return category_icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<VideoCategoryItemListBean> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setList(List<VideoCategoryItemListBean> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
