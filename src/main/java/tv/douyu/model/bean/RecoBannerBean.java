/*
 * Groups the recommendation page header: its ad list, its slide list of RecoBean and its tab list,
 * taken from the ad, slide and tab_list keys.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RecoBannerBean implements Serializable {
	@JSONField(name = "ad")
	public List<RecoAdBean> adList;
	public List<RecoBean> slide;
	@JSONField(name = "tab_list")
	public List<RecoHeaderBean> tabList;

}
