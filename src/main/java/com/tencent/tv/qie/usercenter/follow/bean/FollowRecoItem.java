/*
 * One titled category of live rooms keyed by cate_id. Its data array deserializes into LiveBean
 * entries.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class FollowRecoItem implements Serializable {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "cate_id")
    public String cateId;
    @JSONField(name = "data")
    public List<LiveBean> data;
}
