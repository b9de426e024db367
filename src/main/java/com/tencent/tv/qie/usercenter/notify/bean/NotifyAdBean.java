/*
 * Holds a notification's link target, which fastjson maps from snake_case JSON keys into camelCase
 * fields. The three getters give the same values under the JSON-style names. Because they are
 * marked serialize = false, fastjson skips them when writing, so serializing does not emit
 * duplicate keys.
 */
package com.tencent.tv.qie.usercenter.notify.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NotifyAdBean implements Serializable {
    @JSONField(name = "cate_type")
    public int cateType;
    @JSONField(name = "link_content")
    public String linkContent;
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "linktype")
    public String linktype;
    @JSONField(name = "article")
    public String article;

    // The older notify screens read these fields under their JSON names.

    @JSONField(serialize = false)
    public String getLink_content() {
        return linkContent;
    }

    @JSONField(serialize = false)
    public int getCate_type() {
        return cateType;
    }

    @JSONField(serialize = false)
    public String getShow_style() {
        return showStyle;
    }
}
