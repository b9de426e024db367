/*
 * Reuses the LiveBean shape for a recommendation slide. It shadows id, src, name and type with its
 * own fields, mapped from link, appPicUrl, title and type, and overrides the accessors so code
 * typed as LiveBean reads the slide values. The id, src and name setters clean their input, while
 * setType stores its value unchanged.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

public class RecoBean extends LiveBean {
	@JSONField(name = "appPicUrl")
	private String src = null;

	@JSONField(name = "title")
	private String name = null;

	@JSONField(name = "type")
	private String type = null;

	/**
	 * getId returns this field, the JSON link value, and never the id field inherited from
	 * LiveBean.
	 */
	@JSONField(name = "link")
	private String id = null;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String value) {
		this.id = TextUtil.clean(value);
	}

	@Override
	public String getSrc() {
		return src;
	}

	@Override
	public void setSrc(String value) {
		this.src = TextUtil.clean(value);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void setName(String value) {
		this.name = TextUtil.clean(value);
	}

	@Override
	public String toString() {
		return "RecoBean{" +
				"id='" + id + '\'' +
				", src='" + src + '\'' +
				", name='" + name + '\'' +
				", type='" + type + '\'' +
				'}';
	}
	/**
	 * videos
	 */
	@JSONField(name = "video_id")
	public String videoId  = null;

	/**背景色（html色号）：如：#000000*/
	@JSONField(name = "bg_color")
	public String bg_color;
}
