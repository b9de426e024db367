/*
 * Holds one image address, mapped by fastjson from the img_default key and read through the public
 * field.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageDefaultBean implements Serializable {

    @JSONField(name = "img_default")
    public String imgDefault;


}
