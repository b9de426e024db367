/*
 * Describes one recommendation ad slot; fastjson maps keys such as ap_id, ad_type and link_content
 * onto fields, and fields without an annotation bind by their own names. Every value, including
 * the countdown, the start and end times and the is_one and is_gone flags, is kept as an unparsed
 * string.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 精彩推荐广告位
 */
public class RecoAdBean implements Serializable
{
	/**
	 * The JSON key ap_id is stored in id.
	 */
	@JSONField(name = "ap_id")
	public String id;
	public String pos;
	@JSONField(name = "channel")
	public String channel;
	@JSONField(name = "ad_type")
	public String ad_type;
	@JSONField(name = "cate_type")
	public String cateType; //1 直播 3 视频
	@JSONField(name = "show_style")
	public String showStyle;
	public String name;
	public String icon;
	public String countdown;
	public String linktype;
	public String starttime;
	public String endtime;
	@JSONField(name = "title")
	public String title;
	public String article;
	@JSONField(name = "link_content")
	public String linkContent;
	@JSONField(name = "is_one")
	public String isOne;
	@JSONField(name = "is_gone")
	public String isGone;
}
