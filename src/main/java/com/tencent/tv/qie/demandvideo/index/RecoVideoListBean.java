/*
 * Wraps one element of video_list: a single category object, mapped from the JSON key "category",
 * whose own list holds that category's videos.
 */
package com.tencent.tv.qie.demandvideo.index;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecoVideoListBean implements Serializable{
    @JSONField(name = "category")
    public VideoCategoryItemBean category = null;

    public VideoCategoryItemBean getCategory() {
        return category;
    }

    public void setCategory(VideoCategoryItemBean category) {
        this.category = category;
    }
}
