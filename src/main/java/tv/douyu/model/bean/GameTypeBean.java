/*
 * Serializable holder of five public strings, each filled by fastjson from the snake_case JSON key
 * named in its annotation.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameTypeBean implements Serializable{

	@JSONField(name = "cate_id")
	public String cateId;
	@JSONField(name = "tag_name")
	public String tagName;
	@JSONField(name = "icon_url")
	public String iconUrl;
	@JSONField(name = "tag_id")
	public String tagId;
	@JSONField(name = "room_src_type")
	public String roomSrcType;
}
