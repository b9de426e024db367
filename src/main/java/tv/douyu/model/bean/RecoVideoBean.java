/*
 * Holds the video index payload in three lists, for banners, type-menu entries and category
 * groups. Each list stays null until fastjson fills it from the banner, type_menu or video_list
 * key.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.demandvideo.index.RecoVideoBinnerBean;

/**
 * 视频列表信息类
 */
public class RecoVideoBean implements Serializable {
	/** 广告banner列表 */
	@JSONField(name = "banner")
	public List<RecoVideoBinnerBean> banner = null;

	/**
	 * Each list is both a public field and exposed through accessors; null means the key was
	 * absent, not that the list was empty.
	 */
	@JSONField(name = "type_menu")
	public List<RecoVideoMenuBean> type_menu = null;

	@JSONField(name = "video_list")
	public List<RecoVideoListBean> video_list = null;

	public List<RecoVideoBinnerBean> getBanner() {
		return banner;
	}

	public void setBanner(List<RecoVideoBinnerBean> banner) {
		this.banner = banner;
	}

	public List<RecoVideoMenuBean> getType_menu() {
		return type_menu;
	}

	public void setType_menu(List<RecoVideoMenuBean> type_menu) {
		this.type_menu = type_menu;
	}

	public List<RecoVideoListBean> getVideo_list() {
		return video_list;
	}

	public void setVideo_list(List<RecoVideoListBean> video_list) {
		this.video_list = video_list;
	}

}
