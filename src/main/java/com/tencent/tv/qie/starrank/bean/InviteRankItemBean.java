/*
 * Holds one invite-ranking row parsed from JSON, with num kept as a String. type has no
 * annotation, defaults to 0 and is what getItemType hands to a multi-item adapter.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InviteRankItemBean implements MultiItemEntity {
	@JSONField(name = "u_id")
	public String uId;
	@JSONField(name = "nickname")
	public String nickname;
	@JSONField(name = "avatar_img")
	public String avatarImg;
	@JSONField(name = "num")
	public String num;
	@JSONField(name = "key")
	public int key;
	@JSONField(name = "level")
	public int level;
	public int type = 0;

	@Override
	public int getItemType() {
		return type;
	}
}
