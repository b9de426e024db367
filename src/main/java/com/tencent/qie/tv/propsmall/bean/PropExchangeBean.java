/*
 * Carries a prop's name, image, description, count and limit status for an exchange, with fastjson
 * mapping the snake_case keys through JSONField on fields declared after the accessors.
 */
package com.tencent.qie.tv.propsmall.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 道具兑换，道具描述信息
 */
public class PropExchangeBean implements Serializable {
    public int getCount() {
        return count;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public String getName() {
        return name;
    }

    public String getPropDes() {
        return propDes;
    }

    public String getPropImg() {
        return propImg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropDes(String propDes) {
        this.propDes = propDes;
    }

    public void setPropImg(String propImg) {
        this.propImg = propImg;
    }

    @JSONField(name = "count")
    private int count;
    /**
     * limit_status is a String here but an int in PropDetailBean, so the same key is read as
     * different types by the two beans.
     */
    @JSONField(name = "limit_status")
    private String limitStatus;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "prop_des")
    private String propDes;
    @JSONField(name = "prop_img")
    private String propImg;
}
