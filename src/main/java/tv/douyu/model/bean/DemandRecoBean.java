/*
 * Models one recommended video item: ids, title, description, timing, counters, review and status
 * flags, and a nested UserinfoBean for the owning user. Nearly every value is a string passed
 * through its accessor unchanged, so numbers such as click_num and flags such as is_pass need
 * parsing by callers. UserinfoBean mixes int and string fields and exposes camelCase fields under
 * underscore accessor names.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class DemandRecoBean implements Serializable {

    /**
     * cate_type and show_style sit apart from the other fields but bind the same way; their
     * accessors are at the top and the bottom of the class.
     */
    private String cate_type;
    private String show_style;

    /**
     * id, user_id, type_id, room_id and web_tag_id are all strings, so compare them with equals;
     * as text, "10" sorts before "9".
     */
    private String id;
    private String user_id;
    private String type_id;
    private String room_id;
    private String web_tag_id;
    private String title;
    private String video_desc;
    private String reject;
    private String auth_person;
    /**
     * video_time and video_format_time are held separately. Nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private String video_time;
    private String video_format_time;
    /**
     * click_num, review_num and barrage_num are strings, so summing them needs parsing first; in
     * Java, "3" + "4" gives "34", not 7.
     */
    private String click_num;
    private String review_num;
    private String barrage_num;
    private String stream_name;
    private String video_icon;
    private String video_type;
    private String create_time;
    private String update_time;
    /**
     * is_pass, is_top and is_delete are string flags. Nothing here maps them to booleans, so a
     * check must compare against the exact string value.
     */
    private String is_pass;
    private String is_top;
    private String is_delete;
    /**
     * upload_status and callback_status are also free strings, with no range checked here.
     */
    private String upload_status;
    private String callback_status;
    /**
     * Null until set. getUserinfo returns this same object, so changes made through it reach this
     * bean.
     */
    private UserinfoBean userinfo;

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getAuth_person() {
        return auth_person;
    }

    public void setAuth_person(String auth_person) {
        this.auth_person = auth_person;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * Returns the stored formatted time as given; no formatting happens in this getter.
     */
    public String getVideo_format_time() {
        return video_format_time;
    }

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getReview_num() {
        return review_num;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getCallback_status() {
        return callback_status;
    }

    public void setCallback_status(String callback_status) {
        this.callback_status = callback_status;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Replaces the nested record by reference; passing null clears it.
     */
    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    /**
     * The owning user's profile. Its camelCase fields are exposed through underscore accessors, so
     * property-based binding maps keys such as owner_uid and is_own_room.
     */
    public static class UserinfoBean {

        private String ownerUid;
        private String nickname;
        private String userPic;
        /**
         * level, isOwnRoom, isLive, videoNum, allClickNum and followNum are ints and read 0 when
         * absent, so 0 means either missing or zero.
         */
        private int level;
        /**
         * is_own_room and is_live are ints rather than booleans, and nothing here limits them to 0
         * or 1.
         */
        private int isOwnRoom;
        private String roomId;
        private String specificCatalog;
        private int isLive;
        /**
         * status is a string, separate from the int is_live, and this class does not keep the two
         * in step.
         */
        private String status;
        private int videoNum;
        private int allClickNum;
        private int followNum;
        /**
         * The accessor names getOfficical_status and getOfficical_message set the bound keys to
         * officical_status and officical_message, exactly as written.
         */
        private String officicalStatus;
        private String officicalMessage;
        /**
         * sign is passed through unchanged; nothing here limits its length or content.
         */
        private String sign;

        public String getOwner_uid() {
            return ownerUid;
        }

        public void setOwner_uid(String ownerUid) {
            this.ownerUid = ownerUid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_pic() {
            return userPic;
        }

        public void setUser_pic(String userPic) {
            this.userPic = userPic;
        }

        /**
         * Returns the raw int with no range applied.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIs_own_room() {
            return isOwnRoom;
        }

        public void setIs_own_room(int isOwnRoom) {
            this.isOwnRoom = isOwnRoom;
        }

        public String getRoom_id() {
            return roomId;
        }

        public void setRoom_id(String roomId) {
            this.roomId = roomId;
        }

        public String getSpecific_catalog() {
            return specificCatalog;
        }

        public void setSpecific_catalog(String specificCatalog) {
            this.specificCatalog = specificCatalog;
        }

        public int getIs_live() {
            return isLive;
        }

        public void setIs_live(int isLive) {
            this.isLive = isLive;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getVideo_num() {
            return videoNum;
        }

        public void setVideo_num(int videoNum) {
            this.videoNum = videoNum;
        }

        /**
         * Named in camelCase, unlike the other accessors here, so its bound key is allClickNum
         * rather than an underscore form.
         */
        public int getAllClickNum() {
            return allClickNum;
        }

        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        public int getFollow_num() {
            return followNum;
        }

        public void setFollow_num(int followNum) {
            this.followNum = followNum;
        }

        public String getOfficical_status() {
            return officicalStatus;
        }

        public void setOfficical_status(String officicalStatus) {
            this.officicalStatus = officicalStatus;
        }

        public String getOfficical_message() {
            return officicalMessage;
        }

        public void setOfficical_message(String officicalMessage) {
            this.officicalMessage = officicalMessage;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
