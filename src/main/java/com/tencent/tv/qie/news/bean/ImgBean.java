/*
 * Carries the same img_default value as ImageDefaultBean, but through a private field with a
 * getter and setter.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImgBean implements Serializable {

    @JSONField(name = "img_default")
    private String imgDefault;

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }
}
