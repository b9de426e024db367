/*
 * Holds one interactive-area post or reply from JSON. The fields above tid are shared by both
 * kinds, and tid and quote apply to reply details only. The nested QuoteBean keeps private fields
 * behind accessors, which fastjson uses to fill it.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 详情页互动区帖子bean
 */
public class CommunityInteractiveBean implements Serializable {
    // 复用部分
    public String id;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "is_owner")
    public int isOwner;
    public String nickname;
    @JSONField(name = "publish_time")
    public long publishTime;
    public String content;
    @JSONField(name = "like_count")
    public String likeCount;
    @JSONField(name = "reply_count")
    public int replyCount;
    /**
     * The field is named isLike but reads the is_liked key.
     */
    @JSONField(name = "is_liked")
    public int isLike;
    @JSONField(name = "is_admin")
    public int isAdmin;

    // 帖子回复详情
    public String tid;
    /**
     * This is null when the response has no quote object.
     */
    public QuoteBean quote;

    public static class QuoteBean implements Serializable {
        private String content;
        /**
         * post_type and type are separate keys and land in separate fields.
         */
        @JSONField(name = "post_type")
        private int postType;
        private int tid;
        private String nickname;
        @JSONField(name = "type")
        private int type;

        public String getContent() {
            return content;
        }

        public int getPostType() {
            return postType;
        }

        public int getTid() {
            return tid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
