/*
 * Holds one community post as parsed from JSON by fastjson, where each @JSONField name ties a JSON
 * key to a field. The same class also serves as one row of a multi-type list: getItemType returns
 * itemViewType, which no JSON key maps, so whoever builds the rows must call setItemViewType with
 * one of the ITEM_TYPE_* values. The extra fields textContent, imageInfo and replyBean are filled
 * only through their setters, so one post can be split into several row beans. The nested
 * VideoInfoBean is Serializable so that the enclosing bean can be serialized along with its video
 * data.
 */
package com.tencent.qie.tv.community.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;

import java.io.Serializable;
import java.util.List;

public class CommunityDetailBean implements Serializable, MultiItemEntity {

    /**
     * Row view types run from 1 to 8. An itemViewType that is never set stays 0, which matches
     * none of them.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_OWNER = 2;
    public static final int ITEM_TYPE_TEXT = 3;
    public static final int ITEM_TYPE_IMG = 4;
    public static final int ITEM_TYPE_MANAGER_OPERATION  = 5;
    /**
     * These three reply row codes are 6, 7 and 8 here, while CommunityReplyBean uses 1, 2 and 3
     * for rows with the same names. A value from one class must not be compared with the constants
     * of the other.
     */
    public static final int ITEM_TYPE_REPLY_HEADER = 6;
    public static final int ITEM_TYPE_REPLY_CONTENT = 7;
    public static final int ITEM_TYPE_REPLY_EMPTY = 8;

    /**
     * The owner, anchor and hot pairs all share the values 1 and 0. A raw 1 therefore says nothing
     * about which flag it means; only the field it is read from decides that.
     */
    public static final int TOPIC_TYPE_OWNER = 1; //自己
    public static final int TOPIC_TYPE_NOT_OWNER = 0; //普通用户
    public static final int TOPIC_TYPE_ANCHOR = 1; //主播
    public static final int TOPIC_TYPE_NOT_ANCHOR = 0; //普通用户
    public static final int TOPIC_TYPE_HOT = 1;//热门
    public static final int TOPIC_TYPE_NOT_HOT = 0;

    /**
     * A 0/1 pair with the same values as the TOPIC_LIKE pair below, so the meaning comes only from
     * the field being compared.
     */
    public static final int USER_TYPE_PUBLIC = 0;//普通用户
    public static final int USER_TYPE_ADMIN = 1;

    public static final int TOPIC_LIKE_NO = 0;
    public static final int TOPIC_LIKE_YES = 1;

    /**
     * fastjson fills each field from the named JSON key. A key missing from the response leaves
     * the Java default, which is 0 for numbers and null for strings, lists and objects.
     */
    @JSONField(name = "id")
    private int id;

    @JSONField(name = "user_id")
    private String userId;

    @JSONField(name = "nickname")
    private String nickname;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "publish_time")
    private long publishTime;

    /**
     * This is null, not an empty list, when the response has no "images" key.
     */
    @JSONField(name = "images")
    private List<ImgCommonBean> images;

    @JSONField(name = "type")
    private int type;

    @JSONField(name = "zone_id")
    private String zoneId;

    @JSONField(name = "zone_name")
    private String zoneName;

    @JSONField(name = "zone_image")
    private String zoneImage;

    /**
     * This is null when the response carries no "video_info" object, so callers must check before
     * reading from it.
     */
    @JSONField(name = "video_info")
    private VideoInfoBean videoInfo;

    @JSONField(name = "recommend")
    private int recommend;

    /**
     * This is the only public field and has no accessor, so fastjson and callers reach it
     * directly.
     */
    @JSONField(name = "white")
    public int white;

    @JSONField(name = "like_count")
    private int likeCount;

    @JSONField(name = "reply_count")
    private int replyCount;

    @JSONField(name = "is_owner")
    private int isOwner;

    @JSONField(name = "is_anchor")
    private int isAnchor;

    @JSONField(name = "is_liked")
    private int isLiked;

    @JSONField(name = "is_admin")
    private int isAdmin;

    /**
     * No JSON key maps this field. It is the value getItemType hands to the multi-type adapter,
     * and it stays 0 until setItemViewType assigns it.
     */
    private int itemViewType;

    /**
     * These have no JSON mapping and are set only through their setters, so a bean fresh from
     * parsing has them null.
     */
    private String textContent;
    private ImgCommonBean imageInfo;

    /**
     * This holds a CommunityReplyBean for a reply row. It has no JSON key, so parsing leaves it
     * null.
     */
    private CommunityReplyBean replyBean;

    /**
     * The adapter calls this to choose the row layout. It returns the same field as
     * getItemViewType.
     */
    @Override
    public int getItemType() {
        return itemViewType;
    }

    public static class VideoInfoBean implements Serializable{

        /**
         * videoId is an int here, while CommunityVideoBean keeps video_id as a String.
         */
        @JSONField(name = "video_id")
        private int videoId;

        @JSONField(name = "play_time")
        private String playTime;

        @JSONField(name = "img_url")
        private String imgUrl;

        @JSONField(name = "stream_url")
        private String streamUrl;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * This returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<ImgCommonBean> getImages() {
        return images;
    }

    public void setImages(List<ImgCommonBean> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneImage() {
        return zoneImage;
    }

    public void setZoneImage(String zoneImage) {
        this.zoneImage = zoneImage;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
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

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * This returns null when the response had no video_info.
     */
    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public ImgCommonBean getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImgCommonBean imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * It returns the same value as getItemType; both read itemViewType.
     */
    public int getItemViewType() {
        return itemViewType;
    }

    /**
     * Set this to one of the ITEM_TYPE_* constants before the row reaches the adapter, or the row
     * reports type 0.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public CommunityReplyBean getReplyBean() {
        return replyBean;
    }

    /**
     * This only stores the reference. The reply's own itemViewType uses CommunityReplyBean's
     * numbering, not this class's.
     */
    public void setReplyBean(CommunityReplyBean replyBean) {
        this.replyBean = replyBean;
    }
}
