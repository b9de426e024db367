/*
 * Carries the rank_list array of an invite ranking response. The list stays null when the key is
 * absent, so callers must check it before iterating.
 */
package com.tencent.tv.qie.starrank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class InviteRankBean implements Serializable {
    @JSONField(name = "rank_list")
    @Nullable
    private List<InviteRankItemBean> rankList;

    @Nullable
    public final List<InviteRankItemBean> getRankList() {
        return this.rankList;
    }

    public final void setRankList(@Nullable List<InviteRankItemBean> rankList) {
        this.rankList = rankList;
    }
}
