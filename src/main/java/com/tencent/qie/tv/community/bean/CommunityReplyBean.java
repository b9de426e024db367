/*
 * Holds one reply parsed from JSON by fastjson and also serves as a multi-type list row.
 * getItemType returns itemViewType, which has no JSON key and must be set with one of this class's
 * ITEM_TYPE_* values. The nested QuoteBean, which may be null, carries the tid, nickname, content
 * and type of the quoted item.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CommunityReplyBean implements Serializable, MultiItemEntity {

    /**
     * These run from 1 to 3, unlike the 6 to 8 that CommunityDetailBean uses for rows with the
     * same names. An unset itemViewType is 0 and matches none of them.
     */
    public static final int ITEM_TYPE_REPLY_HEADER = 1;
    public static final int ITEM_TYPE_REPLY_CONTENT = 2;
    public static final int ITEM_TYPE_REPLY_EMPTY = 3;

    /**
     * These are the 1/0 values compared against isLiked.
     */
    public static final int USER_LIKE_YES = 1;
    public static final int USER_LIKE_NO = 0;

    /**
     * No JSON key maps this field; setItemViewType must assign it, or the row reports 0.
     */
    private int itemViewType;

    /**
     * tid and id come from separate keys and are kept apart.
     */
    @JSONField(name = "tid")
    private int tid;

    @JSONField(name = "id")
    private int id;

    @JSONField(name = "user_id")
    private String userId;

    @JSONField(name = "nickname")
    private String nickname;

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "publish_time")
    private long publishTime;

    @JSONField(name = "like_count")
    private int likeCount;

    @JSONField(name = "reply_count")
    private int replyCount;

    @JSONField(name = "is_liked")
    private int isLiked;

    @JSONField(name = "is_owner")
    private int isOwner;

    @JSONField(name = "is_anchor")
    private int isAnchor;

    /**
     * This is null when the response has no "quote" object, so check it before calling its
     * getters.
     */
    @JSONField(name = "quote")
    private QuoteBean quote;

    /**
     * This returns itemViewType, the same value as getItemViewType.
     */
    @Override
    public int getItemType() {
        return itemViewType;
    }

    /**
     * QuoteBean is Serializable so a reply that carries a quote can be serialized with it.
     */
    public static class QuoteBean implements Serializable {

        @JSONField(name = "tid")
        private int tid;

        @JSONField(name = "nickname")
        private String nickname;

        @JSONField(name = "content")
        private String content;

        @JSONField(name = "type")
        private int type;


        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * This may return null; see the quote field.
     */
    public QuoteBean getQuote() {
        return quote;
    }

    public void setQuote(QuoteBean quote) {
        this.quote = quote;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    /**
     * Pass one of this class's ITEM_TYPE_* values, not CommunityDetailBean's.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
