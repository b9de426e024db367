/*
 * Carries one special feature entry: title and its colour, subtitle, image and link, mapped from
 * snake_case JSON keys.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NewRecoSpecialBean implements Serializable {
    public String type;
    public String title;
    @JSONField(name = "title_color")
    public String titleColor;
    @JSONField(name = "sub_title")
    public String subTitle;
    @JSONField(name = "img_url")
    public String imgUrl;
    @JSONField(name = "link_url")
    public String linkURL;
}
