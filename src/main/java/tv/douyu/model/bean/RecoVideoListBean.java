/*
 * Wraps one entry of the video_list array, carrying its category object.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import com.tencent.tv.qie.demandvideo.index.VideoCategoryItemBean;

public class RecoVideoListBean implements Serializable {
	/**
	 * Stays null when the entry has no category key.
	 */
	@JSONField(name = "category")
	public VideoCategoryItemBean category = null;

	public VideoCategoryItemBean getCategory() {
		return category;
	}

	public void setCategory(VideoCategoryItemBean category) {
		this.category = category;
	}
	
}
