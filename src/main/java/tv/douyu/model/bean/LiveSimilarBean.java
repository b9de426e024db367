/*
 * Serializable model of an entry with video, room and user fields, named after snake_case keys.
 * The outer class keeps twenty-two string fields, each with its own getter and setter, plus one
 * nested UserInfoBean reached through getUserinfo. Nothing is validated, parsed or copied: every
 * setter stores its argument as given. Fields never set stay null, or 0 for the nested ints.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class LiveSimilarBean implements Serializable {
    private String id;
    private String user_id;
    private String type_id;
    private String room_id;
    private String web_tag_id;
    private String title;
    private String video_desc;
    private String reject;
    private String auth_person;
    private String video_time;
    /**
     * Counts such as click_num, review_num and barrage_num are strings, so sorting or summing them
     * needs parsing first. A non-numeric or null value only surfaces at the caller.
     */
    private String click_num;
    private String review_num;
    private String barrage_num;
    private String stream_name;
    private String video_icon;
    private String video_type;
    /**
     * create_time and update_time are kept as raw strings; no date format is assumed here.
     */
    private String create_time;
    private String update_time;
    /**
     * is_pass and is_delete are strings too, not booleans, and this class does not define which
     * values they take.
     */
    private String is_pass;
    private String is_delete;
    private String upload_status;
    private String callback_status;

    /**
     * Accessor names repeat the snake_case field names, so under JavaBeans naming each property
     * keeps the key spelling; for example, getUser_id gives the property user_id.
     */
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

    /**
     * The userinfo accessors sit above their field. Declaration order does not matter to Java, and
     * the field stays null until setUserinfo is called.
     */
    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    private UserInfoBean userinfo;

    /**
     * Static and Serializable, so it serializes along with the outer object. Its fields are
     * camelCase while most accessors keep snake_case names, so property names come from the
     * accessors, not the fields.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * Unlike the outer class, counts and flags here are ints. isLive, allClickNum, videoNum,
         * isOwnRoom, level and followNum all default to 0.
         */
        private int isLive;
        private int allClickNum;
        private String userPic;
        private int videoNum;
        /**
         * status is a string, unlike the int isLive beside it; its values are not defined here.
         */
        private String status;
        private String nickname;
        private String roomId;
        private int isOwnRoom;
        private String specificCatalog;
        private int level;
        private int followNum;
        private String ownerUid;

        /**
         * Only this pair uses camelCase, so its property is allClickNum while its siblings are
         * is_live, user_pic and so on. Renaming either side changes the property name that a
         * bean-based mapper sees.
         */
        public int getAllClickNum() {
            return allClickNum;
        }

        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        /**
         * getIs_live is a plain int getter, not a boolean is-accessor; under JavaBeans naming its
         * property is is_live.
         */
        public int getIs_live() {
            return isLive;
        }

        public void setIs_live(int is_live) {
            this.isLive = is_live;
        }

        public String getUser_pic() {
            return userPic;
        }

        public void setUser_pic(String user_pic) {
            this.userPic = user_pic;
        }

        public int getVideo_num() {
            return videoNum;
        }

        public void setVideo_num(int video_num) {
            this.videoNum = video_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoom_id() {
            return roomId;
        }

        public void setRoom_id(String room_id) {
            this.roomId = room_id;
        }

        public int getIs_own_room() {
            return isOwnRoom;
        }

        public void setIs_own_room(int is_own_room) {
            this.isOwnRoom = is_own_room;
        }

        public String getSpecific_catalog() {
            return specificCatalog;
        }

        public void setSpecific_catalog(String specific_catalog) {
            this.specificCatalog = specific_catalog;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getFollow_num() {
            return followNum;
        }

        public void setFollow_num(int follow_num) {
            this.followNum = follow_num;
        }

        /**
         * ownerUid and roomId stay strings while the counters are ints.
         */
        public String getOwner_uid() {
            return ownerUid;
        }

        public void setOwner_uid(String owner_uid) {
            this.ownerUid = owner_uid;
        }
    }
}
