/*
 * Image record read by fastjson. The URL is accepted under either the url or the imgurl key, and
 * width and height stay as strings.
 */
package com.tencent.tv.qie.room.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @Description : 通用的返回类型,类型字段不同
 */
public class ImgCommonBean implements Serializable {
    /**
     * Constants to compare against the type field.
     */
    public static final String IMG_TYPE_GIF = "gif";
    public static final String IMG_TYPE_PIC = "jpg";

    @JSONField(alternateNames = {"url","imgurl"})
    public String imgurl;

    @JSONField(name = "width")
    public String width;
    @JSONField(name = "height")
    public String height;
    /**
     * jpg,gif
     */
    @JSONField(name = "type")
    public String type;

    /**
     * 标题
     */
    public String title;
    public String desc;
}
