/*
 * Flat record of one entry in a video ranking as fastjson reads it, with every value, counts
 * included, kept as a String that defaults to null. Each field is public and also has a getter and
 * setter, and all of them reach the same storage, so a write through either path is seen by the
 * other.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoRankBean implements Serializable {
	
    /**
     * Each annotation names the same key as the field it marks, so renaming a field in Java leaves
     * its JSON key unchanged.
     */
    @JSONField(name = "id")  
    public String    id = null;
	
    @JSONField(name = "user_id")  
    public String    user_id = null;
	
    @JSONField(name = "title")  
    public String    title = null;
	
    @JSONField(name = "video_desc")  
    public String    video_desc = null;
	
    @JSONField(name = "click_num")  
    public String    click_num = null;
	
    /**
     * videoTime and video_time are separate fields bound to separate keys; setting one never
     * updates the other.
     */
    @JSONField(name = "videoTime")  
    public String    videoTime = null;
	
    @JSONField(name = "video_time")  
    public String    video_time = null;
	
    @JSONField(name = "barrage_num")  
    public String    barrage_num = null;
	
    @JSONField(name = "src")  
    public String    src = null;
	
    @JSONField(name = "video_icon")  
    public String    video_icon = null;
	
    @JSONField(name = "nickname")  
    public String    nickname = null;
	
    @JSONField(name = "review_num")  
    public String    review_num = null;
    
    /**
     * thumb_up is a String here, while VideoInfoBean keeps the same key as a long, so code moving
     * a value between the two must convert it, and an absent key gives null, not 0.
     */
    @JSONField(name = "thumb_up")
    public String thumb_up = null;
    
	public String getReview_num() {
		return review_num;
	}
	public void setReview_num(String review_num) {
		this.review_num = review_num;
	}
	
	public String getThumb_up() {
		return thumb_up;
	}
	public void setThumb_up(String thumb_up) {
		this.thumb_up = thumb_up;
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
	public String getClick_num() {
		return click_num;
	}
	public void setClick_num(String click_num) {
		this.click_num = click_num;
	}
	public String getVideoTime() {
		return videoTime;
	}				
	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}
	public String getVideo_time() {
		return video_time;
	}
	public void setVideo_time(String video_time) {
		this.video_time = video_time;
	}
	public String getBarrage_num() {
		return barrage_num;
	}
	public void setBarrage_num(String barrage_num) {
		this.barrage_num = barrage_num;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public String getVideo_icon() {
		return video_icon;
	}
	public void setVideo_icon(String video_icon) {
		this.video_icon = video_icon;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}  
	    
}
