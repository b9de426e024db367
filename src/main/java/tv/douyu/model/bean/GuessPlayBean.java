/*
 * Carries one recommended room entry parsed from JSON through fastjson's @JSONField keys, with
 * public fields read directly. Equality and hashing use the same four fields, uid, room_icon,
 * online_num and scheme_num, so room_id, room_name, nickname, cate_type and show_style never
 * affect whether two entries match.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GuessPlayBean implements Serializable {

	@JSONField(name = "uid")
	public String uid;

	@JSONField(name = "room_id")
	public String room_id;

	@JSONField(name = "room_name")
	public String room_name;

	@JSONField(name = "room_icon")
	public String room_icon;

	@JSONField(name = "nickname")
	public String nickname;

	@JSONField(name = "scheme_num")
	public String scheme_num;

	/**
	 * Part of equals and hashCode, so a bean whose online_num changes between two fetches no
	 * longer equals its earlier copy.
	 */
	@JSONField(name = "online_num")
	public long online_num;

	@JSONField(name = "cate_type")
	public String cate_type;

	@JSONField(name = "show_style")
	public String show_style;

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof GuessPlayBean) {
			GuessPlayBean com = (GuessPlayBean) obj;

			return new EqualsBuilder().append(com.uid, this.uid)
			        .append(com.room_icon, this.room_icon)
			        .append(com.online_num, this.online_num)
			        .append(com.scheme_num, this.scheme_num).isEquals();
		}
		return false;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.uid)
		        .append(this.room_icon)
		        .append(this.online_num)
		        .append(this.scheme_num).toHashCode();
	}

}
