/*
 * Carries the rank_list array of a ranking response as RankItemBean rows, the row type
 * StarAnchorRankAdapter binds. The list is null if the key is missing.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RankBean implements Serializable {
	@JSONField(name = "rank_list")
	@Nullable
	private List<RankItemBean> rankList;

	@Nullable
	public final List<RankItemBean> getRankList() {
		return this.rankList;
	}

	public final void setRankList(@Nullable List<RankItemBean> rankList) {
		this.rankList = rankList;
	}
}
