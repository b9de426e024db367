/*
 * Serializable settings bean for an anchor's go-live push; fastjson maps the snake_case keys
 * push_switch, cate_name and cate_id onto camelCase fields.
 */
package com.tencent.tv.qie.usercenter.setting.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 主播开播推送
 */

public class AnchorPushBean implements Serializable {
    public String uid;
    public String roomid;
    public String nickname;
    /**
     * Starts true, so it stays enabled unless input sets it.
     */
    public boolean enabled = true;
    @JSONField(name = "push_switch")
    public Integer pushSwitch;
    @JSONField(name = "cate_name")
    public String cateName;
    @JSONField(name = "cate_id")
    public String cateId;

}
