/*
 * Keeps one watched-video history entry with its update time, a paid flag and a client-side
 * selection flag, and orders entries newest first. All values go through getters and setters.
 * isCheck has two setters, setIsCheck and setCheck, which write the same field. compareTo
 * subtracts this entry's h_update_time from the other's, so sorting a list puts the larger update
 * time first.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class VideoHistorybean implements Serializable, Comparable<VideoHistorybean> {
	private String id;
	private String user_id;
	private String title;
	private String video_desc;
	private String click_num;
	private String barrage_num;
	private String video_icon;
	private String nickname;


	private String video_time;
	private int h_update_time;
	private String video_format_time;

	private int is_pay; //0 免费 1 收费
    /**
     * Each new entry starts unselected; only the two setters change it.
     */
    private boolean isCheck = false;

	public int getH_update_time() {
		return h_update_time;
	}

	public void setH_update_time(int h_update_time) {
		this.h_update_time = h_update_time;
	}

	public String getVideo_time() {
		return video_time;
	}

	public void setVideo_time(String video_time) {
		this.video_time = video_time;
	}

	public String getId() {
		return id;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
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

	public String getVideo_format_time() {
		return video_format_time;
	}

	public void setVideo_format_time(String video_format_time) {
		this.video_format_time = video_format_time;
	}

	public void setCheck(boolean check) {
		isCheck = check;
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

	public String getBarrage_num() {
		return barrage_num;
	}

	public void setBarrage_num(String barrage_num) {
		this.barrage_num = barrage_num;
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

	public int getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}

	/**
	 * Descending by update time: with this at 100 and another at 200 the result is 100, which is
	 * positive, so this entry sorts after the newer one; equal times give 0 and keep no defined
	 * order between them.
	 */
	@Override
	public int compareTo(VideoHistorybean another) {
		return another.getH_update_time() - this.getH_update_time();
	}
	
	
}
