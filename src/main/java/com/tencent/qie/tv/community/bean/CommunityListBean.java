/*
 * Holds a community list row whose layout is chosen by the JSON "type" key.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 部落列表帖子bean
 */
public class CommunityListBean implements Serializable, MultiItemEntity {
    /**
     * The JSON "type" value is stored as viewType and returned unchanged by getItemType.
     */
    @JSONField(name = "type")
    public int viewType;

    @Override
    public int getItemType() {
        return viewType;
    }
}
