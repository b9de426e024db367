/*
 * Groups the dynamic feed's anchor list with its video list. The video list is read from the
 * follow_guide_channel key, not from a videos key.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {


    @JSONField(name = "anchor_data")
    public List<DynamicAnchorBean> anchorDatas;
    @JSONField(name = "follow_guide_channel")
    public List<DynamicVideoBean> videos;
}
