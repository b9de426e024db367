/*
 * Top-level follow recommendation response. It pairs anchor groups from anchor_data with online
 * followed-room groups from online_follow.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FollowRecoBean implements Serializable {

    @JSONField(name = "anchor_data")
    public List<FollowAnchorData> anchorData;
    @JSONField(name = "online_follow")
    public List<FollowRecoItem> onlineFollow;
}
