/*
 * Holds one fan-ranking entry parsed by fastjson, where JSONField maps snake_case keys onto these
 * fields. getItemType returns type, which defaults to 0 unless the payload or a caller sets it, so
 * a multi-item adapter can pick a layout per row.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FansRankBean implements MultiItemEntity {
	public String nickname;
	public int intimacy;
	public int rank;
	@JSONField(name = "fans_name")
	public String fansName;
	@JSONField(name = "room_show_status")
	public int roomShowStatus;
	public String uid;
	@JSONField(name = "follow_mark")
	public int followMark;
	@JSONField(name = "room_cate_id")
	public String roomCateId;
	@JSONField(name = "room_cate_name")
	public String roomCateName;
	@JSONField(name = "room_show_type")
	public int roomShowType;
	@JSONField(name = "room_show_style")
	public String roomShowStyle;
	@JSONField(name = "room_id")
	public String roomId;
	public int type = 0;

	@Override
	public int getItemType() {
		return type;
	}
}
