/*
 * Serializable holder for one related video, with every scalar field stored as a String and getter
 * and setter pairs that neither parse nor check values. VideoListAdapter reads title, click_num
 * and video_icon from it. It nests its own UserInfoBean, a separate type from
 * VideoInfoBean.UserInfoBean with different fields, and keeps tag as an untyped list.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;
import java.util.List;

/**
 * 视频播放页下部分展示相关视频的实体类
 */
public class VideoSimilarBean implements Serializable {

    private String auth_person;
    private String barrage_num;
    private String callback_status;
    /**
     * Text, not a number: VideoListAdapter converts it with Integer.valueOf before formatting, so
     * for items shown there it must be decimal integer text within int range.
     */
    private String click_num;
    private String create_time;
    private String id;
    private String is_delete;
    private String is_pass;
    private String reject;
    private String review_num;
    private String room_id;
    private String stream_name;
    /**
     * A String here, whereas VideoInfoBean binds the key thumb_up to a long, so moving the value
     * between the two beans needs parsing.
     */
    private String thumb_up;
    /**
     * Shown as the row title by VideoListAdapter.
     */
    private String title;
    private String type_id;
    private String update_time;
    private String upload_status;
    private String user_id;
    /**
     * Typed as this class's own nested UserInfoBean; it cannot be assigned from or to
     * VideoInfoBean.UserInfoBean, since the two types share only a simple name.
     */
    private UserInfoBean user_info;
    private String video_desc;
    /**
     * Passed unchanged to SimpleDraweeView.setImageURI by VideoListAdapter as the cover image.
     */
    private String video_icon;
    private String video_time;
    private String video_type;
    private String web_tag_id;
    /**
     * Wildcard list: elements come back as Object and readers must cast them. Unlike
     * VideoInfoBean's List<VideoLabelBean>, no element type is fixed here.
     */
    private List<?> tag;

    public String getAuth_person() {
        return auth_person;
    }

    public void setAuth_person(String auth_person) {
        this.auth_person = auth_person;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public String getCallback_status() {
        return callback_status;
    }

    public void setCallback_status(String callback_status) {
        this.callback_status = callback_status;
    }

    /**
     * Returns the raw text with no null or format check, leaving parsing to callers such as
     * VideoListAdapter.
     */
    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getReview_num() {
        return review_num;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getThumb_up() {
        return thumb_up;
    }

    public void setThumb_up(String thumb_up) {
        this.thumb_up = thumb_up;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * May be null; nothing in this class creates a default instance.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }

    public List<?> getTag() {
        return tag;
    }

    /**
     * Accepts a list of any element type and stores the reference itself, not a copy.
     */
    public void setTag(List<?> tag) {
        this.tag = tag;
    }

    /**
     * Static and Serializable because user_info holds it, and default Java serialization of the
     * outer bean writes it too, failing with NotSerializableException if it were not serializable.
     */
    public static class UserInfoBean implements Serializable{

        /**
         * All nine fields are Strings, including those named as statuses or ids, and each is
         * stored exactly as set.
         */
        private String email;
        private String emailstatus;
        private String groupid;
        /**
         * Kept as text; nothing here parses or validates a date format.
         */
        private String lastlogin_date;
        private String mobile_phone;
        private String nickname;
        private String own_room;
        private String phonestatus;
        private String qq;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailstatus() {
            return emailstatus;
        }

        public void setEmailstatus(String emailstatus) {
            this.emailstatus = emailstatus;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getLastlogin_date() {
            return lastlogin_date;
        }

        public void setLastlogin_date(String lastlogin_date) {
            this.lastlogin_date = lastlogin_date;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOwn_room() {
            return own_room;
        }

        public void setOwn_room(String own_room) {
            this.own_room = own_room;
        }

        public String getPhonestatus() {
            return phonestatus;
        }

        public void setPhonestatus(String phonestatus) {
            this.phonestatus = phonestatus;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
