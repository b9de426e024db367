/*
 * A plain data holder for one video record and its uploader's profile, with no logic beyond
 * storing and returning values. The outer class keeps the video's own fields, and a reference to a
 * nested UserinfoBean keeps the profile. Nothing runs automatically: a caller fills the object
 * through the setters and later reads it back through the getters. No setter validates, converts
 * or cross-checks its argument, so every value comes back exactly as it was stored, including
 * null. Both classes implement Serializable, so the whole object graph can be written out and read
 * back as a unit.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

/**
 * Neither class declares serialVersionUID, so the JVM computes one from the class structure.
 * Adding, removing or retyping a field changes that id, and data serialized with the old layout
 * then fails to deserialize.
 */
public class DemandRecoBean implements Serializable {

    /**
     * Every field of the outer class is a String or a UserinfoBean, so any field that is never set
     * stays null. Callers must null-check before using a value.
     */
    private String id;
    private String video_type;
    private String stream_name;
    private String title;
    private String video_icon;
    /**
     * These counts are kept as text, not numbers. Arithmetic or sorting on them needs parsing, and
     * that parsing must handle null or non-numeric text, since the setters accept any string.
     */
    private String click_num;
    private String review_num;
    private String barrage_num;
    private String cate_type;
    private String type_id;
    private String video_desc;
    /**
     * No date format is enforced on these timestamps. Whatever string is stored is returned
     * unchanged, so any comparison or parsing depends on the producer's format.
     */
    private String create_time;
    private String update_time;
    private String room_id;
    private String upload_status;
    private String auth_person;
    private String is_top;
    private String show_style;
    private String is_delete;
    private String user_id;
    private String web_tag_id;
    /**
     * video_time and video_format_time are independent fields. Setting one never updates the
     * other, so a caller that changes the duration must set both to keep them consistent.
     */
    private String video_time;
    private String video_format_time;
    private String is_pass;
    private String callback_status;
    private String reject;
    /**
     * This may be null if no profile was supplied. The nested type must stay Serializable, or
     * serializing the outer object fails with NotSerializableException.
     */
    private UserinfoBean userinfo;

    public String getAuth_person() {
        return auth_person;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public String getCallback_status() {
        return callback_status;
    }

    public String getCate_type() {
        return cate_type;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getReject() {
        return reject;
    }

    public String getReview_num() {
        return review_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getShow_style() {
        return show_style;
    }

    public String getStream_name() {
        return stream_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns the same UserinfoBean instance that this object holds. Changes a caller makes
     * through it are visible to everyone else holding this bean.
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public String getVideo_format_time() {
        return video_format_time;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setAuth_person(String auth_person) {
        this.auth_person = auth_person;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public void setCallback_status(String callback_status) {
        this.callback_status = callback_status;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores the given reference as is, without copying it. Later changes to the passed object
     * show through getUserinfo.
     */
    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }

    /**
     * Being a static nested class, it keeps no hidden reference to an enclosing DemandRecoBean. It
     * can therefore be created, shared and serialized on its own.
     */
    public static class UserinfoBean implements Serializable {

        private String status;
        private String nickname;
        private String user_pic;
        /**
         * The int fields here default to 0 when never set, so a missing value cannot be told apart
         * from a real zero. The String fields default to null instead.
         */
        private int level;
        private String sign;
        private int allClickNum;
        private int video_num;
        private int follow_num;
        /**
         * This room_id is a separate field from the outer class's room_id. Nothing keeps the two
         * in step, so code reading one should not assume it matches the other.
         */
        private String room_id;
        private String owner_uid;
        private int is_own_room;
        private int is_live;
        private String officical_status;
        private String officical_message;
        private String specific_catalog;//机构工会

        public int getAllClickNum() {
            return allClickNum;
        }

        public int getFollow_num() {
            return follow_num;
        }

        /**
         * Returns the raw int as stored. No fixed set of values is enforced here, so callers that
         * treat it as a flag must decide how to read values other than 0 and 1.
         */
        public int getIs_live() {
            return is_live;
        }

        public int getIs_own_room() {
            return is_own_room;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOfficical_message() {
            return officical_message;
        }

        public String getOfficical_status() {
            return officical_status;
        }

        public String getOwner_uid() {
            return owner_uid;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSign() {
            return sign;
        }

        public String getSpecific_catalog() {
            return specific_catalog;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        /**
         * Accepts any int without range checks, so an out-of-range value is stored and returned
         * unchanged.
         */
        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public void setIs_own_room(int is_own_room) {
            this.is_own_room = is_own_room;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOfficical_message(String officical_message) {
            this.officical_message = officical_message;
        }

        public void setOfficical_status(String officical_status) {
            this.officical_status = officical_status;
        }

        public void setOwner_uid(String owner_uid) {
            this.owner_uid = owner_uid;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSpecific_catalog(String specific_catalog) {
            this.specific_catalog = specific_catalog;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        /**
         * No check for negative values is made. A count of -1 is stored and later returned just
         * like any other number.
         */
        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }
    }
}
