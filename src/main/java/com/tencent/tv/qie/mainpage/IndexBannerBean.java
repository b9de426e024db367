/*
 * Holds one banner entry parsed by fastjson. @JSONField maps the snake_case keys show_style,
 * external_mark, link_content and ad_id to camelCase fields, and the other fields bind by their
 * own names.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IndexBannerBean implements Serializable {
    public String id;
    public String tab_name;
    public String title;
    public String cat_id;
    public String cat_name;
    public String url;
    public String linktype;
    /**
     * 竖图/横图
     */
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "external_mark")
    public String externalMark;
    @JSONField(name = "link_content")
    public String linkContent;
    /**
     * 图片轮播间隔时长
     */
    public int interval;

    public String appPicUrl;
    public String pubdate;
    /**
     * 广告的唯一id
     */
    @JSONField(name = "ad_id")
    public String adId;
}
