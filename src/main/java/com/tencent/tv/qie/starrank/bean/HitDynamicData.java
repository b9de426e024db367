/*
 * Wraps the gold_rank block of a hit ranking response as a HitDynamicBean.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HitDynamicData implements Serializable {
    /**
     * 金奖数据
     */
    @JSONField(name = "gold_rank")
    public HitDynamicBean goldRank;
}
