/*
 * Represents one private-message entry parsed by fastjson, with string fields for the id, title,
 * sender, importance, status, timestamp and sub. Three boolean flags sit beside them, and the read
 * state is worked out from status on each call rather than stored.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PersonalLetterModel implements Serializable {

	/**
	 * pages has no annotation, so it binds to a JSON key of the same name and defaults to 0.
	 */
	public int pages;

		@JSONField(name = "id")
		public String id = "";
		@JSONField(name = "title")
		public String title = "";
		@JSONField(name = "src_id")
		public String src_id = "";
		@JSONField(name = "src_nick")
		public String src_nick = "";
		@JSONField(name = "imp")
		public String imp = "";
		@JSONField(name = "status")
		public String status = "";
		@JSONField(name = "ts")
		public String ts = "";
		@JSONField(name = "sub")
		public String sub;
		/**
		 * The check and animation flags are only set through setCheck and setAnimation; the
		 * annotated JSON keys do not touch them.
		 */
		private boolean isCheck;
		private boolean isAnimation;
		private boolean isRead;

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public boolean isAnimation() {
			return isAnimation;
		}

		public void setAnimation(boolean animation) {
			isAnimation = animation;
		}
	     /**
	      * Any status other than "0" counts as read, including the "" default; "0" gives false,
	      * and "1" or "" gives true.
	      */
	     public boolean isRead(){
			if (!status.equals("0")){
				return true;
			}
			return false;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
