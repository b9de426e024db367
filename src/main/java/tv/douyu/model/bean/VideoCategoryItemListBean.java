/*
 * Maps one video list item from JSON: the id key goes into video_id, and every other key matches
 * its field name. All eight fields are public strings that start as null, with getters and setters
 * over the same fields. Callers must therefore parse counts and video_time themselves and be ready
 * for null when a key is missing.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoCategoryItemListBean implements Serializable{

	/**
	 * The Java name is video_id while the JSON key is id, so code that reads raw JSON must look
	 * for id.
	 */
	@JSONField(name = "id")
	public String video_id = null;
	@JSONField(name = "title")
	public String title = null;
    @JSONField(name = "video_icon")
	public String video_icon = null;
	@JSONField(name = "click_num")
	public String click_num = null;
	@JSONField(name = "review_num")
	public String review_num = null;
	@JSONField(name = "thumb_up")
	public String thumb_up = null;
	/**
	 * video_time is a String here, unlike the long in HotVideoBean, so moving a value between the
	 * two needs a parse.
	 */
	@JSONField(name = "video_time")
	public String video_time = null;
	@JSONField(name = "video_format_time")
	public String video_format_time = null;

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideo_icon() {
		return video_icon;
	}

	public void setVideo_icon(String video_icon) {
		this.video_icon = video_icon;
	}

	public String getClick_num() {
		return click_num;
	}

	public void setClick_num(String click_num) {
		this.click_num = click_num;
	}

	public String getVideo_time() {
		return video_time;
	}

	public void setVideo_time(String video_time) {
		this.video_time = video_time;
	}

	public String getVideo_format_time() {
		return video_format_time;
	}

	public void setVideo_format_time(String video_format_time) {
		this.video_format_time = video_format_time;
	}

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
}
