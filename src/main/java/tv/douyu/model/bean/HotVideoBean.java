/*
 * Describes one video entry in a list: id, title, cover icon, a numeric duration with its
 * preformatted text form, and click, review and thumb-up counts. Every field is public and also
 * has a getter and setter, so both routes read and write the same value. All counts are kept as
 * strings, so callers must parse them before doing any arithmetic.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class HotVideoBean implements Serializable{

	public String id;
	public String title;
	public String video_icon;
	public String click_num;
	/**
	 * video_time is a long, while video_format_time holds separate text; nothing here keeps the
	 * two in step, so setting one leaves the other unchanged.
	 */
	public long video_time;
	public String video_format_time;
	public String review_num;
	public String thumb_up;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public long getVideo_time() {
		return video_time;
	}

	public void setVideo_time(long video_time) {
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
