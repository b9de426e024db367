/*
 * One row of the sectioned category list: a header built from a title and an isMore flag, or a
 * child that wraps a ChildBean.
 */
package com.tencent.tv.qie.match.allmath;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MatchAllSection extends SectionEntity<MatchAllListBean.ChildBean> {
    @NotNull
    private List<MatchAllSection> subList = new ArrayList();
    /**
     * Stays false for rows built with the child constructor.
     */
    private boolean isMore;

    @NotNull
    public final List<MatchAllSection> getSubList() {
        return this.subList;
    }

    public final boolean isMore() {
        return this.isMore;
    }

    public final void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    /**
     * Replaces the reference without copying; the field starts as an empty list.
     */
    public final void setSubList(@NotNull List<MatchAllSection> subList) {
        this.subList = subList;
    }

    public MatchAllSection(boolean isHeader, @NotNull String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public MatchAllSection(@NotNull MatchAllListBean.ChildBean child) {
        super(child);
    }
}
