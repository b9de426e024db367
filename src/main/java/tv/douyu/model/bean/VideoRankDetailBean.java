/*
 * Flat, all-String record of one video's details in a ranking, bound from JSON by fastjson. Its
 * keys largely overlap VideoInfoBean's, but every value here, id, click_num and thumb_up among
 * them, is a String that defaults to null. There is no nested uploader, label or payment data,
 * only a nickname. The class does no conversion or checking, so callers parse numbers and flags
 * such as is_pass themselves. Each field is public and also has a getter and setter that reach the
 * same storage.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoRankDetailBean implements Serializable {
	
    /**
     * Each annotation repeats the field's own name as its key, so the JSON keys stay fixed if a
     * field is renamed; field order has no effect on binding.
     */
    @JSONField(name = "stream_name")  	
    public String stream_name = null;
	
    @JSONField(name = "nickname")  	
    public String nickname = null;
	
    /**
     * is_pass and is_delete are kept as text, so comparing them needs String.equals, not ==, and a
     * missing key leaves null, which equals would throw on if called on it.
     */
    @JSONField(name = "is_pass")  	
    public String is_pass = null;
	
    @JSONField(name = "is_delete")  	
    public String is_delete = null;
	
    @JSONField(name = "video_icon")  	
    public String video_icon = null;
	
    /**
     * Unlike VideoInfoBean, no helper here parses video_time; it and video_format_time are both
     * stored exactly as received, and neither is derived from the other.
     */
    @JSONField(name = "video_time")  	
    public String video_time = null;
	
    @JSONField(name = "video_desc")  	
    public String video_desc = null;
	
    @JSONField(name = "web_tag_id")  	
    public String web_tag_id = null;
	
    @JSONField(name = "update_time")  	
    public String update_time = null;
	
    @JSONField(name = "barrage_num")  	
    public String barrage_num = null;
	
    @JSONField(name = "title")  	
    public String title = null;
	
    @JSONField(name = "video_type")  	
    public String video_type = null;
	
    @JSONField(name = "upload_status")  	
    public String upload_status = null;
	
    @JSONField(name = "video_format_time")  	
    public String video_format_time = null;
	
    @JSONField(name = "id")  	
    public String id = null;
	
    @JSONField(name = "callback_status")  	
    public String callback_status = null;
	
    @JSONField(name = "room_id")  	
    public String room_id = null;
	
    @JSONField(name = "review_num")  	
    public String review_num = null;
	
    @JSONField(name = "reject")  	
    public String reject = null;
	
    @JSONField(name = "type_id")  	
    public String type_id = null;
	
    /**
     * click_num is a String here whereas VideoInfoBean declares an int for the same key, so a
     * value such as "1200" must be parsed before any arithmetic, and a missing key gives null
     * rather than 0.
     */
    @JSONField(name = "click_num")  	
    public String click_num = null;
	
    /**
     * thumb_up likewise stays text here, while VideoInfoBean holds it as a long.
     */
    @JSONField(name = "thumb_up")  	
    public String thumb_up = null;
	
    @JSONField(name = "auth_person")  	
    public String auth_person = null;
	
    @JSONField(name = "user_id")  	
    public String user_id = null;
	
    @JSONField(name = "create_time")  	
    public String create_time = null;
	/**
	 * Each accessor reads or writes its public field directly, with no trimming, defaulting or
	 * conversion.
	 */
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getStream_name() {
		return stream_name;
	}
	public void setStream_name(String stream_name) {
		this.stream_name = stream_name;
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
	public String getVideo_desc() {
		return video_desc;
	}
	public void setVideo_desc(String video_desc) {
		this.video_desc = video_desc;
	}
	public String getWeb_tag_id() {
		return web_tag_id;
	}
	public void setWeb_tag_id(String web_tag_id) {
		this.web_tag_id = web_tag_id;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getBarrage_num() {
		return barrage_num;
	}
	public void setBarrage_num(String barrage_num) {
		this.barrage_num = barrage_num;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideo_type() {
		return video_type;
	}
	public void setVideo_type(String video_type) {
		this.video_type = video_type;
	}
	public String getUpload_status() {
		return upload_status;
	}
	public void setUpload_status(String upload_status) {
		this.upload_status = upload_status;
	}
	public String getVideo_format_time() {
		return video_format_time;
	}
	public void setVideo_format_time(String video_format_time) {
		this.video_format_time = video_format_time;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCallback_status() {
		return callback_status;
	}
	public void setCallback_status(String callback_status) {
		this.callback_status = callback_status;
	}
	public String getRoom_id() {
		return room_id;
	}
	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}
	public String getReview_num() {
		return review_num;
	}
	public void setReview_num(String review_num) {
		this.review_num = review_num;
	}
	public String getReject() {
		return reject;
	}
	public void setReject(String reject) {
		this.reject = reject;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getClick_num() {
		return click_num;
	}
	public void setClick_num(String click_num) {
		this.click_num = click_num;
	}
	public String getAuth_person() {
		return auth_person;
	}
	public void setAuth_person(String auth_person) {
		this.auth_person = auth_person;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * Returns the raw text as received, for example "35", or null if the key was absent.
	 */
	public String getThumb_up() {
		return thumb_up;
	}
	public void setThumb_up(String thumb_up) {
		this.thumb_up = thumb_up;
	}
	    
}
