/*
 * Holds one hot-list post parsed from JSON by fastjson, with nested image, video, reply and
 * today-hot beans. It also acts as a multi-type list row whose view type is the post type itself.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门页试帖子bean
 */
public class CommunityHotBean implements Serializable, MultiItemEntity {
    public String id;//帖子id
    @JSONField(name = "user_id")
    public String userId;//用户id
    @JSONField(name = "is_owner")
    public int isOwner;//是否是自己
    public String nickname; // 用户昵称
    @JSONField(name = "is_anchor")
    public int isAnchor;//是否是主播 1:是 0:否
    @JSONField(name = "god_comment")
    public CommunityGodCommentBean godComment; // 神回复
    /**
     * getItemType returns this value, so the adapter's layout choice follows the post type code (1
     * to 4 per its comment). Any other value from the server gets no matching layout.
     */
    public int type; // 帖子类型，1纯文字帖，2单图，3多图，4混合

    public String title; // 标题
    public List<CommunityImageBean> images; // 图片
    @JSONField(name = "video_info")
    public CommunityVideoBean videoInfo; // 视频
    @JSONField(name = "like_count")
    public int likeCount; // 点赞数
    @JSONField(name = "reply_count")
    public int replyCount; // 评论数
    @JSONField(name = "is_liked")
    public int isLiked; // 是否点过赞
    @JSONField(name = "publish_time")
    public long publishTime; // 发布时间戳  秒
    /**
     * zoneId is an int here, while CommunityDetailBean keeps zone_id as a String.
     */
    @JSONField(name = "zone_id")
    public int zoneId; //频道ID
    @JSONField(name = "zone_name")
    public String zoneName; // 频道名称
    @JSONField(name = "zone_desc")
    public String zoneDesc; // 频道描述
    @JSONField(name = "zone_image")
    public String zoneImage; // 频道图片
    @JSONField(name = "today_hot")
    public List<CommunityTodayHotBean> todayHot; // 今日人气贴

    @JSONField(name = "white")
    public int white;

    /**
     * No separate view-type field exists; this returns type directly.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
