/*
 * One page of a user's contributed videos, with paging counters and the uploader's profile under
 * user_info.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VideoContributeBean implements Serializable {


    /**
     * is_follow : 0
     * page : 1
     * page_count : 1
     * user_id : 0
     */

    public List<VideoDontributeChildBean> list;
    /**
     * An int flag from is_follow, not a boolean.
     */
    @JSONField(name = "is_follow")
    public int isFollow;
    public int page;
    @JSONField(name = "page_count")
    public int pageCount;
    @JSONField(name = "user_id")
    public int userId;
    @JSONField(name = "user_info")
    public VideoContributeUserBean mUserInfo;
}
