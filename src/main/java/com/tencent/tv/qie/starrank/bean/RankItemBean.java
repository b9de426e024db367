/*
 * Holds one anchor-ranking row parsed from JSON, and StarAnchorRankAdapter reads its nickname,
 * cateName, uId, isFollow and isLive. Only isFollow equal to 1 counts as followed, and only isLive
 * equal to 1 shows the live tag.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankItemBean implements MultiItemEntity {
	public String nickname;
	@JSONField(name = "cate_name")
	public String cateName;
	@JSONField(name = "is_follow")
	public int isFollow;
	@JSONField(name = "owner_uid")
	public String ownerUid;
	@JSONField(name = "cate_type")
	public String cateType;
	@JSONField(name = "user_pic")
	public String userPic;
	@JSONField(name = "rank")
	public String rank;
	@JSONField(name = "room_id")
	public String roomid;
	@JSONField(name = "room_src_square")
	public String roomSrcSquare;
	public String cvalue;
	@JSONField(name = "u_id")
	public String uId;
	public String level;
	@JSONField(name = "eganNum")
	public String eganNum;
	public String currency;
	@JSONField(name = "show_style")
	public String showStyle;
	@JSONField(name = "is_live")
	public int isLive;

	/**
	 * Selects the layout in StarAnchorRankAdapter, where 0, 1 and 2 are header layouts and 3 is
	 * the normal numbered row.
	 */
	public int type = 0;

	@Override
	public int getItemType() {
		return type;
	}
}
