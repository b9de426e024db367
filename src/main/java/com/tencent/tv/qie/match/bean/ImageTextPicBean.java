/*
 * A video reference (vid) with a title and three picture links. JSONField maps the keys
 * pic_496x280 and pic_160x90 onto camel-case fields, and pic keeps its own name.
 */
package com.tencent.tv.qie.match.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageTextPicBean implements Serializable {
    private String vid;//跳转点播的参数
    private String title;
    private String pic;

    /**
     * Without the annotation, fastjson would look for the key pic496x280 instead of pic_496x280.
     */
    @JSONField(name = "pic_496x280")
    private String pic496x280;
    @JSONField(name = "pic_160x90")
    private String pic160x90;
    /**
     * pic	String		视频图链接
     * pic_496x280	String		精彩视频列表图
     * pic_160x90	String		精彩视频列表图
     */


    public String getPic() {
        return pic;
    }

    public String getPic160x90() {
        return pic160x90;
    }

    public String getPic496x280() {
        return pic496x280;
    }

    public String getTitle(){
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic160x90(String pic160x90) {
        this.pic160x90 = pic160x90;
    }

    public void setPic496x280(String pic496x280) {
        this.pic496x280 = pic496x280;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
