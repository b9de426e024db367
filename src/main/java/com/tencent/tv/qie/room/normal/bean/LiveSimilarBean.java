/*
 * Serializable record for one video entry, parsed by fastjson: stream and room ids, title,
 * description, icon, time and type text, upload, review and deletion flags, counters, timestamps,
 * and the uploader's profile in a nested UserInfoBean. @JSONField names map snake_case keys onto
 * camelCase fields, and fields without an annotation match by their own names. Getters and setters
 * only store and return values, so any conversion or validation is left to callers, and absent
 * keys leave fields null or 0.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LiveSimilarBean implements Serializable{

    @JSONField(name = "auth_person")
    private String authPerson;
    /**
     * Counters such as barrageNum, clickNum and reviewNum are Strings here, so arithmetic needs
     * parsing first; Integer.parseInt on non-numeric text throws NumberFormatException.
     */
    @JSONField(name = "barrage_num")
    private String barrageNum;
    @JSONField(name = "callback_status")
    private String callbackStatus;
    @JSONField(name = "click_num")
    private String clickNum;
    /**
     * createTime and updateTime keep the raw text of the payload, and no format is imposed.
     */
    @JSONField(name = "create_time")
    private String createTime;
    /**
     * id has no annotation and binds to the key id directly, as do reject and title.
     */
    private String id;
    /**
     * Flag-like values such as isDelete, isPass, callbackStatus and uploadStatus stay Strings.
     * Comparing them needs equals rather than ==, since == checks identity.
     */
    @JSONField(name = "is_delete")
    private String isDelete;
    @JSONField(name = "is_pass")
    private String isPass;
    private String reject;
    @JSONField(name = "review_num")
    private String reviewNum;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "stream_name")
    private String streamName;
    private String title;
    @JSONField(name = "type_id")
    private String typeId;
    @JSONField(name = "update_time")
    private String updateTime;
    @JSONField(name = "upload_status")
    private String uploadStatus;
    @JSONField(name = "user_id")
    private String userId;
    /**
     * userinfo binds to the key userinfo by field name. It stays null when the payload has no such
     * object, so callers of getUserinfo should check it before reading nested values.
     */
    private UserInfoBean userinfo;
    @JSONField(name = "video_desc")
    private String videoDesc;
    @JSONField(name = "video_icon")
    private String videoIcon;
    @JSONField(name = "video_time")
    private String videoTime;
    @JSONField(name = "video_type")
    private String videoType;
    @JSONField(name = "web_tag_id")
    private String webTagId;

    /**
     * The getters below return stored references unchanged; none of them trims, parses or defaults
     * a value.
     */
    public String getAuthPerson() {
        return authPerson;
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public String getCallbackStatus() {
        return callbackStatus;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getReject() {
        return reject;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored nested object itself, so changes to it are visible through this bean.
     */
    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getWebTagId() {
        return webTagId;
    }

    /**
     * Setters assign without checks, so null and empty strings are accepted as they are.
     */
    public void setAuthPerson(String authPerson) {
        this.authPerson = authPerson;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    public void setCallbackStatus(String callbackStatus) {
        this.callbackStatus = callbackStatus;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setWebTagId(String webTagId) {
        this.webTagId = webTagId;
    }

    /**
     * Uploader profile nested under userinfo. Unlike the outer counters, allClickNum, followNum,
     * level and videoNum are ints, so a missing key leaves 0 rather than null, and a zero count
     * cannot be told apart from an absent one.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * roomId and ownerUid are Strings, matching the outer roomId type, so the two room ids can
         * be compared with equals.
         */
        @JSONField(name = "room_id")
        private String roomId;
        @JSONField(name = "owner_uid")
        private String ownerUid;
        private String nickname;
        /**
         * allClickNum and level carry no annotation, so their keys must match these exact names,
         * including the camelCase allClickNum.
         */
        private int allClickNum;
        private int level;
        @JSONField(name = "follow_num")
        private int followNum;
        @JSONField(name = "user_pic")
        private String userPic;
        @JSONField(name = "specific_catalog")
        private String specificCatalog;
        /**
         * is_live and is_own_room are ints rather than booleans. This class gives them no meaning,
         * so any test of their values happens in callers.
         */
        @JSONField(name = "is_live")
        private int isLive;
        /**
         * status is a String while isLive is an int; they are separate fields, and neither is
         * derived from the other.
         */
        private String status;
        @JSONField(name = "is_own_room")
        private int isOwnRoom;
        @JSONField(name = "video_num")
        private int videoNum;

        public int getAllClickNum() {
            return allClickNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public int getIsLive() {
            return isLive;
        }

        public int getIsOwnRoom() {
            return isOwnRoom;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOwnerUid() {
            return ownerUid;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSpecificCatalog() {
            return specificCatalog;
        }

        public String getStatus() {
            return status;
        }

        public String getUserPic() {
            return userPic;
        }

        public int getVideoNum() {
            return videoNum;
        }

        /**
         * The nested setters likewise store values as given, including negative counts.
         */
        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setIsOwnRoom(int isOwnRoom) {
            this.isOwnRoom = isOwnRoom;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOwnerUid(String ownerUid) {
            this.ownerUid = ownerUid;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSpecificCatalog(String specificCatalog) {
            this.specificCatalog = specificCatalog;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }
    }
}
